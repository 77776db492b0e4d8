/*
 * Spring service for job run logs that uses JobLogMapper for exactly two operations: the paged
 * detail query and adding a log. Every generic IService method is overridden to return false, null
 * or 0 without calling the mapper. So callers must use addJobLog rather than insert to persist a
 * row, and reads go only through getJobLogDetails.
 */
package com.garnedor.hussar.common.quartz.service.impl;

import com.baomidou.mybatisplus.mapper.Wrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.common.quartz.dao.JobLogMapper;
import com.garnedor.hussar.common.quartz.model.JobLog;
import com.garnedor.hussar.common.quartz.service.IJobLogService;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered under the explicit bean name "IJobLogService", so lookups by that name resolve to
 * this class.
 */
@Service("IJobLogService")
public class JobLogServiceImpl implements IJobLogService {

    /**
     * Injected by Spring; it is the only path from this class to the database.
     */
    @Autowired
    private JobLogMapper jobLogMapper;

    /**
     * Hands the caller's page to the mapper query, sets the returned rows as the page's records
     * and returns that same object. The argument is therefore changed in place, and the caller's
     * page and the result are one instance.
     */
    @Override
    public Page<Map<String,Object>> getJobLogDetails(Page page, JobLog jobLog) {
        page.setRecords(jobLogMapper.getJobLogDetails(page,jobLog));
        return page;
    }

    /**
     * 添加运行日志
     */
    @Override
    public void addJobLog(JobLog jobLog) {
        // Goes straight to the mapper's inherited insert, not to this class's insert override,
        // which writes nothing.
        jobLogMapper.insert(jobLog);
    }

    /**
     * From here to the end of the class, each method is a stub: writes report false, lookups give
     * null and selectCount gives 0, with no database access.
     */
    @Override
    public boolean insert(JobLog jobLog) {
        return false;
    }

    @Override
    public boolean insertAllColumn(JobLog jobLog) {
        return false;
    }

    @Override
    public boolean insertBatch(List<JobLog> list) {
        return false;
    }

    @Override
    public boolean insertBatch(List<JobLog> list, int i) {
        return false;
    }

    public boolean insertOrUpdateBatch(List<JobLog> list) {
        return false;
    }

    public boolean insertOrUpdateBatch(List<JobLog> list, int i) {
        return false;
    }

    public boolean insertOrUpdateAllColumnBatch(List<JobLog> list) {
        return false;
    }

    public boolean insertOrUpdateAllColumnBatch(List<JobLog> list, int i) {
        return false;
    }

    @Override
    public boolean deleteById(Serializable serializable) {
        return false;
    }

    public boolean deleteByMap(Map<String, Object> map) {
        return false;
    }

    @Override
    public boolean delete(Wrapper<JobLog> wrapper) {
        return false;
    }

    @Override
    public boolean deleteBatchIds(Collection<? extends Serializable> collection) {
        return false;
    }

    @Override
    public boolean updateById(JobLog jobLog) {
        return false;
    }

    @Override
    public boolean updateAllColumnById(JobLog jobLog) {
        return false;
    }

    @Override
    public boolean update(JobLog jobLog, Wrapper<JobLog> wrapper) {
        return false;
    }

    @Override
    public boolean updateBatchById(List<JobLog> list) {
        return false;
    }

    public boolean updateBatchById(List<JobLog> list, int i) {
        return false;
    }

    public boolean updateAllColumnBatchById(List<JobLog> list) {
        return false;
    }

    public boolean updateAllColumnBatchById(List<JobLog> list, int i) {
        return false;
    }

    @Override
    public boolean insertOrUpdate(JobLog jobLog) {
        return false;
    }

    @Override
    public boolean insertOrUpdateAllColumn(JobLog jobLog) {
        return false;
    }

    @Override
    public JobLog selectById(Serializable serializable) {
        return null;
    }

    public List<JobLog> selectBatchIds(Collection<? extends Serializable> collection) {
        return null;
    }

    public List<JobLog> selectByMap(Map<String, Object> map) {
        return null;
    }

    @Override
    public JobLog selectOne(Wrapper<JobLog> wrapper) {
        return null;
    }

    public Map<String, Object> selectMap(Wrapper<JobLog> wrapper) {
        return null;
    }

    public Object selectObj(Wrapper<JobLog> wrapper) {
        return null;
    }

    /**
     * Always returns 0, whatever the wrapper would match.
     */
    @Override
    public int selectCount(Wrapper<JobLog> wrapper) {
        return 0;
    }

    @Override
    public List<JobLog> selectList(Wrapper<JobLog> wrapper) {
        return null;
    }

    public Page<JobLog> selectPage(Page<JobLog> page) {
        return null;
    }

    public List<Map<String, Object>> selectMaps(Wrapper<JobLog> wrapper) {
        return null;
    }

    public List<Object> selectObjs(Wrapper<JobLog> wrapper) {
        return null;
    }

    public Page<Map<String, Object>> selectMapsPage(Page page, Wrapper<JobLog> wrapper) {
        return null;
    }

    /**
     * Unlike getJobLogDetails, this leaves the page untouched and returns null.
     */
    @Override
    public Page<JobLog> selectPage(Page<JobLog> page, Wrapper<JobLog> wrapper) {
        return null;
    }
}
