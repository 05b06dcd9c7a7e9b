/*
 * Immutable holder of two values, compared and hashed by both. Two accessor pairs return the same
 * first and second value.
 */
package m;

import java.io.Serializable;

import m.w.d.Intrinsics;

public final class i_2<A, B> implements Serializable {
    private final A e;
    private final B f;

    public i_2(A first, B second) {
        this.e = first;
        this.f = second;
    }

    public final A c() {
        return this.e;
    }

    public final B d() {
        return this.f;
    }

    public String toString() {
        return "(" + e + ", " + f + ")";
    }


    public final A a() {
        return this.e;
    }

    public final B b() {
        return this.f;
    }

    public boolean equals(Object other) {
        // The same instance is equal at once; otherwise both values are compared pairwise.
        if (this != other) {
            if (other instanceof i_2) {
                i_2 pair = (i_2) other;
                if (Intrinsics.a(this.e, pair.e) && Intrinsics.a(this.f, pair.f)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }

    }

    public int hashCode() {
        Object value = this.e;
        // A null value hashes to 0. For example, a first hash of 2 and a second hash of 5 give
        // 2*31+5 = 67.
        int result = (value != null ? value.hashCode() : 0) * 31;
        Object secondValue = this.f;
        result += secondValue != null ? secondValue.hashCode() : 0;
        return result;
    }
}
