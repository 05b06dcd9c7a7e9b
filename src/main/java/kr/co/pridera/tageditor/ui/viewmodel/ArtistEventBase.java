/*
 * Closed event type whose private constructor lets only nested classes extend it; ArtistSelected
 * carries the id of the chosen artist.
 */
package kr.co.pridera.tageditor.ui.viewmodel;

public abstract class ArtistEventBase {
    private ArtistEventBase() {
    }

    public static final class ArtistSelected extends ArtistEventBase {
        private final long artistId;

        public ArtistSelected(long artistId) {
            super();
            this.artistId = artistId;
        }

        public final long getArtistId() {
            return this.artistId;
        }
    }
}
