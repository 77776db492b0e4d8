/*
 * Calendar service whose two queries forward directly to the mapper's own SQL, while insert,
 * update, delete and select-by-wrapper come from the MyBatis-Plus ServiceImpl base class.
 */
package com.garnedor.hussar.core.sys.service.impl;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.garnedor.hussar.core.sys.dao.SysCalendarMapper;
import com.garnedor.hussar.core.sys.model.SysCalendar;
import com.garnedor.hussar.core.sys.service.ISysCalendarService;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 工作日历 服务实现类
 * </p>
 */
@Service
public class SysCalendarServiceImpl extends ServiceImpl<SysCalendarMapper, SysCalendar> implements ISysCalendarService {

    /**
     * Injected directly so the custom mapper methods, which the base service interface does not
     * expose, can be called.
     */
    @Resource
    private SysCalendarMapper sysCalendarMapper;

    @Override
    public List<SysCalendar> getEventsList() {
        return sysCalendarMapper.getEventsList();
    }

    @Override
    public List<SysCalendar> getEventsBetweenDate(Date startTime, Date endTime) {
        // Both bounds are passed through unchanged, including null ones from blank request
        // parameters.
        return sysCalendarMapper.getEventsBetweenDate(startTime, endTime);
    }
}
