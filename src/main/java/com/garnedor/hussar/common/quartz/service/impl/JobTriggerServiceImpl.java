/*
 * Spring service for the scheduled-job listing, backed by JobTriggerMapper. Only
 * getJobTriggerDetails does any work: it runs the mapper's paged query and puts the rows on the
 * caller's page. Every generic IService method below it is overridden to return false, null or 0
 * without touching the mapper. So no create, update, delete or plain select happens through this
 * class.
 */
package com.garnedor.hussar.common.quartz.service.impl;

import com.baomidou.mybatisplus.mapper.Wrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.common.quartz.dao.JobTriggerMapper;
import com.garnedor.hussar.common.quartz.model.JobTrigger;
import com.garnedor.hussar.common.quartz.service.IJobTriggerService;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered with Spring's default bean name, derived from the class name, unlike the log service,
 * which names its bean explicitly.
 */
@Service
public class JobTriggerServiceImpl implements IJobTriggerService {

    /**
     * Injected by Spring and used by one method only.
     */
    @Autowired
    private JobTriggerMapper jobTriggerMapper;

    /**
     *
     * @Title: getJobTriggerDetails
     * @Description: 分页查询所有job并返回
     */
    @Override
    public Page<Map<String, Object>> getJobTriggerDetails(Page page, JobTrigger jobTrigger) {
        // The page goes to the mapper first, so its paging settings must be set before this call.
        // The returned list becomes its records, and the same page object is returned.
        page.setRecords(jobTriggerMapper.getJobTriggerDetails(page,jobTrigger));
        return page;
    }

    /**
     * A stub like the rest of the class: it reports failure and inserts nothing, so job triggers
     * cannot be created through this service.
     */
    @Override
    public boolean insert(JobTrigger jobTrigger) {
        return false;
    }

    @Override
    public boolean insertAllColumn(JobTrigger jobTrigger) {
        return false;
    }

    @Override
    public boolean insertBatch(List<JobTrigger> list) {
        return false;
    }

    @Override
    public boolean insertBatch(List<JobTrigger> list, int i) {
        return false;
    }

    public boolean insertOrUpdateBatch(List<JobTrigger> list) {
        return false;
    }

    public boolean insertOrUpdateBatch(List<JobTrigger> list, int i) {
        return false;
    }

    public boolean insertOrUpdateAllColumnBatch(List<JobTrigger> list) {
        return false;
    }

    public boolean insertOrUpdateAllColumnBatch(List<JobTrigger> list, int i) {
        return false;
    }

    /**
     * Deletes also report false and remove nothing.
     */
    @Override
    public boolean deleteById(Serializable serializable) {
        return false;
    }

    public boolean deleteByMap(Map<String, Object> map) {
        return false;
    }

    @Override
    public boolean delete(Wrapper<JobTrigger> wrapper) {
        return false;
    }

    @Override
    public boolean deleteBatchIds(Collection<? extends Serializable> collection) {
        return false;
    }

    @Override
    public boolean updateById(JobTrigger jobTrigger) {
        return false;
    }

    @Override
    public boolean updateAllColumnById(JobTrigger jobTrigger) {
        return false;
    }

    @Override
    public boolean update(JobTrigger jobTrigger, Wrapper<JobTrigger> wrapper) {
        return false;
    }

    @Override
    public boolean updateBatchById(List<JobTrigger> list) {
        return false;
    }

    public boolean updateBatchById(List<JobTrigger> list, int i) {
        return false;
    }

    public boolean updateAllColumnBatchById(List<JobTrigger> list) {
        return false;
    }

    public boolean updateAllColumnBatchById(List<JobTrigger> list, int i) {
        return false;
    }

    @Override
    public boolean insertOrUpdate(JobTrigger jobTrigger) {
        return false;
    }

    @Override
    public boolean insertOrUpdateAllColumn(JobTrigger jobTrigger) {
        return false;
    }

    /**
     * Lookups return null rather than an empty object or list, so callers must check for null.
     */
    @Override
    public JobTrigger selectById(Serializable serializable) {
        return null;
    }

    public List<JobTrigger> selectBatchIds(Collection<? extends Serializable> collection) {
        return null;
    }

    public List<JobTrigger> selectByMap(Map<String, Object> map) {
        return null;
    }

    @Override
    public JobTrigger selectOne(Wrapper<JobTrigger> wrapper) {
        return null;
    }

    public Map<String, Object> selectMap(Wrapper<JobTrigger> wrapper) {
        return null;
    }

    public Object selectObj(Wrapper<JobTrigger> wrapper) {
        return null;
    }

    /**
     * The count is fixed at 0 regardless of the wrapper.
     */
    @Override
    public int selectCount(Wrapper<JobTrigger> wrapper) {
        return 0;
    }

    @Override
    public List<JobTrigger> selectList(Wrapper<JobTrigger> wrapper) {
        return null;
    }

    public Page<JobTrigger> selectPage(Page<JobTrigger> page) {
        return null;
    }

    public List<Map<String, Object>> selectMaps(Wrapper<JobTrigger> wrapper) {
        return null;
    }

    public List<Object> selectObjs(Wrapper<JobTrigger> wrapper) {
        return null;
    }

    public Page<Map<String, Object>> selectMapsPage(Page page, Wrapper<JobTrigger> wrapper) {
        return null;
    }

    /**
     * Returns null instead of the passed page, unlike getJobTriggerDetails.
     */
    @Override
    public Page<JobTrigger> selectPage(Page<JobTrigger> page, Wrapper<JobTrigger> wrapper) {
        return null;
    }
}
