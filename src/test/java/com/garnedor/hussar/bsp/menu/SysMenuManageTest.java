/*
 * Runs the menu maintenance endpoints end to end as the admin user in a single ordered test. It
 * first wipes every menu except root row '1', then builds a small tree through the save endpoint.
 * It then views, edits, moves, reorders, reparents and deletes nodes, checking each step against
 * sys_menu. Later steps look up ids by menu name and rely on the names and sibling order left by
 * earlier steps, so the steps cannot be reordered or run alone. The helpers post form pairs in the
 * stored session and read ids, or sibling names in SEQ order.
 */
package com.garnedor.hussar.bsp.menu;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasItem;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.garnedor.hussar.BaseTest;

import java.util.Arrays;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * 菜单维护
 */
public class SysMenuManageTest extends BaseTest {

    /**
     * Assigned at the start of menus() and read by call(), so call() only works once admin() has
     * run.
     */
    private Cookie session;

    /**
     * kv holds name/value pairs, so call(url, "menuId", "5", "isUp", "true") sets two parameters.
     * An odd count makes the last kv[i + 1] throw ArrayIndexOutOfBoundsException.
     */
    private ResultActions call(String url, String... kv) throws Exception {
        MockHttpServletRequestBuilder r = post(url).cookie(session);
        for (int i = 0; i < kv.length; i += 2) {
            r.param(kv[i], kv[i + 1]);
        }
        return mvc.perform(r);
    }

    private String id(String name) {
        // queryForObject needs exactly one matching row; a missing or duplicated name throws,
        // which is why the table is cleared first and names are unique.
        return jdbc.queryForObject("SELECT MENU_ID FROM sys_menu WHERE MENU_NAME = ?", String.class, name);
    }

    private Object children(String parentId) {
        // Names come back in SEQ order, so a list equality checks both which children exist and
        // their sibling order.
        return jdbc.queryForList("SELECT MENU_NAME FROM sys_menu WHERE PARENT_ID = ? ORDER BY SEQ", String.class, parentId);
    }

    @Test
    public void menus() throws Exception {
        // Keeping only the root makes the counts exact: the tree of 5 below is the root plus the
        // four menus saved next.
        jdbc.update("DELETE FROM sys_menu WHERE MENU_ID <> '1'");
        session = admin();
        mvc.perform(get("/menu/menuList").cookie(session)).andExpect(content().string(containsString("菜单维护")));
        mvc.perform(get("/menu/menuAdd").param("menuId", "1").param("length", "1").cookie(session))
                .andExpect(content().string(containsString("上级菜单：菜单列表")));
        mvc.perform(get("/menu/allIcons").cookie(session)).andExpect(content().string(containsString("fa-home")));

        // 新增：排序号为同级最大值加一
        call("/menu/menuInfoSave", "parentId", "1", "text", "系统管理", "isLeaf", "0");
        call("/menu/menuInfoSave", "parentId", "1", "text", "日历", "isLeaf", "1");
        String sys = id("系统管理");
        call("/menu/menuInfoSave", "parentId", sys, "text", "字典", "isLeaf", "1", "icon", "fa-book");
        call("/menu/menuInfoSave", "parentId", sys, "text", "菜单", "isLeaf", "1");
        assertEquals(Arrays.asList("字典", "菜单"), children(sys));
        // 菜单 is the second child saved under 系统管理, after 字典 was saved under an empty parent, and
        // the assertion expects its SEQ to be 2.
        assertEquals(2, (int) jdbc.queryForObject("SELECT SEQ FROM sys_menu WHERE MENU_NAME = '菜单'", Integer.class));

        // JsonPath filters return lists, hence hasItem. The five nodes are the root, 系统管理, 日历, 字典
        // and 菜单.
        call("/menu/menuTree").andExpect(jsonPath("$.length()").value(5))
                .andExpect(jsonPath("$[?(@.ID=='1')].TYPE").value(hasItem("isRoot")))
                .andExpect(jsonPath("$[?(@.TEXT=='字典')].PARENT").value(hasItem(sys)));
        // With isRoot false only the two direct children of 系统管理 come back, and the first is the
        // lower-SEQ 字典 with the icon saved for it.
        call("/menu/menuTreeById", "menuId", sys, "isRoot", "false").andExpect(jsonPath("$.length()").value(2))
                .andExpect(jsonPath("$[0].TEXT").value("字典")).andExpect(jsonPath("$[0].ICON").value("fa-book"));
        // Three entries are expected for the root with isRoot true, while its direct children at
        // this point are only 系统管理 and 日历.
        call("/menu/menuTreeById", "menuId", "1", "isRoot", "true").andExpect(jsonPath("$.length()").value(3));

        // 查看、编辑
        String dic = id("字典");
        mvc.perform(get("/menu/menuInfo").param("menuId", dic).cookie(session))
                .andExpect(content().string(containsString("<td>系统管理</td>")));
        mvc.perform(get("/menu/menuInfoEdit").param("menuId", dic).cookie(session))
                .andExpect(content().string(containsString("value=\"字典\"")));
        call("/menu/menuInfoEditSave", "menuId", dic, "text", "数据字典");
        // The edit posted only menuId and text, yet the icon is still fa-book, so the edit save
        // leaves unposted fields as they were.
        assertEquals("fa-book", jdbc.queryForObject("SELECT ICON FROM sys_menu WHERE MENU_NAME = '数据字典'", String.class));

        // 上下移动：与相邻同级交换
        String menu = id("菜单");
        // Moving 菜单 up swaps it with its upper sibling; moving it down again restores the previous
        // order.
        call("/menu/singleMove", "menuId", menu, "isUp", "true").andExpect(jsonPath("$.code").value(200));
        assertEquals(Arrays.asList("菜单", "数据字典"), children(sys));
        call("/menu/singleMove", "menuId", menu, "isUp", "false");
        assertEquals(Arrays.asList("数据字典", "菜单"), children(sys));

        // 拖动排序、改变父节点
        call("/menu/menuTreeOrder", "treeInfo", "[{\"id\":\"" + menu + "\",\"seq\":\"1\"},{\"id\":\"" + dic + "\",\"seq\":\"2\"}]");
        assertEquals(Arrays.asList("菜单", "数据字典"), children(sys));
        // Once its parent is the root, 菜单 is listed after 系统管理 and 日历.
        call("/menu/menuTreeChange", "menuId", menu, "parentId", "1");
        assertEquals(Arrays.asList("系统管理", "日历", "菜单"), children("1"));

        // 有子菜单时不能删除
        call("/menu/delMenuById", "menuId", sys).andExpect(jsonPath("$.success").value(false));
        call("/menu/delMenuById", "menuId", dic).andExpect(jsonPath("$.success").value(true));
        call("/menu/delMenuById", "menuId", sys).andExpect(jsonPath("$.success").value(true));
        assertEquals(Arrays.asList("日历", "菜单"), children("1"));
    }
}
