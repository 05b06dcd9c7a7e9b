/*
 * Represents an outcome as a plain Object. A success is the value itself, and a failure is wrapped
 * in the nested b, which holds its exception. The static helpers test and unwrap such objects, so
 * a success value that is itself a b would be read as a failure.
 */
package m;

import java.io.Serializable;

import m.w.d.DefaultConstructorMarker;
import m.w.d.Intrinsics;

public final class j_2<T> implements Serializable {
    public static final a e = new a(null);

    // True when the value is not a failure.
    public static final boolean d(Object value) {
        return !(value instanceof b);
    }

    // True when the value is a failure.
    public static final boolean c(Object value) {
        return value instanceof b;
    }

    /**
     * Returns the value unchanged, because successes need no wrapper.
     */
    public static Object a(Object value) {
        return value;
    }

    // The failure's exception, or null for a success.
    public static final Throwable b(Object value) {
        return value instanceof b ? ((b) value).e : null;
    }

    public static final class b implements Serializable {
        public final Throwable e;

        public b(Throwable exception) {
            super();
            Intrinsics.e(exception, "exception");
            this.e = exception;
        }

        public boolean equals(Object other) {
            // Two failures are equal when their exceptions compare equal, and the hash follows the
            // exception.
            return other instanceof b && Intrinsics.a(this.e, ((b) other).e);
        }

        public int hashCode() {
            return this.e.hashCode();
        }


        public String toString() {
            return "Failure(" + this.e + ')';
        }
    }

    public static final class a {
        private a() {
        }

        public a(DefaultConstructorMarker marker) {
            this();
        }
    }
}
