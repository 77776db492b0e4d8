/*
 * Serves the job-log page and a paged JSON query over job run logs. The query reads optional
 * job_name and job_group parameters and passes them in a JobLog as the filter, together with a
 * MyBatis-Plus Page, to IJobLogService. The resulting page's records and total are returned in a
 * map with code 0 and an empty message.
 */
package com.garnedor.hussar.common.quartz.controller;

import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.common.quartz.model.JobLog;
import com.garnedor.hussar.common.quartz.service.IJobLogService;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/jobLog")
public class JobLogController {

    @Autowired
    private IJobLogService iJobLogService;

    /**
     * 定时器日志管理页面
     */
    @RequestMapping("")
    public String showLog(){
        return "/common/quartz/jobLog.html";
    }

    /**
     * 获取定时器操作日志
     */
    @GetMapping("/query")
    @ResponseBody
    public Map<String, Object> query(HttpServletRequest request, @RequestParam("page") int page, @RequestParam(value = "limit", defaultValue = "20") int limit) {
        JobLog jobLog = new JobLog();
        // Missing filter parameters become empty strings, so the service always receives non-null
        // name and group values.
        jobLog.setJob_name(request.getParameter("job_name")==null ? "" : request.getParameter("job_name"));
        jobLog.setJob_group(request.getParameter("job_group")==null ? "" : request.getParameter("job_group"));
        // Here page is required with no default, and limit falls back to 20; page=2, limit=20 asks
        // for the second block of twenty rows.
        Page jobPage = new Page(page, limit);
        jobPage = iJobLogService.getJobLogDetails(jobPage, jobLog);
        // Capacity 8 holds the four response keys without resizing.
        Map<String, Object> map = new HashMap<String, Object>(8);
        map.put("data", jobPage.getRecords());
        map.put("count", jobPage.getTotal());
        map.put("code", 0);
        map.put("message", "");
        return map;
    }
}
