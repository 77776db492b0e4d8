/*
 * Minimal Quartz job that, each time the scheduler fires it, logs one info line with the current
 * time and does nothing else.
 */
package com.garnedor.hussar.common.quartz.job;

import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * @Title: HiJob
 * @Package com.garnedor.hussar.common.quartz.job
 * @Description: 测试用作定时任务
 */
public class HiJob implements BaseJob {

    /**
     * One logger is shared by all instances of the job.
     */
    private static Logger log = LogManager.getLogger(HiJob.class);

    @Override
    public void execute(JobExecutionContext jobExecutionContext) throws JobExecutionException {

        log.info("Hi Job执行时间: " + new Date());
    }

}
