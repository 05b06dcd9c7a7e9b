package com.velnerio.hoteldfs.persistence.db.source;

import kotlin.jvm.functions.Function0;
import m.w.d.j_2;

/**
 * Wraps a zero-argument function as a Runnable so the disk executor can run it.
 */
final class ExecutorTask implements Runnable {
    private final Function0 action;

    ExecutorTask(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        j_2.b(this.action.invoke(), "invoke(...)");
    }
}
