/*
 * Serves the work-calendar page and its JSON endpoints under /calendar: the page view, the
 * event-type dropdown, a date-range query, and creating, editing and deleting SysCalendar rows.
 * Adding a multi-day event first asks the calendar service for any event in the range and refuses
 * on a conflict. It then splits the range into one row per day, up to 31 days. Each of those rows
 * gets the same creator account and creation time. Deleting a whole event removes every row whose
 * START_TIME falls in the given range, while single deletes and edits act on one row.
 */
package com.garnedor.hussar.core.sys.controller;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.garnedor.hussar.core.base.controller.BaseController;
import com.garnedor.hussar.core.base.tips.ErrorTip;
import com.garnedor.hussar.core.base.tips.Tip;
import com.garnedor.hussar.core.constant.HttpCode;
import com.garnedor.hussar.core.shiro.ShiroKit;
import com.garnedor.hussar.core.sys.model.DicSingle;
import com.garnedor.hussar.core.sys.model.SysCalendar;
import com.garnedor.hussar.core.sys.service.ISysCalendarService;
import com.garnedor.hussar.core.sys.service.ISysDicRefService;
import com.garnedor.hussar.core.util.DateUtil;
import com.garnedor.hussar.core.util.ToolUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * <p>
 * 工作日历 前端控制器
 * </p>
 */
@Controller
@RequestMapping("/calendar")
public class WorkCalendarController extends BaseController {

    @Resource
    private ISysCalendarService sysCalendarService;
    @Resource
    private ISysDicRefService sysDicRefService;

    /**
     * Joined with a file name to form the view path, so index resolves to
     * "/core/sys/calendar/default.html".
     */
    private static String PREFIX = "/core/sys/calendar/";

    /**
     * 跳转日历页面
     */
    @RequestMapping("/view")
    public String index() {
        return PREFIX + "default.html";
    }

    /**
     * 事件类型下拉框
     *
     * @return
     */
    @RequestMapping("/calendarEventTypeOption")
    @ResponseBody
    public List<DicSingle> calendarEventTypeOption() {
        // The dictionary type is looked up by its name, and the result is cached by the dictionary
        // service; an unknown type name yields an empty list.
        return sysDicRefService.getDictByType("calendar_event_type");
    }

    /**
     * 获取时间段内的事件
     *
     * @return
     */
    @RequestMapping("/list")
    @ResponseBody
    public List<SysCalendar> eventsList() {
        String startTime = super.getPara("startTime").trim();
        String endTime = super.getPara("endTime").trim();
        // Blank parameters become null bounds instead of being parsed; values are read as day-only
        // text with no time part.
        Date start = ToolUtil.isEmpty(startTime) ? null : DateUtil.parse(startTime, "yyyy-MM-dd");
        Date end = ToolUtil.isEmpty(endTime) ? null : DateUtil.parse(endTime, "yyyy-MM-dd");
        return sysCalendarService.getEventsBetweenDate(start, end);
    }

    //新增事件
    @RequestMapping("/addEvent")
    @ResponseBody
    public Tip addEvent(SysCalendar sysCalendar) {
        //判断时间范围内是否已有事件
        List<SysCalendar> calendarList = sysCalendarService.getEventsBetweenDate(sysCalendar.getStartTime(), sysCalendar.getEndTime());
        // A single existing event anywhere in the range rejects the whole request before any row
        // is written.
        if(ToolUtil.isNotEmpty(calendarList)){
            return new ErrorTip(HttpCode.CONFLICT.value(), "保存失败！（该时间范围内已存在事件）");
        }
        //按天拆分，时间范围不能超过一个月
        List<Date> list = getBetweenDates(sysCalendar.getStartTime(), sysCalendar.getEndTime());
        // getBetweenDates counts both ends, so a range from the 1st to the 31st gives 31 entries
        // and is accepted, while one more day gives 32 and is rejected.
        if(list.size() > 31){
            return new ErrorTip(HttpCode.CONFLICT.value(), "保存失败！（新增时间范围不能超过一个月）");
        }

        // Taken once so that every row created by this request shares the same creation time.
        Date createTime = new Date();
        String creator = ShiroKit.getUser().getAccount();//创建人账号

        // Each day becomes its own row carrying only that day's start time, with the title and
        // className copied; no end time is set on these rows.
        for(Date start : list){
            SysCalendar cal = new SysCalendar();
            cal.setTitle(sysCalendar.getTitle());
            cal.setClassName(sysCalendar.getClassName());
            cal.setCreator(creator);
            cal.setCreateTime(createTime);
            cal.setStartTime(start);
            sysCalendarService.insert(cal);
        }

        return SUCCESS_TIP;
    }

    //点击日历格子新增事件
    @RequestMapping("/addOneEvent")
    @ResponseBody
    public Tip addOneEvent(SysCalendar sysCalendar) {

        sysCalendarService.insert(sysCalendar);

        return SUCCESS_TIP;
    }

    //编辑事件
    @RequestMapping("/editEvent")
    @ResponseBody
    public Tip editEvent(SysCalendar sysCalendar) {

        sysCalendarService.updateById(sysCalendar);

        return SUCCESS_TIP;
    }

    //删除事件（整个事件）
    @RequestMapping("/delEvent")
    @ResponseBody
    public Tip delEvent(SysCalendar sysCalendar) {

        // Only the start and end times of the argument are used, so every row whose START_TIME
        // lies in that inclusive range is deleted, including rows created by other requests.
        sysCalendarService.delete(new EntityWrapper().ge("START_TIME", sysCalendar.getStartTime()).le("START_TIME", sysCalendar.getEndTime()));

        return SUCCESS_TIP;
    }

    //删除单条事件
    @RequestMapping("/delOneEvent")
    @ResponseBody
    public Tip delOneEvent(String id) {

        sysCalendarService.deleteById(id);

        return SUCCESS_TIP;
    }

    /**
     * 根据开始时间和结束时间返回时间段内每天的时间集合
     *
     * @param startDate 开始时间
     * @param endDate   结束时间
     * @return List
     */
    public List<Date> getBetweenDates(Date startDate, Date endDate) {
        // Steps one calendar day at a time from startDate, keeping its time of day, and includes
        // every step not later than endDate. For example, 10:00 on day 1 to 09:00 on day 3 gives
        // day 1 and day 2 at 10:00, because day 3 at 10:00 is past the end. A start after the end
        // gives an empty list. Both dates must be non-null.
        List<Date> result = new ArrayList<>();
        Calendar tempStart = Calendar.getInstance();
        tempStart.setTime(startDate);
        while (startDate.getTime() <= endDate.getTime()) {
            result.add(tempStart.getTime());
            tempStart.add(Calendar.DAY_OF_YEAR, 1);
            startDate = tempStart.getTime();
        }
        return result;
    }

}
