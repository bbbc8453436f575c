/*
 * Checks AlexaData against the local rank server that RankService starts. While it runs, ranks and
 * raw XML come back; once it is stopped, a rank is 0 and XML is null. Also checks which rank
 * parseXml picks from a reply.
 */
package com.cj.alexa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AlexaDataTest {
    @Test
    public void rankComesFromTheServiceThroughTheProxy() {
        assertEquals(42, RankService.ALEXA.getRank("example.com"));
        assertTrue(RankService.ALEXA.getXml("example.org").indexOf("TEXT=\"1234\"") > 0);
        assertEquals(0, RankService.ALEXA.getRank("unknown.example.net"));
    }

    @Test
    public void serviceDownGivesZeroAndNull() throws Exception {
        RankService.stop();
        try {
            assertEquals(0, RankService.ALEXA.getRank("example.com"));
            assertNull(RankService.ALEXA.getXml("example.com"));
        }
        finally {
            // Restarts the server on the same port, so later tests sharing RankService still reach
            // it.
            RankService.start();
        }
    }

    @Test
    public void parseXmlTakesTheLastUsablePopularityText() {
        // Expects 12: the lowercase element, the value 9x and the lowercase text attribute are all
        // passed over.
        assertEquals(12, RankService.ALEXA.parseXml("<A><popularity TEXT='7'/>"
            + "<POPULARITY TEXT='12'/><POPULARITY TEXT='9x'/><POPULARITY text='3'/></A>").getRank());
        assertEquals(0, RankService.ALEXA.parseXml("<A><POPULARITY TEXT='99999999999'/></A>")
            .getRank());
        assertNull(RankService.ALEXA.parseXml("<A><POPULARITY TEXT='5'></A>"));
    }
}
