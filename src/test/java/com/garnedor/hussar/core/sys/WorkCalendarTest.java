/*
 * Exercises the work-calendar endpoints as the admin user, posting form parameters and checking
 * both the JSON replies and the sys_calendar rows they leave behind. The single test runs in a
 * fixed order: it clears events from 2030 on, adds a range split into one row per day, checks the
 * overlap and 31-day refusals, then adds, edits and deletes one event and finally deletes a date
 * range. Each later count depends on the rows the earlier steps left.
 */
package com.garnedor.hussar.core.sys;

import static org.hamcrest.Matchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.garnedor.hussar.BaseTest;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * 工作日历
 */
public class WorkCalendarTest extends BaseTest {

    /**
     * Admin session cookie, assigned inside the test before the first call; call sends it with
     * every request.
     */
    private Cookie c;

    /**
     * kv alternates parameter names and values, so call(url, "id", "7") sends id=7; an odd length
     * throws at kv[i + 1].
     */
    private ResultActions call(String url, String... kv) throws Exception {
        MockHttpServletRequestBuilder r = post(url).cookie(c);
        for (int i = 0; i < kv.length; i += 2) {
            r.param(kv[i], kv[i + 1]);
        }
        return mvc.perform(r);
    }

    private int count(String from, String to) {
        // BETWEEN is inclusive on both ends, so a day-long range such as 2030-01-10 to 2030-01-12
        // counts all three days.
        return jdbc.queryForObject("SELECT COUNT(*) FROM sys_calendar WHERE START_TIME BETWEEN ? AND ?", Integer.class, from, to);
    }

    @Test
    public void calendar() throws Exception {
        // Removes leftovers from earlier runs so the exact counts below start from an empty 2030.
        jdbc.update("DELETE FROM sys_calendar WHERE START_TIME >= '2030-01-01'");
        c = admin();
        mvc.perform(get("/calendar/view").cookie(c))
                .andExpect(content().string(containsString("<option value=\"event-meeting\">会议</option>")));
        call("/calendar/calendarEventTypeOption").andExpect(jsonPath("$.length()").value(3))
                .andExpect(jsonPath("$[0].value").value("event-work"));

        // 按天拆分新增
        call("/calendar/addEvent", "title", "培训", "className", "event-work", "startTime", "2030-01-10", "endTime", "2030-01-12")
                .andExpect(jsonPath("$.code").value(200));
        // January 10 to 12 inclusive gives three rows, one per day.
        assertEquals(3, count("2030-01-01", "2030-01-31"));
        assertEquals("admin", jdbc.queryForObject("SELECT DISTINCT CREATOR FROM sys_calendar WHERE TITLE = '培训'", String.class));
        // Starting the listing at January 11 leaves only the rows for the 11th and 12th.
        call("/calendar/list", "startTime", "2030-01-11", "endTime", "2030-01-31").andExpect(jsonPath("$.length()").value(2))
                .andExpect(jsonPath("$[0].title").value("培训")).andExpect(jsonPath("$[0].className").value("event-work"));

        // 范围内已有事件、超过31天：拒绝
        call("/calendar/addEvent", "title", "x", "className", "event-work", "startTime", "2030-01-12", "endTime", "2030-01-14")
                .andExpect(jsonPath("$.code").value(409));
        // March 1 to April 1 inclusive is 32 days, one over the limit, so it is refused and the
        // next count shows no partial rows.
        call("/calendar/addEvent", "title", "x", "className", "event-work", "startTime", "2030-03-01", "endTime", "2030-04-01")
                .andExpect(jsonPath("$.code").value(409));
        assertEquals(0, count("2030-03-01", "2030-04-30"));
        call("/calendar/addEvent", "title", "月", "className", "event-work", "startTime", "2030-05-01", "endTime", "2030-05-31")
                .andExpect(jsonPath("$.code").value(200));
        // May 1 to 31 is exactly 31 days, the largest accepted range, giving 31 rows.
        assertEquals(31, count("2030-05-01", "2030-05-31"));

        // 单条新增、修改、删除
        call("/calendar/addOneEvent", "title", "会", "className", "event-meeting", "startTime", "2030-02-01")
                .andExpect(jsonPath("$.code").value(200));
        // The ID is read back by its unique title because the add reply is not used for it.
        String id = jdbc.queryForObject("SELECT ID FROM sys_calendar WHERE TITLE = '会'", String.class);
        call("/calendar/editEvent", "id", id, "title", "例会").andExpect(jsonPath("$.code").value(200));
        assertEquals("例会", jdbc.queryForObject("SELECT TITLE FROM sys_calendar WHERE ID = ?", String.class, id));
        call("/calendar/delOneEvent", "id", id).andExpect(jsonPath("$.code").value(200));
        assertEquals(0, count("2030-02-01", "2030-02-28"));

        // 删除一段时间内的事件
        call("/calendar/delEvent", "startTime", "2030-01-11", "endTime", "2030-01-12").andExpect(jsonPath("$.code").value(200));
        // Deleting the 11th and 12th leaves only the January 10 row of the three.
        assertEquals(1, count("2030-01-01", "2030-01-31"));
    }
}
