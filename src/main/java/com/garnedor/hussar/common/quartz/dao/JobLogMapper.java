/*
 * MyBatis-Plus mapper for JobLog rows. It inherits the generic single-table operations and adds
 * one paged detail query.
 */
package com.garnedor.hussar.common.quartz.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.common.quartz.model.JobLog;

import java.util.List;

/**
 * @Title: JobLogMapper
 * @Package com.garnedor.hussar.common.quartz.dao
 */
public interface JobLogMapper extends BaseMapper<JobLog> {
    List<JobLog> getJobLogDetails(Page page, JobLog jobLog);
}
