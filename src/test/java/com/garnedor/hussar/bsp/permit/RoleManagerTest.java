/*
 * Drives the role, role-group, permission, incompatible-role-set and user-role review endpoints
 * through MockMvc. Every call is asserted to return HTTP 200, and then the body text and the
 * database rows are inspected. setUp clears leftovers whose names start with p1r, p1s, p1g and p1v
 * before taking an admin cookie, so everything the tests create uses those prefixes. Role and set
 * ids come back in responses or are read by name. Each test removes what it created through the
 * endpoints and then checks the tables.
 */
package com.garnedor.hussar.bsp.permit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.garnedor.hussar.BaseTest;

import javax.servlet.http.Cookie;

import org.junit.Before;
import org.junit.Test;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * 角色、角色分组、角色权限、不相容角色集、用户角色审核
 */
public class RoleManagerTest extends BaseTest {

    private Cookie c;

    @Before
    public void setUp() throws Exception {
        // Link rows are deleted before the role and set rows, because their subqueries find ids
        // through those parent rows and would match nothing once the parents were gone.
        jdbc.update("DELETE FROM sys_role_resource WHERE ROLE_ID IN (SELECT ROLE_ID FROM sys_roles WHERE ROLE_NAME LIKE 'p1r%')");
        jdbc.update("DELETE FROM sys_conf_roles WHERE SET_ID IN (SELECT SET_ID FROM sys_conf_roleset WHERE SET_NAME LIKE 'p1s%')");
        jdbc.update("DELETE FROM sys_conf_roleset WHERE SET_NAME LIKE 'p1s%'");
        jdbc.update("DELETE FROM sys_roles WHERE ROLE_NAME LIKE 'p1r%'");
        jdbc.update("DELETE FROM sys_role_group WHERE GROUP_NAME LIKE 'p1g%'");
        // Clears the p1v test users from the user, user-role and audit tables. The table names
        // come only from this fixed array.
        for (String t : new String[]{"sys_users", "sys_user_role", "sys_userrole_audit"}) {
            jdbc.update("DELETE FROM " + t + " WHERE USER_ID LIKE 'p1v%'");
        }
        c = admin();
    }

    /**
     * Fails with the URL as the message when the status is not 200, and otherwise returns the raw
     * body for string checks.
     */
    private String call(String url, String... kv) throws Exception {
        MockHttpServletRequestBuilder r = post(url).cookie(c);
        for (int i = 0; i < kv.length; i += 2) {
            r.param(kv[i], kv[i + 1]);
        }
        MvcResult res = mvc.perform(r).andReturn();
        assertEquals(url, 200, res.getResponse().getStatus());
        return res.getResponse().getContentAsString();
    }

    private String addRole(String name, String groupId) throws Exception {
        // Returns the body as-is. The test checks that it is 32 characters long and then uses it
        // as the new role id.
        return call("/roleManager/addRole", "roleName", name, "roleAlias", "别名", "groupId", groupId);
    }

    private String addUser(String id, String roleIds) throws Exception {
        return call("/user/add", "userId", id, "userName", id, "corporationId", "1", "roleIds", roleIds, "proxys", "", "byProxys", "");
    }

    private int count(String sql, Object... args) {
        // Integer is unboxed into int. The COUNT(*) queries passed here always produce one row.
        return jdbc.queryForObject(sql, Integer.class, args);
    }

    @Test
    public void groupsAndRoles() throws Exception {
        assertTrue(call("/roleManager/view").contains("<h1>"));
        call("/roleManager/saveGroup", "groupName", "p1g1", "groupAlias", "a", "chcekId", "1");
        String gid = jdbc.queryForObject("SELECT GROUP_ID FROM sys_role_group WHERE GROUP_NAME = 'p1g1'", String.class);
        // chcekId carries the group id when editing.
        call("/roleManager/editGroup", "groupName", "p1g2", "groupAlias", "b", "chcekId", gid);
        assertTrue(call("/roleManager/sameGroupName", "sameGroupName", "p1g2").contains(gid));
        assertTrue(call("/roleManager/roleGroupViewPage", "id", gid).contains("p1g2"));
        assertTrue(call("/roleManager/roleAddGroupPage", "id", gid, "type", "edit").contains("/roleManager/editGroup"));
        assertTrue(call("/roleManager/roleAddPage", "id", gid).contains("p1g2"));

        String rid = addRole("p1r1", gid);
        assertEquals(32, rid.length());
        call("/roleManager/editRole", "roleId", rid, "roleName", "p1r1x", "roleAlias", "x");
        assertEquals("p1r1x", jdbc.queryForObject("SELECT ROLE_NAME FROM sys_roles WHERE ROLE_ID = ?", String.class, rid));
        String tree = call("/roleManager/roleTree");
        assertTrue(tree.contains(rid) && tree.contains(gid) && tree.contains("superadmin"));
        assertTrue(call("/roleManager/list", "page", "1", "limit", "10", "roleName", "p1r", "searchOrgId", gid).contains("p1r1x"));
        assertTrue(call("/roleManager/list", "page", "1", "limit", "10", "roleName", "", "searchOrgId", "1").contains("superadmin"));
        // Two comma-separated role ids give a list count of 2.
        assertTrue(call("/roleManager/selfList", "page", "1", "limit", "10", "roleName", "", "roleIds", rid + ",superadmin").contains("\"count\":2"));
        assertTrue(call("/roleManager/roleView", "id", rid).contains("p1g2"));
        assertTrue(call("/roleManager/sameRoleName", "sameRoleName", "p1r1x").contains(rid));
        assertTrue(call("/roleManager/searchRoleToGroup", "id", gid).contains(rid));
        assertTrue(call("/roleManager/roleViewPage", "id", rid).contains("p1r1x"));
        assertTrue(call("/roleManager/roleEditPage", "id", rid).contains("p1r1x"));
        assertTrue(call("/roleManager/selfRoleTree", "roleIds", rid).contains(rid));

        // 权限
        assertTrue(call("/roleManager/resourceTree").contains("res_user_view"));
        // Assigns two resources. reclaimPerm then clears them, and queryPerm returns an empty JSON
        // array.
        call("/roleManager/saveResource", "ids", "res_user_view,res_user_add", "roId", rid);
        assertTrue(call("/roleManager/queryPerm", "id", rid).contains("res_user_add"));
        call("/roleManager/reclaimPerm", "id", rid);
        assertEquals("[]", call("/roleManager/queryPerm", "id", rid));

        // 删除角色：关联了不相容角色集、已分配用户时拒绝
        call("/incompatibleRoles/addRole", "setName", "p1s0", "cardinality", "2");
        String sid = jdbc.queryForObject("SELECT SET_ID FROM sys_conf_roleset WHERE SET_NAME = 'p1s0'", String.class);
        call("/incompatibleRoles/saveInRoles", "ids", rid, "setId", sid);
        assertTrue(call("/roleManager/delRole", "id", rid).contains("角色已关联不相容角色集"));
        call("/incompatibleRoles/delRole", "id", sid);
        // Adding a user with this role blocks deletion. After the request is refused at 269, the
        // delete at 271 goes through.
        addUser("p1v0", rid);
        assertTrue(call("/roleManager/delRole", "id", rid).contains("角色已关联用户"));
        call("/userRoleReview/refuseSubmit", "userId", "p1v0", "roleId", rid, "opsTypeId", "1");
        // A permission is granted again so that the successful delete must also clear
        // sys_role_resource, which 273 checks along with the audit rows.
        call("/roleManager/saveResource", "ids", "res_user_view", "roId", rid);
        assertTrue(call("/roleManager/delRole", "id", rid).contains("\"code\":200"));
        assertEquals(0, count("SELECT COUNT(*) FROM sys_roles WHERE ROLE_ID = ?", rid));
        assertEquals(0, count("SELECT COUNT(*) FROM sys_role_resource WHERE ROLE_ID = ?", rid));
        assertEquals(0, count("SELECT COUNT(*) FROM sys_userrole_audit WHERE ROLE_ID = ?", rid));
        // The group is deleted once its only role is gone.
        call("/roleManager/delGroup", "id", gid);
        assertEquals(0, count("SELECT COUNT(*) FROM sys_role_group WHERE GROUP_ID = ?", gid));
    }

    @Test
    public void incompatibleSets() throws Exception {
        assertTrue(call("/incompatibleRoles/view").contains("<h1>"));
        String r1 = addRole("p1r2", "1");
        String r2 = addRole("p1r3", "1");
        assertTrue(call("/incompatibleRoles/addRole", "setName", "p1s1", "cardinality", "2").contains("SUCCESS"));
        String sid = jdbc.queryForObject("SELECT SET_ID FROM sys_conf_roleset WHERE SET_NAME = 'p1s1'", String.class);
        call("/incompatibleRoles/editRole", "setId", sid, "setName", "p1s2");
        assertTrue(call("/incompatibleRoles/selectInRole", "setId", sid).contains("p1s2"));
        assertTrue(call("/incompatibleRoles/sameRolesName", "sameRolesName", "p1s2").contains(sid));
        call("/incompatibleRoles/saveInRoles", "ids", r1 + "," + r2, "setId", sid);
        assertTrue(call("/incompatibleRoles/roleView", "id", sid).contains("p1r3"));
        String list = call("/incompatibleRoles/list", "page", "1", "limit", "10", "rolesName", "p1s");
        assertTrue(list, list.contains("p1s2") && list.contains("p1r2"));
        // selectInRoles excludes the ids listed in selectId, even with a leading comma: r1 is
        // absent and r2 is present.
        String notSel = call("/incompatibleRoles/selectInRoles", "selectId", "," + r1);
        assertTrue(notSel.contains(r2) && !notSel.contains(r1));
        // 基数 2：同一集合中的两个角色不能同时授予
        assertTrue(addUser("p1v1", r1 + "," + r2).contains("不允许超过不相容角色集的基数"));
        assertTrue(addUser("p1v1", r1).contains("\"code\":200"));
        // Adding the conflicting role through an edit is rejected as well, not only when the user
        // is created.
        assertTrue(call("/user/edit", "userId", "p1v1", "userName", "n", "corporationId", "1", "roleIds", r1 + "," + r2,
                "proxys", "", "byProxys", "").contains("不允许超过不相容角色集的基数"));
        call("/incompatibleRoles/delRole", "id", sid);
        // Deleting the set also removes its role memberships.
        assertEquals(0, count("SELECT COUNT(*) FROM sys_conf_roles WHERE SET_ID = ?", sid));
    }

    @Test
    public void userRoleReview() throws Exception {
        assertTrue(call("/userRoleReview/view").contains("待审核"));
        assertTrue(call("/userRoleReview/statusOption").contains("待审核"));
        String r1 = addRole("p1r4", "1");
        String r2 = addRole("p1r5", "1");
        // A new user with two roles produces two review entries with type 0, as the list count of
        // 2 below shows.
        addUser("p1v2", r1 + "," + r2);
        String list = call("/userRoleReview/list", "page", "1", "limit", "10", "userAccount", "p1v2", "userName", "", "type", "0");
        assertTrue(list, list.contains("\"count\":2") && list.contains("p1r4"));
        call("/userRoleReview/reviewSubmit", "userId", "p1v2", "roleId", r1, "opsTypeId", "1");
        call("/userRoleReview/refuseSubmit", "userId", "p1v2", "roleId", r2, "opsTypeId", "1");
        // Approving r1 writes a user-role row. Refusing r2 writes none and sets the audit STATUS
        // to "2".
        assertEquals(1, count("SELECT COUNT(*) FROM sys_user_role WHERE USER_ID = 'p1v2' AND ROLE_ID = ?", r1));
        assertEquals(0, count("SELECT COUNT(*) FROM sys_user_role WHERE USER_ID = 'p1v2' AND ROLE_ID = ?", r2));
        assertEquals("2", jdbc.queryForObject("SELECT STATUS FROM sys_userrole_audit WHERE USER_ID = 'p1v2' AND ROLE_ID = ?", String.class, r2));
        // 去掉角色也需审核
        call("/user/edit", "userId", "p1v2", "userName", "n", "corporationId", "1", "roleIds", "", "proxys", "", "byProxys", "");
        // opsTypeId 2 approves the removal requested by the edit above, and only after that
        // approval does the user have no role rows.
        call("/userRoleReview/reviewSubmit", "userId", "p1v2", "roleId", r1, "opsTypeId", "2");
        assertEquals(0, count("SELECT COUNT(*) FROM sys_user_role WHERE USER_ID = 'p1v2'"));
    }
}
