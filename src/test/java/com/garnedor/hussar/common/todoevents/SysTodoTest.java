package com.garnedor.hussar.common.todoevents;

import static org.hamcrest.Matchers.containsString;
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
 * 待办、已办：只列出当前用户的事件
 */
public class SysTodoTest extends BaseTest {

    private Cookie c;

    /**
     * Always sends page 1 and limit 20, then reads kv as name, value pairs two at a time; callers
     * must pass an even count, e.g. ("taskTypeId", "2") adds one parameter.
     */
    private ResultActions call(String url, String... kv) throws Exception {
        MockHttpServletRequestBuilder r = post(url).cookie(c).param("page", "1").param("limit", "20");
        for (int i = 0; i < kv.length; i += 2) {
            r.param(kv[i], kv[i + 1]);
        }
        return mvc.perform(r);
    }

    @Test
    public void todoAndDone() throws Exception {
        for (String t : new String[]{"sys_todo", "sys_done"}) {
            // Emptying each table first makes the expected counts exact whatever rows existed
            // before.
            jdbc.update("DELETE FROM " + t);
            String sql = "INSERT INTO " + t + " (ID, TASK_NAME, TASK_TYPE_ID, SEND_USER_NAME, RECEIVE_USER_ID, SEND_TIME) VALUES (?,?,?,?,?,?)";
            jdbc.update(sql, "1", "请假审批", "1", "张三", "admin", "2024-01-10 09:00:00");
            jdbc.update(sql, "2", "会议通知", "2", "李四", "admin", "2024-02-10 09:00:00");
            // Row 3 differs from row 1 only in its receiver, so it shows up only if a list ignores
            // the current user.
            jdbc.update(sql, "3", "别人的", "1", "张三", "other", "2024-01-10 09:00:00");
        }
        c = admin();
        mvc.perform(get("/sysTodo/view").cookie(c)).andExpect(content().string(containsString("<option value=\"2\">通知</option>")));
        mvc.perform(get("/sysDone/view").cookie(c)).andExpect(content().string(containsString("已办事件")));
        call("/sysTodo/todoTypeOption").andExpect(jsonPath("$[0].label").value("审批"));

        // Count 2 excludes the other user's row, and data[0] being row 2 (February) means the
        // newest send time comes first; the sender fragment and type 1 or 2 each leave one admin
        // row, and the February window keeps only row 2.
        for (String base : new String[]{"/sysTodo/list", "/sysDone/list"}) {
            call(base).andExpect(jsonPath("$.code").value("0")).andExpect(jsonPath("$.count").value(2))
                    .andExpect(jsonPath("$.data[0].taskName").value("会议通知"));
            call(base, "sendUserName", "张").andExpect(jsonPath("$.count").value(1))
                    .andExpect(jsonPath("$.data[0].id").value("1"));
            call(base, "taskTypeId", "2").andExpect(jsonPath("$.count").value(1))
                    .andExpect(jsonPath("$.data[0].id").value("2"));
            call(base, "startTime", "2024-02-01 00:00:00", "endTime", "2024-02-28 23:59:59")
                    .andExpect(jsonPath("$.count").value(1)).andExpect(jsonPath("$.data[0].id").value("2"));
        }
    }
}
