package com.velnerio.hoteldfs.persistence.db;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import m.w.d.j_2;

/**
 * Backed by one thread, so submitted tasks run one at a time in submission order.
 */
public final class DiskIOExecutor implements Executor {
    private final Executor executor;

    @Override
    public void execute(final Runnable command) {
        j_2.f(command, "command");
        this.executor.execute(command);
    }

    public DiskIOExecutor() {
        final Executor executor = Executors.newSingleThreadExecutor();
        j_2.b(executor, "Executors.newSingleThreadExecutor()");

        this.executor = executor;
    }

}
