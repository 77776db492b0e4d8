/*
 * MyBatis-Plus mapper for JobTrigger. It inherits the generic single-table operations and adds one
 * paged query whose rows are filled into JobTrigger objects.
 */
package com.garnedor.hussar.common.quartz.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.common.quartz.model.JobTrigger;

import java.util.List;

/**
 * @Title: JobTriggerMapper
 * @Package com.garnedor.hussar.common.quartz.dao
 */
public interface JobTriggerMapper extends BaseMapper<JobTrigger> {
    List<JobTrigger> getJobTriggerDetails(Page page, JobTrigger jobTrigger);
}
