/*
 * Exercises the role, user-role, menu directory, module and per-user authorisation endpoints
 * through MockMvc as the admin, checking JSON with JsonPath filters and table rows with JDBC.
 * Fixed ids such as T9, T8, T_MENU and T_MOD mark test data. Each test that writes clears or
 * undoes its rows so a rerun finds the same state. The last test also calls the menu service
 * directly to check the structure of the home-page menu.
 */
package com.evlato.bsp;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasItems;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.evlato.bsp.menumanage.model.MenuVO;
import com.evlato.bsp.menumanage.service.IMenuDictService;
import com.garnedor.hussar.BaseTest;
import com.garnedor.hussar.HussarApplication;

import java.util.List;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Roles, user roles, menu directory, modules and personalised authorisation.
 */
@SpringBootTest(classes = HussarApplication.class, properties = "hussar.kaptcha-open=false")
public class RoleMenuModuleTest extends BaseTest {

    /**
     * Injected from the running application so getIndexMenus can be checked without going through
     * the page.
     */
    @Autowired
    private IMenuDictService menuDictService;

    /**
     * Returns the single value of a one-row query. It throws when the row count is not one.
     */
    private String one(String sql, Object... args) {
        return jdbc.queryForObject(sql, String.class, args);
    }

    @Test
    public void rolesAndUserRoles() throws Exception {
        Cookie c = admin();
        mvc.perform(get("/roleDict/view").cookie(c)).andExpect(content().string(containsString("角色管理")));
        mvc.perform(get("/roleDict/roleDict_showMenu/admin").cookie(c)).andExpect(content().string(containsString("admin")));
        mvc.perform(post("/roleDict/list").cookie(c).param("roleName", "系统")).andExpect(jsonPath("$.data[0].S_ROLECODE").value("admin"));
        // Tree nodes carry state.selected. The admin role has module deptDict checked, while
        // directory 01 stays unchecked.
        mvc.perform(post("/roleDict/menuTree").cookie(c).param("roleId", "admin"))
                .andExpect(jsonPath("$[?(@.id=='deptDict')].state.selected", hasItem(true)))
                .andExpect(jsonPath("$[?(@.id=='01')].state.selected", hasItem(false)));
        // Each of these pages must echo the user id taken from the path.
        for (String page : new String[]{"stuffDict_chooseRole", "stuffDict_personalizedAuthorization", "stuffDict_showMenu"}) {
            mvc.perform(get("/stuffDict/" + page + "/T9").cookie(c)).andExpect(content().string(containsString("T9")));
        }
        // Assigning admin to T9 must write exactly one user-role row.
        mvc.perform(post("/roleDict/saveUserRole").cookie(c).param("userId", "T9").param("roleIds", "admin")).andExpect(jsonPath("$.code").value(200));
        assertEquals("1", one("SELECT COUNT(*) FROM US_M_USERROLE_INFO WHERE S_USERID='T9' AND S_ROLECODE='admin'"));
        // ROOT is the top node of the role tree and is given the parent #.
        mvc.perform(post("/roleDict/roleTree").cookie(c).param("userId", "T9"))
                .andExpect(jsonPath("$[?(@.id=='admin')].state.selected", hasItem(true)))
                .andExpect(jsonPath("$[?(@.id=='ROOT')].parent", hasItem("#")));
        // The assigned role comes back pre-checked through LAY_CHECKED.
        mvc.perform(post("/roleDict/userRoleList").cookie(c).param("userId", "T9"))
                .andExpect(jsonPath("$.data[?(@.S_ROLECODE=='admin')].LAY_CHECKED", hasItem(true)));
        // Through its admin role, T9's menu tree has stuffDict selected.
        mvc.perform(post("/stuffDict/menuTree").cookie(c).param("userId", "T9"))
                .andExpect(jsonPath("$[?(@.id=='stuffDict')].state.selected", hasItem(true)));
        // An empty roleIds list removes every role of the user, which undoes this test's change.
        mvc.perform(post("/roleDict/saveUserRole").cookie(c).param("userId", "T9").param("roleIds", "")).andExpect(jsonPath("$.code").value(200));
        assertEquals("0", one("SELECT COUNT(*) FROM US_M_USERROLE_INFO WHERE S_USERID='T9'"));
    }

    @Test
    public void menuDirectory() throws Exception {
        // Clears any leftover T_MENU so the first add succeeds.
        jdbc.update("DELETE FROM US_B_MENU_DICT WHERE S_FUNCID='T_MENU'");
        Cookie c = admin();
        mvc.perform(get("/menuDict/view").cookie(c)).andExpect(content().string(containsString("菜单目录")));
        mvc.perform(get("/menuDict/menuDict_add").cookie(c).param("pId", "00").param("pName", "根目录")).andExpect(content().string(containsString("根目录")));
        mvc.perform(post("/menuDict/add").cookie(c).param("sFuncid", "T_MENU").param("sFatherid", "00").param("sName", "测试目录"))
                .andExpect(jsonPath("$.code").value(200));
        // The same sFuncid a second time is refused.
        mvc.perform(post("/menuDict/add").cookie(c).param("sFuncid", "T_MENU").param("sFatherid", "00").param("sName", "测试目录"))
                .andExpect(jsonPath("$.message").value("该菜单主键已存在！"));
        // CAST turns the stored sort into plain integer text before it is read as a String. The
        // new root entry is expected at sort 3.
        assertEquals("3", one("SELECT CAST(I_SORT AS UNSIGNED) FROM US_B_MENU_DICT WHERE S_FUNCID='T_MENU'"));
        mvc.perform(post("/menuDict/update").cookie(c).param("sFuncid", "T_MENU").param("sName", "测试目录2").param("sMenutype", "a,b"))
                .andExpect(jsonPath("$.code").value(200));
        // The menu type a,b comes back on the edit page as a-b.
        mvc.perform(get("/menuDict/menuDict_update").cookie(c).param("menuId", "T_MENU").param("type", "0")).andExpect(content().string(containsString("a-b")));
        mvc.perform(get("/menuDict/menuDict_detail").cookie(c).param("menuId", "T_MENU").param("type", "0")).andExpect(content().string(containsString("测试目录2")));
        // type 0 addresses a directory and type 1 a module, and the module's pages show its URL.
        mvc.perform(get("/menuDict/menuDict_update").cookie(c).param("menuId", "deptDict").param("type", "1")).andExpect(content().string(containsString("/deptDict/view")));
        mvc.perform(get("/menuDict/menuDict_detail").cookie(c).param("menuId", "deptDict").param("type", "1")).andExpect(content().string(containsString("/deptDict/view")));
        mvc.perform(post("/menuDict/menuTree").cookie(c)).andExpect(jsonPath("$[*].id", hasItems("00", "T_MENU", "deptDict")));
        mvc.perform(post("/menuDict/list").cookie(c).param("pageSize", "100")).andExpect(jsonPath("$.rows[*].sFuncid", hasItem("T_MENU")));
        // The children of 00 include 01, 02 and the new entry. With type 1 the call lists the
        // modules under 01, led by deptDict.
        mvc.perform(post("/menuDict/menuOrderTree").cookie(c).param("fatherMenuId", "00")).andExpect(jsonPath("$[*].id", hasItems("01", "02", "T_MENU")));
        mvc.perform(post("/menuDict/menuOrderTree").cookie(c).param("fatherMenuId", "01").param("type", "1")).andExpect(jsonPath("$[0].id").value("deptDict"));
        // Moves the entry under 01. The result is checked in the table because the response is not
        // checked.
        mvc.perform(post("/menuDict/menuTransfer").cookie(c).param("menuId", "T_MENU").param("type", "0").param("transferTo", "01"));
        assertEquals("01", one("SELECT S_FATHERID FROM US_B_MENU_DICT WHERE S_FUNCID='T_MENU'"));
        // nodes is a JSON array of id and sort pairs, and here it gives T_MENU sort 5.
        mvc.perform(post("/menuDict/menuReorder").cookie(c).param("nodes", "[{\"id\":\"T_MENU\",\"sort\":5}]").param("type", "0"));
        assertEquals("5", one("SELECT CAST(I_SORT AS UNSIGNED) FROM US_B_MENU_DICT WHERE S_FUNCID='T_MENU'"));
        // Delete removes the row outright, unlike department deletion.
        mvc.perform(post("/menuDict/delete").cookie(c).param("menuIds", "T_MENU")).andExpect(jsonPath("$.code").value(200));
        assertEquals("0", one("SELECT COUNT(*) FROM US_B_MENU_DICT WHERE S_FUNCID='T_MENU'"));
    }

    @Test
    public void modules() throws Exception {
        // Both the module and the resource rows for T_MOD are cleared first.
        jdbc.update("DELETE FROM US_B_MODULE_DICT WHERE S_MODULECODE='T_MOD'");
        jdbc.update("DELETE FROM US_B_RESOURCE_DICT WHERE S_MODULECODE='T_MOD'");
        Cookie c = admin();
        mvc.perform(get("/moduleDict/view").cookie(c)).andExpect(content().string(containsString("模块管理")));
        mvc.perform(get("/moduleDict/moduleDict_add").cookie(c).param("pId", "01").param("pName", "组织权限")).andExpect(content().string(containsString("组织权限")));
        mvc.perform(post("/moduleDict/add").cookie(c).param("sModulecode", "T_MOD").param("sFuncid", "01").param("sModulename", "测试模块")
                .param("iSortid", "9").param("sUrl", "/x").param("sPermcode", "x:view")).andExpect(jsonPath("$.code").value(200));
        mvc.perform(post("/moduleDict/add").cookie(c).param("sModulecode", "T_MOD").param("sFuncid", "01").param("sModulename", "测试模块"))
                .andExpect(jsonPath("$.message").value("该模块编码已存在！"));
        // The resource row of type 1 is the one whose URL the update below changes.
        String r = one("SELECT S_RESOURCEID FROM US_B_RESOURCE_DICT WHERE S_MODULECODE='T_MOD' AND S_RESOURCENAME_TYPE='1'");
        mvc.perform(post("/moduleDict/list").cookie(c).param("moduleName", "测试模块")).andExpect(jsonPath("$.count").value(1))
                .andExpect(jsonPath("$.data[0].S_URL").value("/x"));
        mvc.perform(get("/moduleDict/moduleDict_update/T_MOD").cookie(c)).andExpect(content().string(containsString("/x")));
        // sResourceid picks the resource row, so the URL and the module name are updated in
        // separate tables.
        mvc.perform(post("/moduleDict/update").cookie(c).param("sModulecode", "T_MOD").param("sModulename", "测试模块2").param("sResourceid", r)
                .param("sUrl", "/y")).andExpect(jsonPath("$.code").value(200));
        assertEquals("/y", one("SELECT S_URL FROM US_B_RESOURCE_DICT WHERE S_RESOURCEID=?", r));
        assertEquals("测试模块2", one("SELECT S_MODULENAME FROM US_B_MODULE_DICT WHERE S_MODULECODE='T_MOD'"));
        // menuTransfer with type 1 moves a module by rewriting its S_FUNCID.
        mvc.perform(post("/menuDict/menuTransfer").cookie(c).param("menuId", "T_MOD").param("type", "1").param("transferTo", "02"));
        assertEquals("02", one("SELECT S_FUNCID FROM US_B_MODULE_DICT WHERE S_MODULECODE='T_MOD'"));
        // menuReorder with type 1 writes I_SORTID in the module table.
        mvc.perform(post("/menuDict/menuReorder").cookie(c).param("nodes", "[{\"id\":\"T_MOD\",\"sort\":7}]").param("type", "1"));
        assertEquals("7", one("SELECT CAST(I_SORTID AS UNSIGNED) FROM US_B_MODULE_DICT WHERE S_MODULECODE='T_MOD'"));
        // resourceIds takes the module code here, and both the resource rows and the module row
        // are removed.
        mvc.perform(post("/moduleDict/delete").cookie(c).param("resourceIds", "T_MOD")).andExpect(jsonPath("$.code").value(200));
        assertEquals("0", one("SELECT COUNT(*) FROM US_B_RESOURCE_DICT WHERE S_MODULECODE='T_MOD'"));
        assertEquals("0", one("SELECT COUNT(*) FROM US_B_MODULE_DICT WHERE S_MODULECODE='T_MOD'"));
    }

    @Test
    public void personalizedAuthorization() throws Exception {
        Cookie c = admin();
        // isAdd true grants T8 the single module deptDict with permission deptDict:view.
        mvc.perform(post("/moduleDict/personalizedAuthorization").cookie(c).param("isAdd", "true").param("userId", "T8")
                .param("moduleId", "deptDict").param("permCode", "deptDict:view")).andExpect(jsonPath("$.code").value(200));
        // LAY_CHECKED comes back as the number 1 here, whereas the user-role list returns true.
        mvc.perform(post("/moduleDict/personalizedList").cookie(c).param("userId", "T8").param("moduleName", "部门管理"))
                .andExpect(jsonPath("$.data[0].LAY_CHECKED").value(1));
        // Only the granted module is selected in T8's menu tree.
        mvc.perform(post("/stuffDict/menuTree").cookie(c).param("userId", "T8"))
                .andExpect(jsonPath("$[?(@.id=='deptDict')].state.selected", hasItem(true)))
                .andExpect(jsonPath("$[?(@.id=='stuffDict')].state.selected", hasItem(false)));
        // Without isAdd the same call revokes the grant, leaving no module rows for T8.
        mvc.perform(post("/moduleDict/personalizedAuthorization").cookie(c).param("userId", "T8").param("moduleId", "deptDict"))
                .andExpect(jsonPath("$.code").value(200));
        assertEquals("0", one("SELECT COUNT(*) FROM US_M_USERMODULE_INFO WHERE S_USERID='T8'"));
    }

    @Test
    public void indexMenus() throws Exception {
        String index = mvc.perform(get("/").cookie(admin())).andReturn().getResponse().getContentAsString();
        // The admin home page must link to each of these URLs. /jobLog\" includes the closing
        // quote, so only an exact /jobLog link matches, not a longer URL that starts with it.
        for (String url : new String[] {"/deptDict/view", "/redis/redisMonitor", "/calendar/view", "/idtable/idtableManage",
                "/incompatibleRoles/view", "/userRoleReview/view", "/interfaceManager/view", "/onlineHist/view", "/orgType/view",
                "/orgRule/view", "/employee/employeeList", "/jobLog\"", "/sysTodo/view", "/sysDone/view", "/user/chpwdonpage",
                "/user/pageUserInfo", "/user/setgbpwd", "/user/pageResetAllPwd"}) {
            // The URL is passed as the failure message, so a failure names the missing link.
            assertTrue(url, index.contains(url));
        }
        // For user 1 the service must return two top-level menus. The first is 01, whose first
        // child is deptDict with URL /deptDict/view, and the second has 29 children.
        List<MenuVO> menus = menuDictService.getIndexMenus("1");
        assertEquals(2, menus.size());
        assertEquals("01", menus.get(0).getMenuCode());
        assertEquals("deptDict", menus.get(0).getChildMenus().get(0).getMenuCode());
        assertEquals("/deptDict/view", menus.get(0).getChildMenus().get(0).getUrl());
        assertEquals(29, menus.get(1).getChildMenus().size());
    }
}
