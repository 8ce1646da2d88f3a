/*
 * Runs submitted tasks one at a time, in submission order, on one background thread shared by the
 * whole process.
 */
package org.weltedex.gamehack;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BackgroundExecutor {

    private final static ExecutorService executor = Executors.newSingleThreadExecutor();

    public static Future submit(Runnable task) {
        return executor.submit(task);
    }
}
