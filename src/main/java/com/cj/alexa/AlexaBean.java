package com.cj.alexa;

/**
 * Holds the Alexa data parsed for a site.
 */
public class AlexaBean {
    private int rank = 0;
    public int getRank() {
        return this.rank;
    }
    public void setRank(int newRank) {
        this.rank = newRank;
        return;
    }
}
