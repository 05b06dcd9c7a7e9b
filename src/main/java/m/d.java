package m;

import m.w.d.Intrinsics;

/**
 * A version packed into one int. Equality, hashing and ordering all use the packed value in e.
 */
public final class d implements Comparable<d> {
    private final int f;
    private final int g;
    private final int h;
    private final int e;

    /**
     * @param major version
     * @param minor version
     * @param patch version
     * @throws IllegalArgumentException when version numbers are out of range (0..255)
     */
    public d(int major, int minor, int patch) {
        this.f = major;
        this.g = minor;
        this.h = patch;

        this.e = this.b(major, minor, patch);
    }

    /**
     * Pack version components into a single integer number.
     * @param major version
     * @param minor version
     * @param patch version
     * @throws IllegalArgumentException when version numbers are out of range (0..255)
     * @return packed value
     */
    private int b(int major, int minor, int patch) {
        // Each component must fit in 8 bits, so the fields cannot overlap when they are shifted
        // together.
        boolean validVersion = major >= 0 && major <= 255 && minor >= 0 && minor <= 255 && patch >= 0 && patch <= 255;

        if (!validVersion) {
            String message = "Version components are out of range: " + major + '.' + minor + '.' + patch;
            throw new IllegalArgumentException(message.toString());
        }

        // For example, 1.4.10 packs to 65536 + 1024 + 10 = 66570.
        return (major << 16) + (minor << 8) + patch;
    }

    @Override
    public int compareTo(d other) {
        Intrinsics.e(other, "other");

        // Packed values lie in 0..16777215, so the subtraction cannot overflow and its sign gives
        // the order.
        return this.e - other.e;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        d version;

        if (!(other instanceof d)) {
            other = null;
        }

        if ((version = (d) other) != null) {
            // Two versions are equal when their packed values match, which keeps equals consistent
            // with hashCode.
            return this.e == version.e;
        }

        return false;
    }

    @Override
    public int hashCode() {
        return this.e;
    }

    @Override
    public String toString() {
        return this.f + "." + this.g + "." + this.h;
    }

    /**
     * 1.4.10, which packs to 66570.
     */
    public static final d i = new d(1, 4, 10);
}
