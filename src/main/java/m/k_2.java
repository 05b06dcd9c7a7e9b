package m;

import m.w.d.Intrinsics;

public final class k_2 {

    /**
     * Builds the failure form that j_2's helpers recognise.
     */
    public static final Object a(Throwable exception) {
        Intrinsics.e(exception, "exception");
        return new j_2.b(exception);
    }

    // Throws the failure's exception, if the value is a failure.
    public static final void b(Object value) {
        // A success value passes through without throwing.
        if (value instanceof j_2.b) {
            throw sneakyThrow(((j_2.b) value).e);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast is erased at runtime, so checked exceptions escape undeclared. The return type
        // only lets callers write "throw".
        throw (E) thrown;
    }
}
