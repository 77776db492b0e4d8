/*
 * Records each Quartz job run it is told of as a JobLog entry. Before a run it stores the
 * formatted start time in that run's execution context. After the run it builds the entry with a
 * random id, the job's name and group, a success flag and message, and the start and end times,
 * then saves it through the IJobLogService bean. SchedulerConfig registers it on the scheduler;
 * vetoed runs are only printed to standard output and never logged.
 */
package com.garnedor.hussar.common.quartz;

import com.garnedor.hussar.common.quartz.model.JobLog;
import com.garnedor.hussar.common.quartz.service.IJobLogService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.JobListener;

public class JobLogListener implements JobListener {

    @Override
    public String getName() {
        // Quartz's listener manager identifies listeners by this name.
        return "allJobListener";
    }

    @Override
    public void jobToBeExecuted(JobExecutionContext context) {
        Date date = new Date();
        // A new SimpleDateFormat per call, because that class is not thread-safe and runs may
        // overlap.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Kept with this execution, since one listener serves jobs running at the same time.
        context.put("startTime", format.format(date));
    }

    @Override
    public void jobExecutionVetoed(JobExecutionContext context) {
        System.out.println("被否决执行了，可以做些日志记录。");
    }

    @Override
    public void jobWasExecuted(JobExecutionContext context, JobExecutionException jobException) {
        String info = "";
        int result = 0;
        Date date = new Date();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String endTime = format.format(date);
        JobLog jobLog = new JobLog();
        // A random UUID with its dashes removed gives a 32-character hex id.
        jobLog.setId(UUID.randomUUID().toString().replace("-", ""));
        jobLog.setJob_name(context.getJobDetail().getKey().getName());
        jobLog.setJob_group(context.getJobDetail().getKey().getGroup());
        // Success is stored as 1 with a fixed message; on failure the result stays 0 and the
        // exception's message becomes the log text.
        if(jobException == null){
            info = "执行成功。";
            result = 1;
        }else {
            info = jobException.getMessage();
        }
        jobLog.setJob_log_info(info);
        jobLog.setJob_result(result);
        // Reads the value jobToBeExecuted stored for this same run; it is null if that step did
        // not run for this context.
        jobLog.setJob_start_time((String) context.get("startTime"));
        jobLog.setJob_end_time(endTime);

        // SchedulerConfig creates this listener with new, so nothing is injected into it; the
        // service is fetched by the bean name that SchedulerConfig declares.
        IJobLogService iJobLogService = (IJobLogService) SpringContextAware.getBean("IJobLogService");
        iJobLogService.addJobLog(jobLog);
    }
}
