/*
 * Service contract for job run logs: the generic IService operations plus a paged detail query and
 * a call that records one log.
 */
package com.garnedor.hussar.common.quartz.service;

import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.IService;
import com.garnedor.hussar.common.quartz.model.JobLog;

import java.util.Map;

/**
 * @Title: IJobLogService
 * @Package com.garnedor.hussar.common.quartz.service
 */
public interface IJobLogService extends IService<JobLog> {
    Page<Map<String,Object>> getJobLogDetails(Page page, JobLog jobLog);

    void addJobLog(JobLog jobLog);
}
