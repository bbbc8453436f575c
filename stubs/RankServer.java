/*
 * Stand-in for the retired Alexa XML rank service, for tests and local runs only: it is not
 * the real service. Run it as: java stubs/RankServer.java PORT RANKS_FILE (port 0 picks a free
 * one). It answers GET /xml/dad?url=SITE, also when asked as an HTTP proxy with the absolute
 * URL http://alexa.com/xml/dad?url=SITE (SITE URL-encoded), with a text/xml reply whose
 * POPULARITY element carries SITE's rank from RANKS_FILE (a site and its rank a line); a site
 * that the file lacks gets a reply with no POPULARITY element.
 */
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Properties;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class RankServer {
    public static void main(String[] args) throws IOException {
        final Properties ranks = new Properties();
        FileInputStream in = new FileInputStream(args[1]);
        ranks.load(in);
        in.close();
        HttpServer server = HttpServer.create(
            new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/xml/dad", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getRawQuery();
                String site = "";
                if (query != null && query.startsWith("url=")) {
                    site = URLDecoder.decode(query.substring(4).split("&")[0], "UTF-8");
                }
                StringBuffer xml = new StringBuffer("<?xml version=\"1.0\"?><ALEXA>");
                String rank = ranks.getProperty(site);
                if (rank != null) {
                    xml.append("<POPULARITY TEXT=\"" + rank + "\"/>");
                }
                xml.append("</ALEXA>");
                byte[] body = xml.toString().getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "text/xml");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        System.out.println("rank service stand-in on port " + server.getAddress().getPort());
    }
}
