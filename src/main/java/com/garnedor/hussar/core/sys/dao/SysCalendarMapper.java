package com.garnedor.hussar.core.sys.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.garnedor.hussar.core.sys.model.SysCalendar;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 工作日历 Mapper 接口
 * </p>
 */
public interface SysCalendarMapper extends BaseMapper<SysCalendar> {
    /**
     * 获取事件列表
     * @return
     */
    List<SysCalendar> getEventsList();

    /**
     * 获取时间段内的事件
     * @return
     */
    List<SysCalendar> getEventsBetweenDate(@Param("startTime") Date startTime, @Param("endTime") Date endTime);

}
