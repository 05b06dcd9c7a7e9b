/*
 * Runs every submitted command on one background thread created in the constructor, so disk tasks
 * execute one at a time in submission order; a null command is rejected before delegation.
 */
package com.velnerio.hoteldfs.persistence.db;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

public final class DiskIOExecutor implements Executor {
    private final Executor executor;

    @Override
    public void execute(final Runnable command) {
        Intrinsics.checkNotNullParameter(command, "command");
        this.executor.execute(command);
    }

    public DiskIOExecutor() {
        final Executor executor = Executors.newSingleThreadExecutor();
        Intrinsics.checkNotNullExpressionValue(executor, "Executors.newSingleThreadExecutor()");

        this.executor = executor;
    }

}
