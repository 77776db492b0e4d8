/*
 * Covers user pages, user maintenance, password change and reset, and password recovery through
 * MockMvc with an admin cookie. setUp deletes p1u users from six tables and clears admin's
 * password history. It then restores admin's PASSWORD to ADMIN_PWD and IS_SYS to '1' before taking
 * the cookie, so tests that change either start from the same state. The password endpoints take a
 * single data parameter holding an &-joined query string, Base64-encoded by b64.
 */
package com.garnedor.hussar.bsp.permit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.garnedor.hussar.BaseTest;

import java.util.Base64;

import javax.servlet.http.Cookie;

import org.junit.Before;
import org.junit.Test;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * 用户、口令与二次认证
 */
public class SysUsersTest extends BaseTest {

    /**
     * The stored PASSWORD value that setUp and the end of passwordRules write back for admin. New
     * users receive the same stored value, as checked at 400.
     */
    private static final String ADMIN_PWD = "df868a1c7f7dbfe305adc9c8edae9c8b";
    private Cookie c;

    @Before
    public void setUp() throws Exception {
        for (String t : new String[]{"sys_users", "sys_user_role", "sys_userrole_audit", "sys_user_proxy", "sys_password_hist", "sys_get_back_password"}) {
            jdbc.update("DELETE FROM " + t + " WHERE USER_ID LIKE 'p1u%'");
        }
        // Admin's history is cleared so that passwords set by earlier runs cannot trigger the
        // reuse checks in passwordRules.
        jdbc.update("DELETE FROM sys_password_hist WHERE USER_ID = 'admin'");
        jdbc.update("UPDATE sys_users SET PASSWORD = ?, IS_SYS = '1' WHERE USER_ID = 'admin'", ADMIN_PWD);
        c = admin();
    }

    private String call(MockHttpServletRequestBuilder r) throws Exception {
        MvcResult res = mvc.perform(r.cookie(c)).andReturn();
        // The builder's toString is the failure message when the status is not 200.
        assertEquals(r.toString(), 200, res.getResponse().getStatus());
        return res.getResponse().getContentAsString();
    }

    private String call(String url, String... kv) throws Exception {
        MockHttpServletRequestBuilder r = post(url);
        for (int i = 0; i < kv.length; i += 2) {
            r.param(kv[i], kv[i + 1]);
        }
        return call(r);
    }

    private static String b64(String s) {
        // getBytes uses the platform charset. The strings encoded here are ASCII.
        return Base64.getEncoder().encodeToString(s.getBytes());
    }

    private String addUser(String id, String roleIds) throws Exception {
        return call("/user/add", "userId", id, "userName", "测试" + id, "corporationId", "1", "roleIds", roleIds, "proxys", "", "byProxys", "");
    }

    @Test
    public void pagesAndLists() throws Exception {
        for (String p : new String[]{"/user/view", "/user/chpwd", "/user/chpwdonpage", "/user/pageResetAllPwd", "/user/pageUserInfo", "/user/setgbpwd", "/exception/noPermission", "/getBackPwd/view"}) {
            assertTrue(p, call(p).contains("<h1>"));
        }
        assertTrue(call("/exception/repeat").contains("admin"));
        assertTrue(call("/user/userTree").contains("\"11\""));
        String list = call("/user/userList", "page", "1", "limit", "10", "userId", "adm", "userName", "");
        // code is returned as the string "0". ADMIN_PWD begins with df, and the last check
        // confirms the stored password value is not listed.
        assertTrue(list.contains("\"code\":\"0\"") && list.contains("\"userId\":\"admin\"") && !list.contains("password\":\"df"));
        assertTrue(call("/user/currentUserInfo").contains("superadmin"));
    }

    @Test
    public void addEditDeleteUser() throws Exception {
        assertTrue(addUser("p1u1", "superadmin").contains("\"code\":200"));
        assertTrue(addUser("p1u1", "").contains("该用户名已存在"));
        // Adding a user with a role records a pending audit row, STATUS '0' with OPS_TYPE '1', for
        // that role.
        assertEquals("superadmin", jdbc.queryForObject(
                "SELECT ROLE_ID FROM sys_userrole_audit WHERE USER_ID = 'p1u1' AND STATUS = '0' AND OPS_TYPE = '1'", String.class));
        assertEquals(ADMIN_PWD, jdbc.queryForObject("SELECT PASSWORD FROM sys_users WHERE USER_ID = 'p1u1'", String.class));
        addUser("p1u2", "");
        call("/user/edit", "userId", "p1u2", "userName", "改名", "corporationId", "1", "roleIds", "", "proxys", "p1u1", "byProxys", "");
        assertEquals("改名", jdbc.queryForObject("SELECT USER_NAME FROM sys_users WHERE USER_ID = 'p1u2'", String.class));
        assertTrue(call("/user/userInfo", "id", "p1u2").contains("p1u1"));
        // Moves p1u2 to department 9. The parameters carry the suffix 3.
        call("/user/changeOrg", "userId3", "p1u2", "corporationId3", "9", "permitId3", "");
        assertEquals("9", jdbc.queryForObject("SELECT DEPARTMENT_ID FROM sys_users WHERE USER_ID = 'p1u2'", String.class));
        // treeInfo is a JSON array of id/userOrder objects, and the string "7" is stored as the
        // number 7.
        call("/user/saveUserOrder", "treeInfo", "[{\"id\":\"p1u2\",\"userOrder\":\"7\"}]");
        assertEquals(7, jdbc.queryForObject("SELECT USER_ORDER FROM sys_users WHERE USER_ID = 'p1u2'", Integer.class).intValue());
        assertTrue(call("/user/orderTree", "orgId", "9").contains("p1u2"));
        // Copying admin's roles queues a review row for superadmin on p1u2.
        call("/user/copyRole", "copyFrom", "admin", "copyTo", "p1u2");
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM sys_userrole_audit WHERE USER_ID = 'p1u2' AND ROLE_ID = 'superadmin'", Integer.class).intValue());
        // 删除：管理员、当前用户不能删
        assertTrue(call("/user/delete", "userId", "admin").contains("不能删除管理员用户"));
        // With IS_SYS '1', admin is refused as an administrator. Clearing the flag exposes the
        // second check, that the current user cannot be deleted, and the flag is restored right
        // after.
        jdbc.update("UPDATE sys_users SET IS_SYS = '0' WHERE USER_ID = 'admin'");
        assertTrue(call("/user/delete", "userId", "admin").contains("不能删除当前用户"));
        jdbc.update("UPDATE sys_users SET IS_SYS = '1' WHERE USER_ID = 'admin'");
        assertTrue(call("/user/delete", "userId", "p1u2").contains("\"code\":200"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM sys_users WHERE USER_ID = 'p1u2'", Integer.class).intValue());
        // Deleting the user also removes its proxy rows.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM sys_user_proxy WHERE USER_ID = 'p1u2'", Integer.class).intValue());
    }

    @Test
    public void passwordRules() throws Exception {
        String upd = "/user/updatePwd";
        assertTrue(call(upd, "data", b64("old_pwd=123456&new_pwd=abc111&c_pwd=abc112")).contains("两次输入的密码不一致"));
        assertTrue(call(upd, "data", b64("old_pwd=000000&new_pwd=abc111&c_pwd=abc111")).contains("原密码输入错误"));
        assertTrue(call(upd, "data", b64("old_pwd=123456&new_pwd=123456&c_pwd=123456")).contains("不能和默认密码相同"));
        // Succeeds and changes admin's password to abc111, which the later calls use as the old
        // password.
        assertTrue(call(upd, "data", b64("old_pwd=123456&new_pwd=abc111&c_pwd=abc111")).contains("\"code\":200"));
        assertTrue(call(upd, "data", b64("old_pwd=abc111&new_pwd=abc111&c_pwd=abc111")).contains("的密码相同"));
        // 空密码与含 = 的密码
        assertTrue(call(upd, "data", b64("old_pwd=abc111&new_pwd=&c_pwd=x")).contains("两次输入的密码不一致"));
        // "a=b" and "a=c" are reported as different, so a value is kept whole after its first '='.
        // If it were cut at the second '=', both would read "a" and match.
        assertTrue(call(upd, "data", b64("old_pwd=abc111&new_pwd=a=b&c_pwd=a=c")).contains("两次输入的密码不一致"));
        // repeatPwd answers YES for abc111, the password set at 428, and NO for 123456.
        assertEquals("NO", call("/exception/repeatPwd", "cipher", b64("123456")));
        assertEquals("YES", call("/exception/repeatPwd", "cipher", b64("abc111")));
        // 重置密码
        addUser("p1u3", "");
        // admin_pwd must be the current admin password, abc111. Naming one user id gives a reply
        // mentioning one user.
        String reset = call("/user/resetAllPwd", "data", b64("admin_pwd=abc111&new_pwd=x12345&c_pwd=x12345&userIds=p1u3"));
        assertTrue(reset, reset.contains("1个用户"));
        assertTrue(call("/user/resetAllPwd", "data", b64("admin_pwd=bad&new_pwd=x1&c_pwd=x1&userIds=p1u3")).contains("您的密码输入错误"));
        // 找回密码
        call("/user/setGetBackPwd", "ques", "q?", "key", "k!");
        assertEquals("k!", jdbc.queryForObject("SELECT P_KEY FROM sys_get_back_password WHERE USER_ID = 'admin'", String.class));
        assertTrue(call("/getBackPwd/validateKey", "userId", "admin", "pQues", "q?", "pKey", "k!").contains("\"code\":200"));
        assertTrue(call("/getBackPwd/validateKey", "userId", "admin", "pQues", "q?", "pKey", "no").contains("\"code\":500"));
        assertTrue(call("/getBackPwd/getQues", "userId", "admin", "kaptcha", "zz").contains("验证码输入错误"));
        // 只有本会话中答对密保的账号可以重置
        assertTrue(call("/getBackPwd/setNewPwd", "userId", "p1u3", "data", b64("new_pwd=y12345&c_pwd=y12345")).contains("请先验证密保答案"));
        // Admin succeeds because its answer was validated at 443 in the same session.
        assertTrue(call("/getBackPwd/setNewPwd", "userId", "admin", "data", b64("new_pwd=y12345&c_pwd=y12345")).contains("\"code\":200"));
        // Removes the recovery row and restores admin's password for the other tests.
        jdbc.update("DELETE FROM sys_get_back_password WHERE USER_ID = 'admin'");
        jdbc.update("UPDATE sys_users SET PASSWORD = ? WHERE USER_ID = 'admin'", ADMIN_PWD);
    }
}
