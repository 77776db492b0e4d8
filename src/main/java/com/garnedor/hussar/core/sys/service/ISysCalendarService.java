package com.garnedor.hussar.core.sys.service;

import com.baomidou.mybatisplus.service.IService;
import com.garnedor.hussar.core.sys.model.SysCalendar;

import java.util.Date;
import java.util.List;

/**
 * <p>
 * 工作日历 服务类
 * </p>
 */
public interface ISysCalendarService extends IService<SysCalendar> {
    /**
     * 获取事件列表
     * @return
     */
    List<SysCalendar> getEventsList();
    /**
     * 获取时间段内的事件
     * @return
     */
    List<SysCalendar> getEventsBetweenDate(Date startTime, Date endTime);
}
