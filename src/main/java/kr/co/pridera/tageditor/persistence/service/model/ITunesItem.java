/*
 * Holds an iTunes search response: a result count plus a list of ArtWork entries, each carrying
 * three artwork URL strings read and written through plain accessors.
 */
package kr.co.pridera.tageditor.persistence.service.model;

import java.util.ArrayList;

public final class ITunesItem {
    /**
     * Stored separately from results and never checked against results.size(), so the two can
     * disagree.
     */
    private int resultCount;
    /**
     * Stays null until set, so callers must check it before iterating.
     */
    private ArrayList<ArtWork> results;

    public final int getResultCount() {
        return resultCount;
    }

    public final ArrayList<ArtWork> getResults() {
        return results;
    }

    public final void setResultCount(int resultCount) {
        this.resultCount = resultCount;
    }

    public final void setResults(ArrayList<ArtWork> results) {
        this.results = results;
    }

    /**
     * Declared as a non-static inner class, so each ArtWork instance belongs to an enclosing
     * ITunesItem.
     */
    public final class ArtWork {
        private String artworkUrl30;
        private String artworkUrl60;
        private String artworkUrl100;

        public final String getArtworkUrl30() {
            return artworkUrl30;
        }

        public final void setArtworkUrl30(String artworkUrl30) {
            this.artworkUrl30 = artworkUrl30;
        }

        public final String getArtworkUrl60() {
            return artworkUrl60;
        }

        public final void setArtworkUrl60(String artworkUrl60) {
            this.artworkUrl60 = artworkUrl60;
        }

        public final String getArtworkUrl100() {
            return artworkUrl100;
        }

        public final void setArtworkUrl100(String artworkUrl100) {
            this.artworkUrl100 = artworkUrl100;
        }
    }
}
