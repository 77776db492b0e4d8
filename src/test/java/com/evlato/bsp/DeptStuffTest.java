/*
 * Drives the department, staff, own-password, staff-card and face endpoints end to end through
 * MockMvc as the admin, then checks the rows directly with JDBC. Each test first removes or
 * disables rows left by earlier runs and puts back what it changes, often in finally blocks, so a
 * rerun starts from the same state. Steps inside a test depend on each other: ids read back after
 * an add feed the later update, move and delete calls.
 */
package com.evlato.bsp;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasItem;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.garnedor.hussar.BaseTest;
import com.garnedor.hussar.HussarApplication;

import java.util.Base64;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * Departments, staff and their accounts, own password, card and face pages.
 */
@SpringBootTest(classes = HussarApplication.class, properties = "hussar.kaptcha-open=false")
public class DeptStuffTest extends BaseTest {

    /**
     * Returns the single value of a one-row, one-column query. Spring's queryForObject throws when
     * no row or several rows match, which is why the names used in lookups are cleared first.
     */
    private String one(String sql, Object... args) {
        return jdbc.queryForObject(sql, String.class, args);
    }

    @Test
    public void departments() throws Exception {
        // Marks older test departments as disabled so the lookups below, which filter on
        // C_ABLEFLAG='0', find only the rows this run adds.
        jdbc.update("UPDATE US_B_DEPT_DICT SET C_ABLEFLAG='1' WHERE S_DEPTNAME LIKE '测试部门%'");
        Cookie c = admin();
        mvc.perform(get("/deptDict/view").cookie(c)).andExpect(status().isOk()).andExpect(content().string(containsString("部门管理")));
        // A is added under department 1 with type 12. The next assertions expect unit code 1 and
        // depot type 0 on the new row.
        mvc.perform(post("/deptDict/add").cookie(c).param("sDepttypeid", "12").param("sDeptname", "测试部门A").param("sFatherdeptid", "1"))
                .andExpect(jsonPath("$.code").value(200));
        String a = one("SELECT S_DEPTID FROM US_B_DEPT_DICT WHERE S_DEPTNAME='测试部门A' AND C_ABLEFLAG='0'");
        assertEquals("1", one("SELECT S_UNITCODE FROM US_B_DEPT_DICT WHERE S_DEPTID=?", a));
        assertEquals("0", one("SELECT S_DEPOTUNDERTYPE FROM US_B_DEPT_DICT WHERE S_DEPTID=?", a));
        // B goes under A with type 52 and is expected to carry the same unit code 1 and
        // integration flag 0.
        mvc.perform(post("/deptDict/add").cookie(c).param("sDepttypeid", "52").param("sDeptname", "测试部门B").param("sFatherdeptid", a));
        String b = one("SELECT S_DEPTID FROM US_B_DEPT_DICT WHERE S_DEPTNAME='测试部门B' AND C_ABLEFLAG='0'");
        assertEquals("0", one("SELECT S_INTEGRATIONUNITBOOL FROM US_B_DEPT_DICT WHERE S_DEPTID=?", b));
        assertEquals("1", one("SELECT S_UNITCODE FROM US_B_DEPT_DICT WHERE S_DEPTID=?", b));
        mvc.perform(get("/stuffDict/stuffDict_add/" + b).cookie(c)).andExpect(content().string(containsString("staffNature")));

        // The name filter must match only A and B, which holds because older test departments were
        // disabled at the start.
        mvc.perform(post("/deptDict/list").cookie(c).param("deptName", "测试部门")).andExpect(jsonPath("$.count").value(2));
        mvc.perform(post("/deptDict/list").cookie(c).param("deptIds", a)).andExpect(jsonPath("$.data[*].S_DEPTID", hasItem(b)));
        // The JsonPath filter selects the tree node whose id is B and expects A as its parent.
        mvc.perform(post("/deptDict/deptTree").cookie(c)).andExpect(jsonPath("$[?(@.id=='" + b + "')].parent", hasItem(a)));
        mvc.perform(post("/deptDict/deptType").cookie(c)).andExpect(jsonPath("$[0].sDepttypeid").value("11"));
        mvc.perform(get("/deptDict/deptDict_add/" + a).cookie(c)).andExpect(content().string(containsString("测试部门A")));
        // B's edit page shows its parent's name, A.
        mvc.perform(get("/deptDict/deptDict_update/" + b).cookie(c)).andExpect(content().string(containsString("测试部门A")));
        mvc.perform(post("/deptDict/update").cookie(c).param("sDeptid", b).param("sDepttypeid", "12").param("sDeptname", "测试部门C"))
                .andExpect(jsonPath("$.code").value(200));
        assertEquals("测试部门C", one("SELECT S_DEPTNAME FROM US_B_DEPT_DICT WHERE S_DEPTID=?", b));

        // 排序：B 在 A 之后，上移后互换
        String sortA = one("SELECT I_SORTID FROM US_B_DEPT_DICT WHERE S_DEPTID=?", a);
        // Moving B up gives it A's former sort value. Moving department 1 up is refused because it
        // is already first.
        mvc.perform(post("/deptDict/sortMove").cookie(c).param("deptId", b).param("isUp", "true")).andExpect(jsonPath("$.code").value(200));
        assertEquals(sortA, one("SELECT I_SORTID FROM US_B_DEPT_DICT WHERE S_DEPTID=?", b));
        mvc.perform(post("/deptDict/sortMove").cookie(c).param("deptId", "1").param("isUp", "true"))
                .andExpect(content().string(containsString("此条目已经为第一条！")));

        // 删除：有下级部门、有人员时拒绝
        mvc.perform(post("/deptDict/delete").cookie(c).param("deptIds", a)).andExpect(jsonPath("$.message").value("所选部门中包含下级部门！"));
        // A temporary staff-branch row ties a person to B so that B's delete is refused. The row
        // is removed before B is deleted, and B goes before A because a department with a child is
        // refused.
        jdbc.update("INSERT INTO US_M_STUFFBRANCH_INFO (S_STUFFDEPTID, S_STUFFID, S_DEPTID, C_MAINFLAG) VALUES ('T1', 'T1', ?, '0')", b);
        mvc.perform(post("/deptDict/delete").cookie(c).param("deptIds", b)).andExpect(jsonPath("$.message").value("所选部门中包含下级人员！"));
        jdbc.update("DELETE FROM US_M_STUFFBRANCH_INFO WHERE S_STUFFDEPTID='T1'");
        mvc.perform(post("/deptDict/delete").cookie(c).param("deptIds", b)).andExpect(jsonPath("$.code").value(200));
        mvc.perform(post("/deptDict/delete").cookie(c).param("deptIds", a)).andExpect(jsonPath("$.code").value(200));
        // Deletion only switches C_ABLEFLAG to 1, and the row stays in the table.
        assertEquals("1", one("SELECT C_ABLEFLAG FROM US_B_DEPT_DICT WHERE S_DEPTID=?", a));
    }

    @Test
    public void staffAndAccounts() throws Exception {
        // The account and staff rows are deleted outright, so the name 张测试 maps to a fresh
        // account, zhangceshi.
        jdbc.update("DELETE FROM US_B_USER_DICT WHERE S_USERNAME LIKE 'zhangceshi%'");
        jdbc.update("DELETE FROM US_B_STUFF_DICT WHERE S_STUFFNAME='张测试'");
        Cookie c = admin();
        String account = mvc.perform(post("/stuffDict/genAccount").cookie(c).param("stuffName", "张测试")).andReturn().getResponse().getContentAsString();
        // The response is a JSON string, so its quotes are stripped before comparing.
        assertEquals("zhangceshi", account.replace("\"", ""));
        mvc.perform(get("/stuffDict/view").cookie(c)).andExpect(status().isOk());
        mvc.perform(get("/stuffDict/stuffDict_add/1").cookie(c)).andExpect(content().string(containsString("段基地")));
        // The main and part-time departments are both 1, staffNature is 1, and the photo is a
        // base64 string stored exactly as sent.
        mvc.perform(post("/stuffDict/add").cookie(c).param("sStuffname", "张测试").param("sUsername", "zhangceshi").param("sPwd", "111")
                .param("mainDeptId", "1").param("mainDeptName", "段基地").param("partTimeDeptId", "1").param("partTimeDeptName", "兼职")
                .param("staffNature", "1").param("photo", "aGVsbG8=")).andExpect(jsonPath("$.code").value(200));
        // Logging in as the new account with password 111 proves the new user row is usable.
        mvc.perform(post("/stuffDict/currentUser").cookie(login("zhangceshi", "111"))).andExpect(jsonPath("$.account").value("zhangceshi"));
        // 账号命名：已占用时加 2、3…
        account = mvc.perform(post("/stuffDict/genAccount").cookie(c).param("stuffName", "张测试")).andReturn().getResponse().getContentAsString();
        assertEquals("zhangceshi2", account.replace("\"", ""));
        String s = one("SELECT S_STUFFID FROM US_B_STUFF_DICT WHERE S_STUFFNAME='张测试'");
        String u = one("SELECT S_USERID FROM US_B_USER_DICT WHERE S_STUFFID=?", s);
        // The new account must have C_PLANFLAG 0. The main and part-time departments give two
        // branch rows, and S_TYPEID holds 1, the staffNature that was posted.
        assertEquals("0", one("SELECT C_PLANFLAG FROM US_B_USER_DICT WHERE S_USERID=?", u));
        assertEquals("2", one("SELECT COUNT(*) FROM US_M_STUFFBRANCH_INFO WHERE S_STUFFID=?", s));
        assertEquals("1", one("SELECT S_TYPEID FROM US_M_UNITSTUFFROLE_INFO WHERE S_STUFFID=?", s));
        assertEquals("aGVsbG8=", one("SELECT S_PHOTO FROM US_B_STUFFPHOTO_DICT WHERE S_STUFFID=?", s));

        mvc.perform(post("/stuffDict/list").cookie(c).param("stuffName", "张测试")).andExpect(jsonPath("$.count").value(1))
                .andExpect(jsonPath("$.data[0].S_USERNAME").value("zhangceshi"));
        // Filtering by department 1 must include the new person, who belongs to it as both main
        // and part-time member.
        mvc.perform(post("/stuffDict/list").cookie(c).param("deptIds", "1")).andExpect(jsonPath("$.data[*].S_STUFFID", hasItem(s)));
        mvc.perform(post("/stuffDict/stuffTree").cookie(c)).andExpect(jsonPath("$[?(@.text=='张测试')].parent", hasItem("1")));
        mvc.perform(get("/stuffDict/stuffDict_update/" + s).cookie(c)).andExpect(content().string(containsString("兼职")));
        mvc.perform(get("/stuffDict/currentUserInfo").cookie(c)).andExpect(content().string(containsString("管理员")));
        mvc.perform(post("/stuffDict/currentUser").cookie(c)).andExpect(jsonPath("$.account").value("admin"));
        mvc.perform(get("/stuffDict/stuffDict_updateMainDept").cookie(c)).andExpect(status().isOk());
        mvc.perform(get("/stuffDict/stuffDict_updatePartDept").cookie(c)).andExpect(status().isOk());

        // 编辑：兼职部门删后重插
        mvc.perform(post("/stuffDict/update").cookie(c).param("sStuffid", s).param("sUserid", u).param("sStuffname", "张测试")
                .param("sMobilenumber", "13800000000").param("mainDeptId", "1").param("mainDeptName", "段基地")
                .param("partTimeDeptId", "1,1").param("partTimeDeptName", "兼职1,兼职2").param("photo", "aGk="))
                .andExpect(jsonPath("$.code").value(200));
        // Part-time ids and names are comma lists paired by position, so 1,1 with two names must
        // leave exactly two non-main rows after the old one is replaced.
        assertEquals("13800000000", one("SELECT S_MOBILENUMBER FROM US_B_STUFF_DICT WHERE S_STUFFID=?", s));
        assertEquals("2", one("SELECT COUNT(*) FROM US_M_STUFFBRANCH_INFO WHERE S_STUFFID=? AND C_MAINFLAG='0'", s));
        // updatePartDept replaces the person's part-time rows with the single id and name pair
        // sent.
        mvc.perform(post("/stuffDict/updatePartDept").cookie(c).param("stuffIds", s).param("partTimeDeptIds", "1").param("partTimeDeptNames", "兼职3"))
                .andExpect(jsonPath("$.code").value(200));
        assertEquals("兼职3", one("SELECT S_DISPLAYNAME FROM US_M_STUFFBRANCH_INFO WHERE S_STUFFID=? AND C_MAINFLAG='0'", s));
        try {
            mvc.perform(post("/stuffDict/updatePartDept").cookie(c).param("stuffIds", s).param("partTimeDeptIds", "1,1").param("partTimeDeptNames", "兼职4"));
        } catch (Exception expected) {
            // 名称少于部门：新行插入前即失败
        }
        // The failing call above must leave the earlier part-time row and its name unchanged.
        assertEquals("兼职3", one("SELECT S_DISPLAYNAME FROM US_M_STUFFBRANCH_INFO WHERE S_STUFFID=? AND C_MAINFLAG='0'", s));
        // The main-department row, C_MAINFLAG 1, gets the new display name.
        mvc.perform(post("/stuffDict/updateMainDept").cookie(c).param("stuffIds", s).param("mainDeptId", "1").param("mainDeptName", "主部门"))
                .andExpect(jsonPath("$.code").value(200));
        assertEquals("主部门", one("SELECT S_DISPLAYNAME FROM US_M_STUFFBRANCH_INFO WHERE S_STUFFID=? AND C_MAINFLAG='1'", s));

        // 删除：先备份；照片、角色随之删除，下一位新增人员取回同一 id 时不会接手
        jdbc.update("INSERT INTO US_M_USERROLE_INFO (S_USERROLEID, S_USERID, S_ROLECODE) VALUES (?, ?, 'admin')", "T" + u, u);
        mvc.perform(post("/stuffDict/delete").cookie(c).param("stuffDictId", s)).andExpect(jsonPath("$.code").value(200));
        // The backup row in US_M_USER_DEL keeps the last part-time name, 兼职3.
        assertEquals("兼职3", one("SELECT S_TIMEDEPTNAME FROM US_M_USER_DEL WHERE S_STUFFID=? AND S_USERNAME='zhangceshi'", s));
        assertEquals("0", one("SELECT COUNT(*) FROM US_B_USER_DICT WHERE S_STUFFID=?", s));
        assertEquals("0", one("SELECT COUNT(*) FROM US_M_STUFFBRANCH_INFO WHERE S_STUFFID=?", s));
        // The backup row is removed so a rerun starts clean.
        jdbc.update("DELETE FROM US_M_USER_DEL WHERE S_STUFFID=?", s);
        mvc.perform(post("/stuffDict/add").cookie(c).param("sStuffname", "李测试").param("sUsername", "liceshi").param("sPwd", "111")
                .param("mainDeptId", "1").param("mainDeptName", "段基地").param("photo", "bmV3")).andExpect(jsonPath("$.code").value(200));
        String s2 = one("SELECT S_STUFFID FROM US_B_STUFF_DICT WHERE S_STUFFNAME='李测试'");
        assertEquals("bmV3", one("SELECT S_PHOTO FROM US_B_STUFFPHOTO_DICT WHERE S_STUFFID=?", s2));
        assertEquals("0", one("SELECT COUNT(*) FROM US_M_USERROLE_INFO r JOIN US_B_USER_DICT d ON d.S_USERID = r.S_USERID WHERE d.S_STUFFID=?", s2));
        // No tree node may name itself as its own parent.
        mvc.perform(post("/stuffDict/stuffTree").cookie(c)).andExpect(jsonPath("$[?(@.id == @.parent)]").isEmpty());
        // The second person is removed, then their backup row, leaving no test rows behind.
        mvc.perform(post("/stuffDict/delete").cookie(c).param("stuffDictId", s2)).andExpect(jsonPath("$.code").value(200));
        jdbc.update("DELETE FROM US_M_USER_DEL WHERE S_STUFFID=?", s2);
    }

    @Test
    public void ownPassword() throws Exception {
        Cookie c = admin();
        mvc.perform(get("/pwd/view").cookie(c)).andExpect(content().string(containsString("修改密码")));
        // data is a base64-encoded form string carrying old_pwd, new_pwd and c_pwd. A mismatch
        // between the new and confirm values is refused first.
        mvc.perform(post("/pwd/updatePwd").cookie(c).param("data", b64("old_pwd=123456&new_pwd=a1&c_pwd=a2")))
                .andExpect(jsonPath("$.message").value("修改失败！（两次输入的密码不一致）"));
        // A wrong old password is refused even when both new values match.
        mvc.perform(post("/pwd/updatePwd").cookie(c).param("data", b64("old_pwd=bad&new_pwd=a1&c_pwd=a1")))
                .andExpect(jsonPath("$.message").value("修改失败！（原密码输入错误）"));
        try {
            mvc.perform(post("/pwd/updatePwd").cookie(c).param("data", b64("old_pwd=123456&new_pwd=a1&c_pwd=a1")))
                    .andExpect(jsonPath("$.code").value(200));
            assertEquals("a1", one("SELECT S_PWD FROM US_B_USER_DICT WHERE S_USERID='1'"));
        } finally {
            // Restores the password used as old_pwd above, even when an assertion fails.
            jdbc.update("UPDATE US_B_USER_DICT SET S_PWD='123456' WHERE S_USERID='1'");
        }
    }

    @Test
    public void cardAndFace() throws Exception {
        Cookie c = admin();
        // The card of staff 00000000001 must show the admin's name and department 段基地.
        mvc.perform(get("/stuffDict/stuffDict_cardView/00000000001").cookie(c))
                .andExpect(content().string(containsString("管理员"))).andExpect(content().string(containsString("段基地")));
        mvc.perform(get("/faceStuff/view/00000000001").cookie(c)).andExpect(content().string(containsString("人脸信息")));
        mvc.perform(post("/faceStuff/photoUpload").cookie(c).param("base64Img", "aGk=")).andExpect(jsonPath("$.code").value(200));

        // 向上找不到段基地或运用所时，止于最上层部门
        jdbc.update("INSERT INTO US_B_DEPT_DICT (S_DEPTID, S_DEPTNAME, S_DEPTTYPEID, S_FATHERDEPTID, C_ABLEFLAG) VALUES ('T9', '孤立部门', '12', 'none', '0')");
        jdbc.update("INSERT INTO US_B_STUFF_DICT (S_STUFFID, S_STUFFNAME) VALUES ('T9', '孤立人员')");
        jdbc.update("INSERT INTO US_M_STUFFBRANCH_INFO (S_STUFFDEPTID, S_STUFFID, S_DEPTID, C_MAINFLAG) VALUES ('T9', 'T9', 'T9', '1')");
        try {
            mvc.perform(get("/stuffDict/stuffDict_cardView/T9").cookie(c)).andExpect(content().string(containsString("孤立部门")));
        } finally {
            // Rows are removed link first, then the person, then the department.
            jdbc.update("DELETE FROM US_M_STUFFBRANCH_INFO WHERE S_STUFFDEPTID='T9'");
            jdbc.update("DELETE FROM US_B_STUFF_DICT WHERE S_STUFFID='T9'");
            jdbc.update("DELETE FROM US_B_DEPT_DICT WHERE S_DEPTID='T9'");
        }
    }

    /**
     * getBytes uses the platform charset. The strings encoded here are plain ASCII, so any common
     * charset gives the same bytes.
     */
    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes());
    }
}
