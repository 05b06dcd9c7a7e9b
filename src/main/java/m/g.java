/*
 * Creates a lazily computed value from an initializer; mask 2 makes the holder lock on itself.
 */
package m;

import m.w.c.Function0;
import m.w.d.Intrinsics;

class g {

    public static <T> Lazy<T> a(Function0<? extends T> initializer) {
        Intrinsics.e(initializer, "initializer");
        return new l_2<T>(initializer, null, 2, null);
    }
}
