package com.cj.alexa;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Runs the rank service's stand-in from stubs/ for the tests, and makes the one getInstance call
 * that fixes AlexaData's proxy for the whole test JVM.
 */
class RankService {
    static int port = 0;
    static Process stub = null;
    static final AlexaData ALEXA;

    static {
        // Maven hands its -D options, such as the start command's http.proxyHost, on to the tests;
        // that JVM-wide proxy would take precedence over the one set through getInstance.
        System.clearProperty("http.proxyHost");
        start();
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() {
                stub.destroy();
            }
        });
        ALEXA = AlexaData.getInstance("127.0.0.1", String.valueOf(port));
    }

    /* starts the stand-in on port, or on a free port the first time */
    static void start() {
        try {
            stub = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/RankServer.java", String.valueOf(port), "stubs/ranks.txt")
                .redirectErrorStream(true).start();
            String line = new BufferedReader(new InputStreamReader(stub.getInputStream())).readLine();
            port = Integer.parseInt(line.substring(line.lastIndexOf(' ') + 1));
        }
        catch (Exception e) {
            throw new IllegalStateException("the rank service stand-in did not start", e);
        }
    }

    static void stop() throws InterruptedException {
        stub.destroy();
        stub.waitFor();
    }
}
