package com.garnedor.hussar.common.quartz.service;

import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.IService;
import com.garnedor.hussar.common.quartz.model.JobTrigger;

import java.util.Map;

/**
 * @Title: IJobTriggerService
 * @Package com.garnedor.hussar.common.quartz.service
 */
public interface IJobTriggerService extends IService<JobTrigger> {
    /**
     * Fills the given page with the triggers matching jobTrigger and returns that same page.
     */
    public Page<Map<String,Object>> getJobTriggerDetails(Page page,JobTrigger jobTrigger);
}
