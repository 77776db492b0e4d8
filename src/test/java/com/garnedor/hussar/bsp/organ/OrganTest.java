/*
 * Exercises the organisation endpoints as the admin user: tree views, unit and staff nodes,
 * organisation types, parent/child type rules and the user and role trees. Each test signs in
 * afresh and names every row it creates with a per-instance suffix. This keeps the lookups by name
 * unambiguous and lets the final counts prove that the test removed its own rows. Calls go through
 * ok(), which requires HTTP 200. Results are then read back from sys_stru joined to sys_organ.
 * Within a test, later calls use the stru ids returned by earlier ones, so the order of steps
 * matters.
 */
package com.garnedor.hussar.bsp.organ;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.garnedor.hussar.BaseTest;

import java.util.Base64;

import javax.servlet.http.Cookie;

import org.junit.Before;
import org.junit.Test;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

public class OrganTest extends BaseTest {

    private Cookie session;
    /**
     * nanoTime in base 36, for example a short lowercase token, makes names such as "A" + suffix
     * differ between runs and test instances.
     */
    private final String suffix = Long.toString(System.nanoTime(), 36);

    @Before
    public void signIn() throws Exception {
        // JUnit builds a new instance for each test method, so each test gets its own admin
        // session.
        session = admin();
    }

    private ResultActions ok(MockHttpServletRequestBuilder r) throws Exception {
        // Business failures still answer 200 with success false or a message in the JSON, so tests
        // check those fields after ok().
        return mvc.perform(r.cookie(session)).andExpect(status().isOk());
    }

    private String struOf(String name) {
        // Maps an organ name to its stru id. It throws unless exactly one organ has that name,
        // which the unique suffix ensures for rows created here.
        return jdbc.queryForObject("SELECT s.STRU_ID FROM sys_stru s JOIN sys_organ o ON o.ORGAN_ID = s.ORGAN_ID WHERE o.ORGAN_NAME = ?", String.class, name);
    }

    private String col(String col, String struId) {
        // col is pasted into the SQL text and must be an expression over the aliases s (sys_stru)
        // or o (sys_organ). Numbers and dates come back as strings.
        return jdbc.queryForObject("SELECT " + col + " FROM sys_stru s JOIN sys_organ o ON o.ORGAN_ID = s.ORGAN_ID WHERE s.STRU_ID = ?", String.class, struId);
    }

    /**
     * Every node gets code "c" + name, a fixed begin date and a fixed work place. The new node is
     * then found by its name.
     */
    private String add(String url, String parent, String type, String level, String name, String emp) throws Exception {
        ok(post(url).param("parentId", parent).param("organType", type).param("struLevel", level).param("isEmployee", emp)
                .param("organCode", "c" + name).param("organName", name).param("beginDate", "2024-01-02").param("workPlace", "东楼"));
        return struOf(name);
    }

    @Test
    public void orgTreeAddEditOrderMoveDelete() throws Exception {
        ok(get("/orgMain/orgList")).andExpect(content().string(containsString("/static/img/organ/unit.svg")));
        // The seeded tree is expected to contain node '1' named 总公司 and node '11' typed as a root.
        ok(get("/orgMain/orgTree")).andExpect(jsonPath("$[?(@.ID == '1')].TEXT").value(hasItem("总公司")))
                .andExpect(jsonPath("$[?(@.ID == '11')].TYPE").value(hasItem("isRoot")));
        ok(get("/orgMain/orgTreeById").param("orgId", "11").param("isRoot", "true"))
                .andExpect(jsonPath("$[*].ID").value(hasItem("1"))).andExpect(jsonPath("$[*].ID").value(hasItem("11")));
        // With isRoot the lookup lists types allowed at the root, which here include '1' but not
        // '2'; with orgType '1' it lists types allowed below it.
        ok(get("/orgMain/getOrgRoleByCode").param("isRoot", "1")).andExpect(jsonPath("$[*].ORGANTYPE").value(hasItem("1")))
                .andExpect(jsonPath("$[*].ORGANTYPE").value(not(hasItem("2"))));
        ok(get("/orgMain/getOrgRoleByCode").param("orgType", "1")).andExpect(jsonPath("$[*].ORGANTYPE").value(hasItem("2")));
        ok(get("/orgMain/orgInfo").param("struId", "1")).andExpect(content().string(containsString("总公司")));
        // The add form is expected to prefill a code beginning with "01", the parent's code.
        ok(get("/orgMain/orgInfoAdd").param("orgParentId", "1").param("orgType", "2").param("orgTypeName", "部门"))
                .andExpect(content().string(containsString("name=\"organCode\" value=\"01")));

        // a and b are siblings under '1'; c is created under a.
        String a = add("/orgMain/orgInfoSave", "1", "2", "1", "A" + suffix, "0");
        String b = add("/orgMain/orgInfoSave", "1", "2", "1", "B" + suffix, "0");
        String c = add("/orgMain/orgInfoSave", a, "2", "2", "C" + suffix, "0");
        // a was posted with struLevel "1" under '1' and is stored with level "2". After b is moved
        // under a below, b reads "3".
        assertEquals("2", col("s.STRU_LEVEL", a));
        // No alias was posted, so the alias is expected to equal the organ name.
        assertEquals("A" + suffix, col("s.ORGAN_ALIAS", a));
        // startsWith because the date column reads back as date-time text.
        assertTrue(col("o.BEGIN_DATE", a).startsWith("2024-01-02"));
        ok(get("/orgMain/orgTreeById").param("orgId", "1")).andExpect(jsonPath("$[*].ID").value(hasItem(a)));

        ok(get("/orgMain/orgInfoEdit").param("orgId", a)).andExpect(content().string(containsString("A" + suffix)));
        ok(post("/orgMain/orgInfoEditSave").param("struId", a).param("organId", col("s.ORGAN_ID", a))
                .param("organName", "A" + suffix + "x").param("endDate", "2030-12-31").param("workPlace", "西楼"));
        assertEquals("A" + suffix + "x", col("o.ORGAN_NAME", a));
        int logged = 0;
        // Security log rows appear asynchronously, so this polls up to 50 times with 100 ms
        // between tries, about 5 seconds, and stops at the first nonzero count.
        for (int i = 0; i < 50 && logged == 0; i++, Thread.sleep(100)) {
            logged = jdbc.queryForObject("SELECT COUNT(*) FROM sys_security_log WHERE LOG_TYPE = '03' AND LOG_CONTENT LIKE ? AND LOG_CONTENT LIKE ?",
                    Integer.class, "%组织机构名称:A" + suffix + "->A" + suffix + "x%", "%工作地点:东楼->西楼%");
        }
        // Exactly 1 also proves the edit produced a single entry listing both changed fields.
        assertEquals(1, logged);
        assertTrue(col("o.END_DATE", a).startsWith("2030-12-31"));

        // b was saved right after a, so moving b up swaps them and b takes a's previous order
        // value.
        int orderA = Integer.parseInt(col("s.STRU_ORDER", a));
        ok(post("/orgMain/singleMove").param("orgId", b).param("isUp", "true"));
        assertEquals(orderA, Integer.parseInt(col("s.STRU_ORDER", b)));
        // orgTreeOrder writes the posted struOrder as given, so c reads back "7".
        ok(post("/orgMain/orgTreeOrder").param("treeInfo", "[{\"id\":\"" + c + "\",\"struOrder\":\"7\"}]"));
        assertEquals("7", col("s.STRU_ORDER", c));

        // The candidate parents for a exclude a itself and its descendant c, but include its
        // sibling b.
        ok(get("/orgMain/orgChangeById").param("orgId", a)).andExpect(jsonPath("$[*].ID").value(not(hasItem(c))))
                .andExpect(jsonPath("$[*].ID").value(not(hasItem(a)))).andExpect(jsonPath("$[*].ID").value(hasItem(b)));
        // Moving b under '11' as a root-level unit of type '2' is rejected.
        ok(post("/orgMain/orgTreeChange").param("orgId", b).param("parentId", "11").param("orgType", "2")
                .param("isRoot", "1").param("changeLevel", "0")).andExpect(jsonPath("$.success").value(false));
        // Placing b under a with changeLevel "2" is accepted; b's parent becomes a and its level
        // becomes "3".
        ok(post("/orgMain/orgTreeChange").param("orgId", b).param("parentId", a).param("orgType", "2")
                .param("changeLevel", "2")).andExpect(jsonPath("$.success").value(true));
        assertEquals(a, col("s.PARENT_ID", b));
        assertEquals("3", col("s.STRU_LEVEL", b));

        // The paging response reports code as the string "0", not a number.
        ok(post("/orgMain/principalSelect").param("curr", "1").param("nums", "10")).andExpect(jsonPath("$.code").value("0"));

        // Deleting root '1' is refused. Deleting a is refused too, with a message about
        // subordinate nodes, because b and c now sit below it.
        ok(post("/orgMain/delOrgById").param("struId", "1")).andExpect(jsonPath("$.success").value(false));
        ok(post("/orgMain/delOrgById").param("struId", a)).andExpect(jsonPath("$.success").value(false))
                .andExpect(jsonPath("$.msg").value(containsString("下级")));
        // Leaves go first: c and b are under a, so a can only go last.
        for (String id : new String[] {c, b, a}) {
            ok(post("/orgMain/delOrgById").param("struId", id)).andExpect(jsonPath("$.success").value(true));
        }
        // The suffix count shows the organ rows are gone, and the id count shows the stru rows are
        // gone.
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM sys_organ WHERE ORGAN_NAME LIKE ?", Integer.class, "%" + suffix + "%"));
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM sys_stru WHERE STRU_ID IN (?, ?, ?)", Integer.class, a, b, c));
    }

    @Test
    public void staffNodes() throws Exception {
        ok(get("/employee/employeeList")).andExpect(content().string(containsString("/static/img/organ/staff.svg")));
        ok(get("/employee/employeeAdd").param("parentType", "1").param("parentTypeCode", "").param("orgType", "9")
                .param("orgParentId", "1").param("orgParentCode", "01").param("orgParentName", "总公司").param("struLevel", "1"))
                .andExpect(content().string(containsString("name=\"organCode\" value=\"01")));
        // Staff nodes use the same add helper with type '9' and isEmployee "1".
        String e = add("/employee/emplInfoSave", "1", "9", "1", "E" + suffix, "1");
        assertEquals("1", col("s.IS_EMPLOYEE", e));
        ok(get("/employee/employeeTree").param("isEmployee", "1")).andExpect(jsonPath("$[*].ID").value(hasItem(e)));
        // The plain organisation tree leaves staff nodes out, while the employee trees include
        // them.
        ok(get("/orgMain/orgTree")).andExpect(jsonPath("$[*].ID").value(not(hasItem(e))));
        ok(get("/employee/employeeTreeById").param("orgId", "1")).andExpect(jsonPath("$[*].ID").value(hasItem(e)));
        ok(get("/employee/employeeInfo").param("struId", e)).andExpect(content().string(containsString("E" + suffix)));
        ok(get("/employee/employeeEdit").param("orgId", e)).andExpect(content().string(containsString("E" + suffix)));
        // Only workPlace is posted besides the ids; the stored work place is then checked.
        ok(post("/employee/emplInfoEditSave").param("struId", e).param("organId", col("s.ORGAN_ID", e)).param("workPlace", "三楼"));
        assertEquals("三楼", col("o.WORK_PLACE", e));
        // This delete takes the stru id in orgId, unlike delOrgById, which takes struId.
        ok(post("/employee/delEmployeeById").param("orgId", e)).andExpect(jsonPath("$.success").value(true));
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM sys_organ WHERE ORGAN_NAME = ?", Integer.class, "E" + suffix));
    }

    @Test
    public void organTypes() throws Exception {
        // The type add and edit calls need the admin password Base64-encoded in cipher.
        String cipher = Base64.getEncoder().encodeToString(ADMIN_PASSWORD.getBytes());
        String t = "T" + suffix;
        ok(get("/orgType/view"));
        ok(post("/orgType/list").param("page", "1").param("limit", "10")).andExpect(jsonPath("$.data[*].ORGANTYPE").value(hasItem("9")));
        ok(get("/orgType/orgTypeOption")).andExpect(jsonPath("$[*].typeName").value(hasItem("单位")));
        ok(get("/orgType/selectOrg").param("parentTypeCode", "1")).andExpect(jsonPath("$.typeName").value("单位"));

        // This call bypasses ok(), so the status is not checked; the wrong cipher must produce the
        // authentication-failed text and create no row.
        mvc.perform(post("/orgType/add").cookie(session).param("organType", t).param("typeName", t).param("parentType", "2")
                .param("cipher", Base64.getEncoder().encodeToString("wrong".getBytes()))).andExpect(content().string(containsString("认证失败")));
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM sys_organ_type WHERE ORGAN_TYPE = ?", Integer.class, t));
        ok(post("/orgType/add").param("organType", t).param("typeName", t).param("parentType", "2").param("cipher", cipher));
        assertEquals("2", jdbc.queryForObject("SELECT PARENT_TYPE FROM sys_organ_type WHERE ORGAN_TYPE = ?", String.class, t));
        // A second add with the same type code is rejected with an already-exists message.
        ok(post("/orgType/add").param("organType", t).param("typeName", "x" + t).param("cipher", cipher))
                .andExpect(jsonPath("$.message").value(containsString("已存在")));
        ok(post("/orgType/edit").param("organType", t).param("typeName", t + "e").param("oldOrgName", t).param("cipher", cipher));
        assertEquals(t + "e", jdbc.queryForObject("SELECT TYPE_NAME FROM sys_organ_type WHERE ORGAN_TYPE = ?", String.class, t));

        // Type '1' is in use, so deleting it is refused; the new type t is unused and is deleted.
        ok(post("/orgType/delByIds").param("eId", "1")).andExpect(jsonPath("$.message").value(containsString("已应用")));
        ok(post("/orgType/delByIds").param("eId", t));
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM sys_organ_type WHERE ORGAN_TYPE = ?", Integer.class, t));
    }

    @Test
    public void structureRules() throws Exception {
        String t = "R" + suffix;
        ok(get("/orgRule/view"));
        // The seeded rules are expected to include rule id '2'.
        ok(post("/orgRule/list").param("curr", "1").param("nums", "10")).andExpect(jsonPath("$.data[*].RULEID").value(hasItem("2")));
        // The pair '1' over '2' already has a rule, and '2' over '1' is rejected as not allowed by
        // the type hierarchy.
        ok(post("/orgRule/add").param("parentOrg", "1").param("sonOrg", "2")).andExpect(jsonPath("$.message").value(containsString("已存在")));
        ok(post("/orgRule/add").param("parentOrg", "2").param("sonOrg", "1")).andExpect(jsonPath("$.message").value(containsString("不符合")));

        // t is inserted with parent type '2' straight through SQL. This lets a new rule '1' over t
        // pass the hierarchy check. It is removed the same way at the end.
        jdbc.update("INSERT INTO sys_organ_type (ORGAN_TYPE, TYPE_NAME, PARENT_TYPE, IS_SYSTEM) VALUES (?, ?, '2', '0')", t, t);
        ok(post("/orgRule/add").param("parentOrg", "1").param("sonOrg", t).param("ruleNote", "n"));
        String rule = jdbc.queryForObject("SELECT RULE_ID FROM sys_stru_rule WHERE SYS_ORGAN_TYPE = '1' AND ORGAN_TYPE = ?", String.class, t);
        ok(post("/orgRule/edit").param("ruleId", rule).param("parentOrg", "1").param("sonOrg", t).param("ruleNote", "m"));
        assertEquals("m", jdbc.queryForObject("SELECT RULE_NOTE FROM sys_stru_rule WHERE RULE_ID = ?", String.class, rule));
        // Editing this rule into a pair that already exists, or into one the hierarchy rejects,
        // gives the same messages as add.
        ok(post("/orgRule/edit").param("ruleId", rule).param("parentOrg", "1").param("sonOrg", "2")).andExpect(jsonPath("$.message").value(containsString("已存在")));
        ok(post("/orgRule/edit").param("ruleId", rule).param("parentOrg", "2").param("sonOrg", "1")).andExpect(jsonPath("$.message").value(containsString("不符合")));
        // Once the rule exists, t appears among the child types offered under type '1'.
        ok(get("/orgMain/getOrgRoleByCode").param("orgType", "1")).andExpect(jsonPath("$[*].ORGANTYPE").value(hasItem(t)));

        // Deleting seeded rule '2' is refused outright. Deleting the new rule is refused while
        // node n of type t uses it, and is allowed once n is deleted.
        ok(post("/orgRule/delete").param("eId", "2")).andExpect(jsonPath("$.message").value(containsString("不允许")));
        String n = add("/orgMain/orgInfoSave", "1", t, "1", "N" + suffix, "0");
        ok(post("/orgRule/delete").param("eId", rule)).andExpect(jsonPath("$.message").value(containsString("正在使用")));
        // n's type t has no rule at the root level, so moving it under '11' as a root is refused.
        ok(post("/orgMain/orgTreeChange").param("orgId", n).param("parentId", "11").param("orgType", t)
                .param("isRoot", "1").param("changeLevel", "0")).andExpect(jsonPath("$.success").value(false));
        ok(post("/orgMain/delOrgById").param("struId", n)).andExpect(jsonPath("$.success").value(true));
        ok(post("/orgRule/delete").param("eId", rule));
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM sys_stru_rule WHERE RULE_ID = ?", Integer.class, rule));
        jdbc.update("DELETE FROM sys_organ_type WHERE ORGAN_TYPE = ?", t);
    }

    @Test
    public void userAndRoleTrees() throws Exception {
        // The user tree is expected to show admin under node '1' and to include organisation node
        // '11'.
        ok(get("/user/userTree")).andExpect(jsonPath("$[?(@.ID == 'admin')].PARENT").value(hasItem("1")))
                .andExpect(jsonPath("$[*].ID").value(hasItem("11")));
        ok(get("/user/orderTree").param("orgId", "1")).andExpect(jsonPath("$[*].ID").value(hasItem("admin")));
        // proxyTree returns a lowercase id key, unlike the uppercase ID of the other trees.
        ok(get("/user/proxyTree").param("ids", "admin")).andExpect(jsonPath("$[*].id").value(hasItem("admin")));
        ok(get("/roleManager/selfRoleTree").param("roleIds", "superadmin"))
                .andExpect(jsonPath("$[?(@.ID == 'superadmin')].PARENT").value(hasItem("1")));
    }
}
