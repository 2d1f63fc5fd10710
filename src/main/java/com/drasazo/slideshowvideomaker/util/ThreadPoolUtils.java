/*
 * Runs one task on a new single-thread executor on each call and returns that executor; it is not
 * shut down here, so the caller must stop it.
 */
package com.drasazo.slideshowvideomaker.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolUtils {

    public static ExecutorService executeSingleThreadPool(Runnable runnable) {
        ExecutorService service = Executors.newSingleThreadExecutor();
        service.submit(runnable);
        return service;
    }
}
