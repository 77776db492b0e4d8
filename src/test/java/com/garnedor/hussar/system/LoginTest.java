/*
 * Checks sign-in, session and permission behaviour through MockMvc, using the inherited admin and
 * login helpers and jdbc. Side effects are confirmed by reading the security log and online
 * history tables, comparing counts before and after because those tables keep rows across runs.
 * Tests that change shared state, namely the login lock cache and the session flags on
 * GlobalProperties, restore it in finally blocks so later tests still see a default setup where
 * admin can sign in.
 */
package com.garnedor.hussar.system;

import static org.hamcrest.Matchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.garnedor.hussar.BaseTest;
import com.garnedor.hussar.config.properties.GlobalProperties;
import com.garnedor.hussar.core.shiro.lock.LoginLock;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class LoginTest extends BaseTest {

    /**
     * The kick-out test changes these flags at runtime and expects the next requests to follow
     * them.
     */
    @Autowired
    private GlobalProperties globalProperties;

    /**
     * Used only to clear the admin lock left by the lockout test.
     */
    @Autowired
    private LoginLock loginLock;

    /**
     * Counts admin's security log rows of one type; callers compare against a count taken earlier.
     */
    private int logs(String type) {
        return jdbc.queryForObject("SELECT COUNT(*) FROM sys_security_log WHERE LOG_TYPE = ? AND USER_NAME = 'admin'", Integer.class, type);
    }

    @Test
    public void loginPageAndCheckCode() throws Exception {
        mvc.perform(get("/login")).andExpect(status().isOk()).andExpect(content().string(containsString("name=\"password\"")));
        mvc.perform(get("/kaptcha")).andExpect(status().isOk()).andExpect(content().contentType("image/jpeg"));
        mvc.perform(get("/")).andExpect(redirectedUrl("/login"));
    }

    @Test
    public void signInShowsMenuAndSignOutEndsSession() throws Exception {
        // The test expects exactly one new row of each of these types after one sign-in and one
        // sign-out.
        int logins = logs("05");
        int exits = logs("06");
        Cookie session = admin();
        mvc.perform(get("/").cookie(session)).andExpect(status().isOk())
                .andExpect(content().string(containsString("/logout")))
                .andExpect(content().string(containsString("/deptDict")));
        mvc.perform(get("/logout").cookie(session));
        mvc.perform(get("/").cookie(session)).andExpect(redirectedUrl("/login"));
        // Pauses before counting so log rows that are written after the responses return are still
        // included.
        Thread.sleep(500);
        assertEquals(logins + 1, logs("05"));
        assertEquals(exits + 1, logs("06"));
    }

    @Test
    public void secondSignInSameSession() throws Exception {
        Cookie session = admin();
        // Signing in again on an already signed-in session still redirects home, and the count
        // below expects it to leave just one online history row for that session ID.
        mvc.perform(post("/login").cookie(session).param("username", ADMIN).param("password", ADMIN_PASSWORD))
                .andExpect(redirectedUrl("/"));
        mvc.perform(get("/").cookie(session)).andExpect(status().isOk());
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT COUNT(*) FROM sys_online_hist WHERE SESSION_ID = ?", Integer.class, session.getValue()));
    }

    @Test
    public void wrongPasswordRefusedAndLockAfterTries() throws Exception {
        try {
            // With a limit of 5, five wrong passwords each get the wrong-credentials message and
            // the sixth attempt is refused as locked even with the correct password.
            for (int i = 0; i < globalProperties.getTryLoginTime(); i++) {
                mvc.perform(post("/login").param("username", ADMIN).param("password", "wrong"))
                        .andExpect(content().string(containsString("账号或密码错误")));
            }
            mvc.perform(post("/login").param("username", ADMIN).param("password", ADMIN_PASSWORD))
                    .andExpect(content().string(containsString("禁止登录")));
        } finally {
            // Runs even if an assertion fails, so admin can sign in for later tests.
            loginLock.removeUserCache(ADMIN);
        }
    }

    @Test
    public void secondSignInKicksOut() throws Exception {
        // With the session limit on and kickoutAfter false, the newer sign-in wins and the older
        // session is sent to /exception/repeat.
        globalProperties.setSessionLimit(true);
        try {
            globalProperties.setKickoutAfter(false);
            Cookie first = admin();
            Cookie second = admin();
            mvc.perform(get("/").cookie(first)).andExpect(redirectedUrl("/exception/repeat"));
            mvc.perform(get("/").cookie(second)).andExpect(status().isOk());

            // With kickoutAfter true the existing session wins, so the new one is refused until
            // second signs out, after which fourth gets in.
            globalProperties.setKickoutAfter(true);
            Cookie third = admin();
            mvc.perform(get("/").cookie(third)).andExpect(redirectedUrl("/exception/repeat"));
            mvc.perform(get("/").cookie(second)).andExpect(status().isOk());
            mvc.perform(get("/logout").cookie(second));
            Cookie fourth = admin();
            mvc.perform(get("/").cookie(fourth)).andExpect(status().isOk());
        } finally {
            globalProperties.setSessionLimit(false);
            globalProperties.setKickoutAfter(false);
        }
    }

    @Test
    public void permissionsAndErrorTip() throws Exception {
        Cookie session = admin();
        mvc.perform(get("/license/view").cookie(session)).andExpect(status().isOk());
        // A move request without parameters is answered with JSON code 400 and a message rather
        // than an error page.
        mvc.perform(post("/menu/singleMove").cookie(session))
                .andExpect(jsonPath("$.code").value(400)).andExpect(jsonPath("$.message").isNotEmpty());

        // INSERT IGNORE lets reruns pass when the row already exists; no role rows are added, so
        // this user reaches the home page but none of the guarded URLs.
        jdbc.update("INSERT IGNORE INTO US_B_USER_DICT (S_USERID, S_STUFFID, S_USERNAME, S_PWD, C_PLANFLAG) VALUES ('t_noperm', '00000000001', 'noperm', 'pw', '0')");
        Cookie other = login("noperm", "pw");
        mvc.perform(get("/").cookie(other)).andExpect(status().isOk());
        mvc.perform(get("/license/view").cookie(other)).andExpect(status().isForbidden());
        // 改动组织、角色资源、全部密码与菜单顺序的请求同样要求权限
        for (String url : new String[]{"/orgMain/orgTreeChange", "/roleManager/saveResource", "/user/resetAllPwd", "/menu/singleMove"}) {
            mvc.perform(post(url).cookie(other)).andExpect(status().isForbidden());
        }
    }
}
