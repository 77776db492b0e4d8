/*
 * Runs log tasks asynchronously through a single eagerly created instance that owns a ten-thread
 * scheduled pool.
 */
package com.garnedor.hussar.core.log;

import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 日志管理器
 *
 */
public final class HussarLogManager {

    private static final int OPERATEDELAYTIME = 10;
    private static final int COREPOOLSIZE = 10;


    /**
     * 执行日志任务的线程池
     */
    private ScheduledThreadPoolExecutor executor;
    {
         executor = new ScheduledThreadPoolExecutor(COREPOOLSIZE);
    }
    private HussarLogManager() {

    }

    private static HussarLogManager logManager = new HussarLogManager();

    public static HussarLogManager me() {
        return logManager;
    }

    /**
     * 执行日志操作
     */
    public void executeLog(TimerTask task) {
        // Each task runs once after a 10 ms delay on a pool thread, so the caller returns before
        // the log is written.
        executor.schedule(task, OPERATEDELAYTIME, TimeUnit.MILLISECONDS);
    }
}
