package com.briromex.sts.Utility;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One executor for database reads off the main thread. */
public class BackgroundExecutor {

    private static final ExecutorService executorService = Executors.newSingleThreadExecutor();

    public static ExecutorService getExecutorService() {
        return executorService;
    }
}
