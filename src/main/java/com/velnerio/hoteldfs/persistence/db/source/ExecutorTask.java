/*
 * Adapts a Kotlin no-argument function into a Runnable for executors.
 */
package com.velnerio.hoteldfs.persistence.db.source;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class ExecutorTask implements Runnable {
    private final Function0 action;

    ExecutorTask(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        // The action's return value is null-checked, then discarded.
        Intrinsics.checkNotNullExpressionValue(this.action.invoke(), "invoke(...)");
    }
}
