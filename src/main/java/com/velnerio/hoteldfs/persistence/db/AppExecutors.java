/*
 * Groups three executors so callers can send disk work, network work and UI updates to separate
 * threads. The no-argument constructor wires a single-thread disk executor, a fixed pool of
 * THREAD_COUNT threads for network work, and an executor that posts to the Android main looper.
 * The three-argument constructor lets a caller supply its own executors instead.
 */
package com.velnerio.hoteldfs.persistence.db;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

public final class AppExecutors {
    private final Executor diskIO;

    private final Executor networkIO;

    private final Executor mainThread;

    public final Executor getDiskIO() {
        return this.diskIO;
    }

    public final Executor getMainThread() {
        return this.mainThread;
    }

    public final Executor getNetworkIO() {
        return this.networkIO;
    }

    private static final class MainThreadExecutor implements Executor {
        private final Handler handler;

        @Override
        public void execute(final Runnable command) {
            // Throws on a null command before posting; a posted runnable runs later on the main
            // thread, not inside execute.
            Intrinsics.checkNotNullParameter(command, "command");
            this.handler.post(command);
        }

        public MainThreadExecutor() {
            this.handler = new Handler(Looper.getMainLooper());
        }

    }

    public AppExecutors(final Executor diskIO, final Executor networkIO, final Executor mainThread) {
        Intrinsics.checkNotNullParameter(diskIO, "diskIO");
        Intrinsics.checkNotNullParameter(networkIO, "networkIO");
        Intrinsics.checkNotNullParameter(mainThread, "mainThread");

        this.diskIO = diskIO;
        this.networkIO = networkIO;
        this.mainThread = mainThread;
    }

    public AppExecutors() {
        this(new DiskIOExecutor(),
                Executors.newFixedThreadPool(THREAD_COUNT),
                new MainThreadExecutor()
        );
    }

    private static final int THREAD_COUNT = 3;
}
