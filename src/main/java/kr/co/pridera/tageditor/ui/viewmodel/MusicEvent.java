/*
 * Closed set of events sent to MusicViewModel through setStateEvent, and the private constructor
 * means only the nested classes can be events. Events without data are singletons compared by
 * identity. Events that carry an artist id, a path or a sort type define equality, hashing and
 * toString over that one field.
 */
package kr.co.pridera.tageditor.ui.viewmodel;

import java.util.Objects;

public abstract class MusicEvent {
    private MusicEvent() {
    }

    public static final class PermissionsGranted extends MusicEvent {
        /**
         * SplashActivity sends this single instance once every requested storage permission is
         * granted.
         */
        public static final MusicEvent.PermissionsGranted INSTANCE = new MusicEvent.PermissionsGranted();

        private PermissionsGranted() {
            super();
        }
    }

    /**
     * Like the other data-free cases it has only one INSTANCE, so == is enough to recognise it.
     */
    public static final class Retry extends MusicEvent {
        public static final MusicEvent.Retry INSTANCE = new MusicEvent.Retry();

        private Retry() {
            super();
        }
    }

    public static final class GetMusicEventsForArtist extends MusicEvent {
        private final long artistId;

        public GetMusicEventsForArtist(long artistId) {
            super();
            this.artistId = artistId;
        }

        public final long getArtistId() {
            return this.artistId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // The instanceof test also rejects null, so equals(null) returns false.
            if (!(o instanceof MusicEvent.GetMusicEventsForArtist)) {
                return false;
            }
            MusicEvent.GetMusicEventsForArtist other = (MusicEvent.GetMusicEventsForArtist) o;
            return this.artistId == other.artistId;
        }

        @Override
        public int hashCode() {
            // Agrees with equals, because two events with the same artistId hash alike.
            return Long.hashCode(this.artistId);
        }

        @Override
        public String toString() {
            // Example: artist 42 prints GetMusicEventsForArtist(artistId=42).
            return "GetMusicEventsForArtist(artistId=" + this.artistId + ")";
        }
    }

    public static final class GetMusicEventsForPath extends MusicEvent {
        private final String path;

        public GetMusicEventsForPath(String path) {
            super();
            this.path = path;
        }

        public final String getPath() {
            return this.path;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof MusicEvent.GetMusicEventsForPath)) {
                return false;
            }
            MusicEvent.GetMusicEventsForPath other = (MusicEvent.GetMusicEventsForPath) o;
            // Objects.equals treats two null paths as equal.
            if (!Objects.equals(this.path, other.path)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.path.hashCode();
        }

        @Override
        public String toString() {
            return "GetMusicEventsForPath(path=" + this.path + ")";
        }
    }

    /**
     * Has no equals override, so comparison is by identity, which works because INSTANCE is the
     * only instance.
     */
    public static final class Reload extends MusicEvent {
        public static final MusicEvent.Reload INSTANCE = new MusicEvent.Reload();

        private Reload() {
            super();
        }
    }

    public static final class SetSort extends MusicEvent {
        private final int sortType;

        public SetSort(int sortType) {
            super();
            this.sortType = sortType;
        }

        public final int getSortType() {
            return this.sortType;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof MusicEvent.SetSort)) {
                return false;
            }
            MusicEvent.SetSort other = (MusicEvent.SetSort) o;
            // Sort types compare by value, so two separate new SetSort(1) objects are equal and
            // both hash to Integer.hashCode(1), which is 1.
            return this.sortType == other.sortType;
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(this.sortType);
        }

        @Override
        public String toString() {
            return "SetSort(sortType=" + this.sortType + ")";
        }
    }
}
