package kr.co.pridera.tageditor.persistence.service.model;

import java.util.ArrayList;

/**
 * Holds a MusicBrainz release search response: a count and a list of releases, each with an id and
 * a score.
 */
public final class MusicBrainItem {

    private int count;
    /**
     * Stays null until set, so callers must check it before iterating.
     */
    private ArrayList<Release> releases;

    public final int getCount() {
        return count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final ArrayList<Release> getReleases() {
        return releases;
    }

    public final void setReleases(ArrayList<Release> releases) {
        this.releases = releases;
    }

    /**
     * Non-static inner class, so each Release is tied to an enclosing MusicBrainItem.
     */
    public final class Release {

        private String id;
        /**
         * Kept as a String, so ranking releases by score needs parsing first.
         */
        private String score;

        public final String getId() {
            return id;
        }

        public final String getScore() {
            return score;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setScore(String score) {
            this.score = score;
        }
    }
}
