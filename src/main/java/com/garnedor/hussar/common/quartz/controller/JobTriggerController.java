/*
 * Manages Quartz jobs over HTTP. It returns the manager, add and cron editor pages, and provides
 * JSON endpoints that add, pause, resume, reschedule and delete a job by name and group, list
 * stored triggers through IJobTriggerService, and preview a cron expression's next fire times. Add
 * gives each job one cron trigger whose key uses the job's own name and group, which is how
 * reschedule and delete find the trigger from the job identity. Scheduler failures become an
 * ErrorTip combining the operation's BizExceptionEnum message with a reason from
 * schedulerExceptionMessageResolver; success returns SUCCESS_TIP.
 */
package com.garnedor.hussar.common.quartz.controller;

import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.common.exception.BizExceptionEnum;
import com.garnedor.hussar.common.quartz.job.BaseJob;
import com.garnedor.hussar.common.quartz.model.JobTrigger;
import com.garnedor.hussar.common.quartz.service.IJobTriggerService;
import com.garnedor.hussar.core.base.controller.BaseController;
import com.garnedor.hussar.core.base.tips.ErrorTip;
import com.garnedor.hussar.core.exception.HussarException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.quartz.CronExpression;
import org.quartz.CronScheduleBuilder;
import org.quartz.CronTrigger;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.JobExecutionException;
import org.quartz.JobKey;
import org.quartz.JobPersistenceException;
import org.quartz.ObjectAlreadyExistsException;
import org.quartz.Scheduler;
import org.quartz.SchedulerConfigException;
import org.quartz.SchedulerException;
import org.quartz.TriggerBuilder;
import org.quartz.TriggerKey;
import org.quartz.TriggerUtils;
import org.quartz.UnableToInterruptJobException;
import org.quartz.impl.triggers.CronTriggerImpl;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/job")
public class JobTriggerController extends BaseController {

    @Resource
    private IJobTriggerService iJobTriggerService;
    /**
     * The scheduler bean built in SchedulerConfig, which already has JobLogListener attached.
     */
    @Resource
    @Qualifier("Scheduler")
    private Scheduler scheduler;

    /**
     * Static because the static getClass method also logs through it.
     */
    private static Logger log = LogManager.getLogger(JobTriggerController.class);

    /**
     * 定时器任务管理页面
     */
    @RequestMapping("")
    public String show(){
        return "/common/quartz/jobManager.html";
    }

    /**
     * 定时器任务添加页面
     */
    @RequestMapping("/addhtml")
    public String showAdd(){
        return "/common/quartz/job_add.html";
    }

    /**
     * Cron表达式编辑页面
     */
    @RequestMapping("/cron")
    public String showCron(){
        return "/common/quartz/jobCron.html";
    }

    /**
     * 增加定时任务
     * @param jobName
     * @param jobClassName
     * @param jobGroup
     * @param cronExpression
     * @return
     */
    @PostMapping("/add")
    @ResponseBody
    public Object add(@RequestParam("jobName") String jobName, @RequestParam("jobClassName") String jobClassName, @RequestParam("jobGroup") String jobGroup, @RequestParam("cronExpression") String cronExpression){
        // The job class is instantiated only to read its runtime class, so it needs an accessible
        // no-argument constructor. A lookup failure arrives as HussarException and is caught
        // below. Because the class lookup comes before the cron check, an unknown class is
        // reported even when the expression is also bad.
        try {

            // Makes sure the scheduler is running before the new job is handed to it.
            scheduler.start();
            // 构建job信息
            JobDetail jobDetail = JobBuilder.newJob(getClass(jobClassName).getClass()).withIdentity(jobName, jobGroup).build();
            // Validation returns before anything is scheduled; "0 0/5 * * * ?" passes and fires
            // every five minutes, while a malformed string gets the expression error.
            if (!CronExpression.isValidExpression(cronExpression)) {
                return new ErrorTip(BizExceptionEnum.ADD_QUARTZ.getCode(), BizExceptionEnum.ADD_QUARTZ.getMessage() + "，定时器表达式有误");
            }
            // 表达式调度构建器
            CronScheduleBuilder scheduleBuilder = CronScheduleBuilder.cronSchedule(cronExpression);
            // 按新的cronExpression表达式构建一个新的trigger
            CronTrigger trigger = TriggerBuilder.newTrigger().withIdentity(jobName, jobGroup).withSchedule(scheduleBuilder).build();
            // 开始执行定时任务
            scheduler.scheduleJob(jobDetail, trigger);
        } catch (SchedulerException e) {
            log.error("创建定时任务失败");
            e.printStackTrace();
            return new ErrorTip(BizExceptionEnum.ADD_QUARTZ.getCode(), BizExceptionEnum.ADD_QUARTZ.getMessage() + "，" + schedulerExceptionMessageResolver(e));
        } catch (HussarException e) {
            log.error("创建定时任务失败");
            e.printStackTrace();
            // The message here is the one getClass sets when the class cannot be loaded.
            return new ErrorTip(BizExceptionEnum.ADD_QUARTZ.getCode(), BizExceptionEnum.ADD_QUARTZ.getMessage() + "，" + e.getMessage());
        }
        return SUCCESS_TIP;
    }

    /**
     * 异常信息处理
     * @param e
     * @return
     */
    private String schedulerExceptionMessageResolver(SchedulerException e){
        // ObjectAlreadyExistsException is a subclass of JobPersistenceException, so it must be
        // tested inside that branch. For example, adding a job whose name and group are already
        // taken yields the duplicate-task text instead of the database text. Any other
        // SchedulerException falls through to the unknown-error text.
        if(e instanceof JobExecutionException){
            return "定时任务执行失败";
        } else if (e instanceof JobPersistenceException) {
            if(e instanceof ObjectAlreadyExistsException){
                return "已存在任务组和任务名相同的任务";
            } else {
                return "数据库异常";
            }
        } else if (e instanceof SchedulerConfigException) {
            return "定时任务配置异常";
        } else if (e instanceof UnableToInterruptJobException) {
            return "该定时任务不可被打断";
        }
        return "未知错误";
    }

    /**
     * 暂停定时任务
     * @param jobName
     * @param jobGroup
     * @return
     */
    @PostMapping("/pause")
    @ResponseBody
    public Object pause(@RequestParam("jobName") String jobName, @RequestParam("jobGroup") String jobGroup) throws HussarException {
        try {
            // 暂停任务
            JobKey jobKey = JobKey.jobKey(jobName, jobGroup);
            // Pausing by job key pauses all of that job's triggers; resume below reverses it for
            // the same key.
            scheduler.pauseJob(jobKey);
        } catch (SchedulerException e) {
            log.error("暂停定时任务失败");
            return new ErrorTip(BizExceptionEnum.PAUSE_QUARTZ.getCode(), BizExceptionEnum.PAUSE_QUARTZ.getMessage() + "，" + schedulerExceptionMessageResolver(e));
        }
        return SUCCESS_TIP;
    }

    /**
     * 恢复定时任务
     * @param jobName
     * @param jobGroup
     * @return
     */
    @PostMapping("/resume")
    @ResponseBody
    public Object resume(@RequestParam("jobName") String jobName, @RequestParam("jobGroup") String jobGroup) throws HussarException {
        try {
            // 恢复任务
            JobKey jobKey = JobKey.jobKey(jobName, jobGroup);
            scheduler.resumeJob(jobKey);
        } catch (SchedulerException e) {
            log.error("恢复定时任务失败");
            return new ErrorTip(BizExceptionEnum.RESUME_QUARTZ.getCode(), BizExceptionEnum.RESUME_QUARTZ.getMessage() + "，" + schedulerExceptionMessageResolver(e));
        }
        return SUCCESS_TIP;
    }

    /**
     * 修改定时任务
     * @param jobName
     * @param jobGroup
     * @param cronExpression
     * @return
     */
    @PostMapping("/reschedule")
    @ResponseBody
    public Object reschedule(@RequestParam("jobName") String jobName, @RequestParam("jobGroup") String jobGroup, @RequestParam("cronExpression") String cronExpression) throws HussarException {
        try {
            // The trigger key reuses the job's name and group, because add created the trigger
            // with that identity.
            TriggerKey triggerKey = TriggerKey.triggerKey(jobName, jobGroup);
            if (!CronExpression.isValidExpression(cronExpression)) {
                return new ErrorTip(BizExceptionEnum.READD_QUARTZ.getCode(), BizExceptionEnum.READD_QUARTZ.getMessage() + "，定时器表达式有误");
            }
            // 表达式调度构建器
            CronScheduleBuilder scheduleBuilder = CronScheduleBuilder.cronSchedule(cronExpression);
            // The cast relies on triggers created by add being cron triggers; getTrigger returns
            // null for an unknown key. Rebuilding from getTriggerBuilder keeps the old trigger's
            // other settings, such as its job, and replaces only the schedule.
            CronTrigger trigger = (CronTrigger) scheduler.getTrigger(triggerKey);
            if (trigger == null) {
                return new ErrorTip(BizExceptionEnum.READD_QUARTZ.getCode(), BizExceptionEnum.READD_QUARTZ.getMessage() + "，定时任务不存在");
            }
            // 按新的cronExpression表达式重新构建trigger
            trigger = trigger.getTriggerBuilder().withIdentity(triggerKey).withSchedule(scheduleBuilder).build();
            // 按新的trigger重新设置job执行
            scheduler.rescheduleJob(triggerKey, trigger);
        } catch (SchedulerException e) {
            log.error("更新定时任务失败");
            e.printStackTrace();
            return new ErrorTip(BizExceptionEnum.READD_QUARTZ.getCode(), BizExceptionEnum.READD_QUARTZ.getMessage() + "，" + schedulerExceptionMessageResolver(e));
        }
        return SUCCESS_TIP;
    }

    /**
     * 删除定时任务
     * @param jobName
     * @param jobGroup
     * @return
     */
    @PostMapping("/delete")
    @ResponseBody
    public Object delete(@RequestParam("jobName") String jobName, @RequestParam("jobGroup") String jobGroup) throws HussarException {
        // All three calls use the same name and group; if one throws, the remaining calls are
        // skipped and the error reason is returned.
        try {
            scheduler.pauseTrigger(TriggerKey.triggerKey(jobName, jobGroup));//停止触发器
            scheduler.unscheduleJob(TriggerKey.triggerKey(jobName, jobGroup));//移除触发器
            scheduler.deleteJob(JobKey.jobKey(jobName,jobGroup));//删除任务
        } catch (SchedulerException e) {
            log.error("删除定时任务失败");
            return new ErrorTip(BizExceptionEnum.DELETE_QUARTZ.getCode(), BizExceptionEnum.DELETE_QUARTZ.getMessage() + "，" + schedulerExceptionMessageResolver(e));
        }
        return SUCCESS_TIP;
    }

    /**
     * 获取定时器任务详细信息
     * @param request
     * @param page
     * @param limit
     * @return
     */
    @GetMapping("/query")
    @ResponseBody
    public Map<String, Object> query(HttpServletRequest request, @RequestParam(value = "page", defaultValue = "1") int page, @RequestParam(value = "limit", defaultValue = "20") int limit) {
        JobTrigger jobTrigger = new JobTrigger();
        // Absent filters become empty strings, in the same way the job-log query handles them.
        jobTrigger.setJob_name(request.getParameter("job_name")==null ? "" : request.getParameter("job_name"));
        jobTrigger.setJob_group(request.getParameter("job_group")==null ? "" : request.getParameter("job_group"));
        // The page number defaults to 1 and the size to 20 when they are not sent.
        Page jobTriggerPage = new Page(page, limit);
        jobTriggerPage = iJobTriggerService.getJobTriggerDetails(jobTriggerPage, jobTrigger);
        Map<String, Object> map = new HashMap<String, Object>(8);
        map.put("data", jobTriggerPage.getRecords());
        map.put("count", jobTriggerPage.getTotal());
        map.put("code", 0);
        map.put("message", "");
        return map;
    }

    /**
     * 根据类名获取定时任务类对象
     * @param classname
     * @return
     */
    public static BaseJob getClass(String classname) throws HussarException {
        try {
            // The class is loaded through BaseJob's class loader without being initialised, and
            // asSubclass rejects any class that is not a BaseJob. A missing class, a wrong type
            // and a failed instantiation all end in the same HussarException; for example,
            // java.lang.String yields "定时任务类未找到！".
            Class<? extends BaseJob> clazz = Class.forName(classname, false, BaseJob.class.getClassLoader()).asSubclass(BaseJob.class);
            return clazz.newInstance();
        } catch (Exception e) {
            log.error("获取反射类失败");
            HussarException he = new HussarException(BizExceptionEnum.GETCLASS_QUARTZ);
            he.setMessage("定时任务类未找到！");
            throw he;
        }
    }

    /**
     * cron 表达式校验
     */
    @RequestMapping(value = "/checkCron", method = RequestMethod.POST)
    @ResponseBody
    public Object checkCron(@RequestParam(value = "cron") String cron) throws HussarException {
        // Returns either an error string or a list of up to three formatted fire times.
        CronTriggerImpl cronTriggerImpl = new CronTriggerImpl();
        List<String> result = new ArrayList<String>();
        try {
            // The expression arrives URL-encoded, so %20 becomes a space:
            // "0%200%2012%20*%20*%20%3F" decodes to "0 0 12 * * ?".
            String decodeCron = URLDecoder.decode(cron,"UTF-8");
            cronTriggerImpl.setCronExpression(decodeCron);
        }catch (ParseException e){
            log.error("定时器表达式有误");
            return "定时器表达式有误";
        }catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            log.error("定时器URL解码错误");
            return "定时器URL解码错误";
        }

        // A null calendar means no excluded dates. For "0 0 12 * * ?" this gives noon on the next
        // three days; an expression with fewer future firings yields a shorter list.
        List<Date> dates = TriggerUtils.computeFireTimes(cronTriggerImpl,null,3);
        // The same pattern JobLogListener uses for start and end times.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i < dates.size(); i++) {
            if(i > 2){
                break;
            }
            result.add(dateFormat.format(dates.get(i)));
        }
        return result;
    }

}
