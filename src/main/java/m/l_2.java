/*
 * Computes a value once, on first request, and caches it behind a lock object. The sentinel
 * UNINITIALIZED_VALUE.a marks the unset state. getValue first reads the volatile field without
 * locking, then checks again under the lock before running the initializer, which it then drops.
 * a() and toString read the same field.
 */
package m;

import java.io.Serializable;

import m.w.c.Function0;
import m.w.d.DefaultConstructorMarker;
import m.w.d.Intrinsics;

final class l_2<T> implements Lazy<T>, Serializable {
    private Function0<? extends T> e;
    private volatile Object f;
    private final Object g;

    public l_2(Function0<? extends T> initializer, Object lock) {
        super();
        Intrinsics.e(initializer, "initializer");
        this.e = initializer;
        this.f = UNINITIALIZED_VALUE.a;
        Object resolvedLock;
        if (lock == null) {
            // When no lock is given, the holder synchronizes on itself.
            resolvedLock = this;
        } else {
            resolvedLock = lock;
        }

        this.g = resolvedLock;
    }

    // True once the value has been computed.
    public boolean a() {
        return this.f != UNINITIALIZED_VALUE.a;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getValue() {
        Object currentValue = this.f;
        if (currentValue != UNINITIALIZED_VALUE.a) {
            return (T) currentValue;
        } else {
            synchronized (this.g) {
                Object value = this.f;
                // Checking again under the lock lets a second caller that raced in reuse the first
                // result instead of running the initializer twice.
                if (value == UNINITIALIZED_VALUE.a) {
                    Function0<? extends T> initializerFunction = this.e;
                    Intrinsics.c(initializerFunction);
                    value = initializerFunction.invoke();
                    this.f = value;
                    // Dropping the initializer lets anything it references be collected.
                    this.e = null;
                }

                return (T) value;
            }

        }
    }

    public String toString() {
        return a() ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }

    @SuppressWarnings("unchecked")
    public l_2(Function0 initializer, Object lock, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask means the lock argument was omitted, so null is passed and the holder
        // becomes its own lock.
        this(initializer, (mask & 2) != 0 ? null : lock);
    }
}
