/*
 * Quartz Job subtype that the scheduled task classes here implement; it redeclares execute and
 * adds nothing else.
 */
package com.garnedor.hussar.common.quartz.job;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * @Title: BaseJob
 * @Package com.garnedor.hussar.common.quartz.job
 */
public interface BaseJob extends Job {
    @Override
    void execute(JobExecutionContext jobExecutionContext) throws JobExecutionException;
}
