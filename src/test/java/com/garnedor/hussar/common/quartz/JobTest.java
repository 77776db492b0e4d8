/*
 * Tests the Quartz job management endpoints and the job-log listener. jobs adds a job that runs
 * every second and captures root-logger output with a WriterAppender named opsTest. It polls
 * sys_job_log until a successful run appears, then pauses, resumes and reschedules the job. The
 * finally block removes the appender and deletes the job even when an assertion fails.
 * overlappingJobsLogTheirOwnStart calls the registered listener directly with two hand-built
 * contexts to check that each log row keeps its own start time.
 */
package com.garnedor.hussar.common.quartz;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.isOneOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.garnedor.hussar.BaseTest;
import com.garnedor.hussar.common.quartz.job.HiJob;

import java.io.StringWriter;

import javax.servlet.http.Cookie;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.WriterAppender;
import org.apache.logging.log4j.core.layout.PatternLayout;
import org.junit.Test;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobListener;
import org.quartz.Scheduler;
import org.quartz.TriggerBuilder;
import org.quartz.impl.JobExecutionContextImpl;
import org.quartz.spi.OperableTrigger;
import org.quartz.spi.TriggerFiredBundle;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * 定时任务及其日志
 */
public class JobTest extends BaseTest {

    /**
     * Sent as jobClassName and compared with the job_class_name that the query returns.
     */
    private static final String HI = "com.garnedor.hussar.common.quartz.job.HiJob";

    private Cookie c;

    @Autowired
    @Qualifier("Scheduler")
    private Scheduler scheduler;

    /**
     * Parameters are added to the given GET or POST builder before the cookie. c must already be
     * set, which jobs does first.
     */
    private ResultActions call(MockHttpServletRequestBuilder r, String... kv) throws Exception {
        for (int i = 0; i < kv.length; i += 2) {
            r.param(kv[i], kv[i + 1]);
        }
        return mvc.perform(r.cookie(c));
    }

    @Test
    public void jobs() throws Exception {
        c = admin();
        String name = "opsJob" + System.currentTimeMillis();
        for (String page : new String[]{"/job", "/job/addhtml", "/job/cron", "/jobLog"}) {
            call(get(page)).andExpect(status().isOk()).andExpect(content().string(containsString("<h1>")));
        }
        // A valid expression yields three upcoming fire times. For the daily noon cron, the first
        // contains 12:00:00.
        call(post("/job/checkCron"), "cron", "0 0 12 * * ?").andExpect(jsonPath("$.length()").value(3))
                .andExpect(jsonPath("$[0]").value(containsString("12:00:00")));
        call(post("/job/checkCron"), "cron", "bad cron").andExpect(content().string("定时器表达式有误"));

        // HiJob 的日志输出到程序日志（log4j2 根记录器）
        StringWriter out = new StringWriter();
        LoggerContext ctx = (LoggerContext) LogManager.getContext(false);
        // Layout, no filter, the target writer, the name opsTest that is used for removal at 568,
        // follow false and ignoreExceptions true.
        WriterAppender appender = WriterAppender.createAppender(PatternLayout.createDefaultLayout(), null, out, "opsTest", false, true);
        appender.start();
        ctx.getConfiguration().getRootLogger().addAppender(appender, null, null);
        // Needed so the loggers pick up the newly added appender.
        ctx.updateLoggers();
        try {
            call(post("/job/add"), "jobName", name, "jobGroup", "ops", "jobClassName", HI, "cronExpression", "* * * * * ?")
                    .andExpect(jsonPath("$.code").value(200));
            // The same name and group a second time is answered with code 500 and a message saying
            // the job already exists.
            call(post("/job/add"), "jobName", name, "jobGroup", "ops", "jobClassName", HI, "cronExpression", "* * * * * ?")
                    .andExpect(jsonPath("$.code").value(500)).andExpect(jsonPath("$.message").value(containsString("已存在")));
            call(post("/job/add"), "jobName", name + "x", "jobGroup", "ops", "jobClassName", "no.such.Job", "cronExpression", "* * * * * ?")
                    .andExpect(jsonPath("$.code").value(500)).andExpect(jsonPath("$.message").value(containsString("定时任务类未找到")));
            call(post("/job/add"), "jobName", name + "x", "jobGroup", "ops", "jobClassName", NotAJob.class.getName(), "cronExpression", "* * * * * ?")
                    .andExpect(jsonPath("$.message").value(containsString("定时任务类未找到")));
            // NotAJob is rejected as a job class without its constructor ever running, so the
            // static flag stays false.
            assertFalse(NotAJob.built);

            // The group filter "op" matches the job in group "ops", so the filter is not an exact
            // match.
            call(get("/job/query"), "job_name", name, "job_group", "op").andExpect(jsonPath("$.count").value(1))
                    .andExpect(jsonPath("$.data[0].job_class_name").value(HI))
                    .andExpect(jsonPath("$.data[0].cron_expression").value("* * * * * ?"));

            // 每秒一次：运行并留下日志
            int runs = 0;
            // Polls at most 50 times at 200 ms, about 10 s, until a row with job_result 1 appears
            // for this job.
            for (int i = 0; i < 50 && runs == 0; i++) {
                Thread.sleep(200);
                runs = jdbc.queryForObject("SELECT COUNT(*) FROM sys_job_log WHERE job_name = ? AND job_result = 1", Integer.class, name);
            }
            assertTrue(runs > 0);
            call(get("/jobLog/query"), "page", "1", "job_name", name, "job_group", "ops")
                    .andExpect(jsonPath("$.data[0].job_name").value(name)).andExpect(jsonPath("$.data[0].job_log_info").value("执行成功。"))
                    .andExpect(jsonPath("$.data[0].job_start_time").value(containsString("-")));
            // The job's own log line reached the appender attached to the root logger.
            assertTrue(out.toString().contains("Hi Job执行时间"));

            call(post("/job/pause"), "jobName", name, "jobGroup", "ops").andExpect(jsonPath("$.code").value(200));
            call(get("/job/query"), "job_name", name).andExpect(jsonPath("$.data[0].trigger_state").value("PAUSED"));
            call(post("/job/resume"), "jobName", name, "jobGroup", "ops").andExpect(jsonPath("$.code").value(200));
            call(post("/job/reschedule"), "jobName", name, "jobGroup", "ops", "cronExpression", "0 0 3 * * ?")
                    .andExpect(jsonPath("$.code").value(200));
            call(get("/job/query"), "job_name", name).andExpect(jsonPath("$.data[0].cron_expression").value("0 0 3 * * ?"))
                    // 调度线程可能已取下新触发器（ACQUIRED），两者都表示恢复后在排期中
                    .andExpect(jsonPath("$.data[0].trigger_state").value(isOneOf("WAITING", "ACQUIRED")));
        } finally {
            // Runs even after a failure, so the appender is detached and the every-second job does
            // not keep running.
            ctx.getConfiguration().getRootLogger().removeAppender("opsTest");
            ctx.updateLoggers();
            call(post("/job/delete"), "jobName", name, "jobGroup", "ops").andExpect(jsonPath("$.code").value(200));
        }
        call(get("/job/query"), "job_name", name).andExpect(jsonPath("$.count").value(0));
        // The delete also removes the Quartz job-detail row.
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT COUNT(*) FROM QRTZ_JOB_DETAILS WHERE JOB_NAME = ?", Integer.class, name));
    }

    /** 两个任务同时执行时，日志各记各的开始时间 */
    @Test
    public void overlappingJobsLogTheirOwnStart() throws Exception {
        // The listener registered as allJobListener is called directly here, not through a
        // scheduled run.
        JobListener listener = scheduler.getListenerManager().getJobListener("allJobListener");
        String name = "overlap" + System.currentTimeMillis();
        JobExecutionContext first = context(name + "a"), second = context(name + "b");
        listener.jobToBeExecuted(first);
        // The gap is more than one second, so the two start times differ even at whole-second
        // precision.
        Thread.sleep(1100);
        listener.jobToBeExecuted(second);
        // Both jobs finish only after both have started. If the listener kept one shared start
        // time, the second start would overwrite the first and the two rows would match.
        listener.jobWasExecuted(first, null);
        listener.jobWasExecuted(second, null);
        String sql = "SELECT job_start_time FROM sys_job_log WHERE job_name = ?";
        assertNotEquals(jdbc.queryForObject(sql, String.class, name + "a"), jdbc.queryForObject(sql, String.class, name + "b"));
    }

    private JobExecutionContext context(String jobName) {
        JobDetail job = JobBuilder.newJob(HiJob.class).withIdentity(jobName, "ops").build();
        OperableTrigger trigger = (OperableTrigger) TriggerBuilder.newTrigger().build();
        // Wraps a HiJob detail in group ops and a plain trigger in a fired bundle whose calendar
        // and times are null, with a new HiJob as the job instance.
        return new JobExecutionContextImpl(scheduler, new TriggerFiredBundle(job, trigger, null, false, null, null, null, null), new HiJob());
    }

    /** 不是定时任务的类：构造时留下记号 */
    public static class NotAJob {
        /**
         * Set by the constructor. Being static, it stays true for the rest of the JVM once any
         * instance has been built.
         */
        static boolean built;

        public NotAJob() {
            built = true;
        }
    }
}
