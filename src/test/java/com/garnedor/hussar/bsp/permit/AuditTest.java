/*
 * Checks the audit pages as the admin user: interface users and their business log entries, the
 * security log, and online sessions with their history. Every list call posts page 1 with up to 20
 * rows. Log rows are written asynchronously, so assertions on them go through awaitLog, which
 * polls sys_security_log until a matching row appears. The online test opens three sessions, so it
 * can stop one from another, log one out and keep one as the caller.
 */
package com.garnedor.hussar.bsp.permit;

import static org.hamcrest.Matchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.garnedor.hussar.BaseTest;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * 业务日志、安全日志、在线用户及历史、接口用户
 */
public class AuditTest extends BaseTest {

    private ResultActions call(Cookie c, String url, String... kv) throws Exception {
        // page and limit are added to every call, including view pages, which do not need them.
        MockHttpServletRequestBuilder r = post(url).cookie(c).param("page", "1").param("limit", "20");
        for (int i = 0; i < kv.length; i += 2) {
            r.param(kv[i], kv[i + 1]);
        }
        return mvc.perform(r);
    }

    /** 日志异步写入，等待满足条件的行出现 */
    private String awaitLog(String where, Object... args) throws InterruptedException {
        // Up to 50 tries with 100 ms sleeps between misses, about 5 seconds. where is pasted into
        // the SQL and args bind its placeholders. A miss returns null, which the callers'
        // assertNotNull turns into a failure.
        for (int i = 0; i < 50; i++) {
            java.util.List<String> ids = jdbc.queryForList("SELECT LOG_ID FROM sys_security_log WHERE " + where, String.class, args);
            if (!ids.isEmpty()) {
                return ids.get(0);
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void interfaceUsersAndBusinessLog() throws Exception {
        Cookie c = admin();
        // A nanoTime-based name keeps the interface user unique across runs.
        String n = "i" + System.nanoTime();
        call(c, "/interfaceManager/view").andExpect(content().string(containsString("接口管理")));
        call(c, "/interfaceManager/add", "userName", n, "sysName", "s", "sysUrl", "http://s", "isLock", "0")
                .andExpect(jsonPath("$.code").value(200));
        // Adding the same user name again returns code 500.
        call(c, "/interfaceManager/add", "userName", n, "sysName", "s").andExpect(jsonPath("$.code").value(500));
        String uid = jdbc.queryForObject("SELECT USER_ID FROM sys_interface_user WHERE USER_NAME=?", String.class, n);
        call(c, "/interfaceManager/list", "name", n).andExpect(jsonPath("$.count").value(1));
        call(c, "/interfaceManager/selectInUser", "userId", uid).andExpect(jsonPath("$.userName").value(n));
        // oldName carries the current name so the rename from n to n + "x" can be told apart from
        // a clash.
        call(c, "/interfaceManager/edit", "userId", uid, "oldName", n, "userName", n + "x", "sysName", "s", "sysUrl", "http://s", "isLock", "1")
                .andExpect(jsonPath("$.code").value(200));
        assertEquals("1", jdbc.queryForObject("SELECT IS_LOCK FROM sys_interface_user WHERE USER_ID=?", String.class, uid));

        // 修改日志：主键及与修改前对象的差异，字段名取自 InterfaceManagerDict
        assertNotNull(awaitLog("LOG_TYPE='03' AND USER_NAME='admin' AND LOG_CONTENT LIKE ?",
                "%用户id=" + uid + "%接口用户名称:" + n + "->" + n + "x%是否锁定:0->1%"));
        call(c, "/interfaceManager/delByIds", "id", uid).andExpect(jsonPath("$.code").value(200));
        call(c, "/interfaceManager/list", "name", n).andExpect(jsonPath("$.count").value(0));
        // The batch delete is expected to leave a type '02' entry.
        assertNotNull(awaitLog("LOG_TYPE='02' AND LOG_CONTENT LIKE '%批量删除用户接口%'"));
    }

    @Test
    public void securityLog() throws Exception {
        Cookie c = admin();
        // The session id is the JSESSIONID value; the log and online tables key rows by it.
        String sid = c.getValue();
        call(c, "/securityLog/view").andExpect(content().string(containsString("安全日志")));
        call(c, "/securityLog/view2/" + sid).andExpect(content().string(containsString(sid)));
        call(c, "/securityLog/logTypeOption").andExpect(content().string(containsString("登录失败")));
        // Both entries are tied to this session id. The id of the '04' entry is kept for the
        // detail lookup below.
        assertNotNull(awaitLog("LOG_TYPE='05' AND SESSION_ID=?", sid));
        String logId = awaitLog("LOG_TYPE='04' AND SESSION_ID=? AND LOG_CONTENT LIKE '%会话追踪页面%'", sid);
        assertNotNull(logId);
        // userAcount "adm" is a partial account, and a start date in 2000 excludes nothing, so the
        // first row must belong to this session.
        call(c, "/securityLog/list", "sessionId", sid, "logType", "04", "userAcount", "adm", "dateStart", "2000-01-01 00:00:00")
                .andExpect(jsonPath("$.code").value("0")).andExpect(jsonPath("$.data[0].sessionId").value(sid));
        // An end date in 2000 lies before any entry written by this test, so the count is 0.
        call(c, "/securityLog/list", "sessionId", sid, "dateEnd", "2000-01-01 00:00:00").andExpect(jsonPath("$.count").value(0));
        call(c, "/securityLog/cmdDetail", "logId", logId).andExpect(jsonPath("$.logId").value(logId))
                .andExpect(jsonPath("$.userName").value("admin"));
    }

    @Test
    public void onlineUsersAndHistory() throws Exception {
        // Three logins give three distinct sessions: c1 makes the calls, c2 is stopped and c3 logs
        // out.
        Cookie c1 = admin();
        Cookie c2 = admin();
        Cookie c3 = admin();
        call(c1, "/online/view").andExpect(content().string(containsString("在线用户")));
        call(c1, "/online/list", "userId", "admin").andExpect(jsonPath("$.code").value("0"));
        assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM sys_online WHERE SESSION_ID=? AND USER_ID='admin'", Integer.class, c2.getValue()));

        // 不能终止当前会话；终止其他会话后其在线记录删除、历史记下退出时间
        call(c1, "/online/stopSession", "ids", c2.getValue() + "," + c1.getValue()).andExpect(jsonPath("$.code").value(500));
        call(c1, "/online/stopSession", "ids", c2.getValue()).andExpect(jsonPath("$.code").value(200));
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM sys_online WHERE SESSION_ID=?", Integer.class, c2.getValue()));
        // queryForObject needs exactly one history row for the session, with a logoff time set.
        assertNotNull(jdbc.queryForObject("SELECT LOGOFF_TIME FROM sys_online_hist WHERE SESSION_ID=?", Object.class, c2.getValue()));
        // The stopped session is no longer signed in, so a page request gets a redirect instead of
        // the page.
        mvc.perform(get("/online/view").cookie(c2)).andExpect(status().is3xxRedirection());

        // 退出登录同样记下退出时间
        mvc.perform(get("/logout").cookie(c3));
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM sys_online WHERE SESSION_ID=?", Integer.class, c3.getValue()));
        assertNotNull(jdbc.queryForObject("SELECT LOGOFF_TIME FROM sys_online_hist WHERE SESSION_ID=?", Object.class, c3.getValue()));

        call(c1, "/onlineHist/view").andExpect(content().string(containsString("在线用户历史")));
        // A start time in 2000 keeps all of admin's history rows; an end time in 2000 leaves none.
        call(c1, "/onlineHist/list", "userId", "admin", "startTime", "2000-01-01 00:00:00")
                .andExpect(jsonPath("$.code").value("0")).andExpect(jsonPath("$.data[0].userId").value("admin"));
        call(c1, "/onlineHist/list", "endTime", "2000-01-01 00:00:00").andExpect(jsonPath("$.count").value(0));
    }
}
