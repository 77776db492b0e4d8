/*
 * Exercises the module, function and resource maintenance endpoints and the id-table numbering
 * service. It sends MockMvc POST requests that carry an admin cookie, then checks the responses
 * with content and JSON matchers and the stored rows with direct SQL. signIn takes a fresh cookie
 * before every test. call turns alternating name/value arguments into request parameters, and id
 * reads one generated key back so it can be fed into later requests. moduleFunctionResource builds
 * a module, function and resource chain, checks that deletion is refused while children or role
 * links remain, and then moves, reorders and deletes everything from the bottom up. idtable
 * creates a numbering rule, draws codes one at a time and then from four threads, and removes the
 * rule.
 */
package com.garnedor.hussar.bsp.permit;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.garnedor.hussar.BaseTest;
import com.garnedor.hussar.bsp.permit.dao.SysResourcesMapper;
import com.garnedor.hussar.bsp.permit.service.ISysIdtableService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.annotation.Resource;
import javax.servlet.http.Cookie;

import org.junit.Before;
import org.junit.Test;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * 模块、功能、资源维护与最大号表
 */
public class ResManageTest extends BaseTest {

    @Resource
    private ISysIdtableService sysIdtableService;
    @Resource
    private SysResourcesMapper sysResourcesMapper;

    /**
     * Reassigned by signIn before each test, so every request in a test carries the cookie from
     * that test's own admin() call.
     */
    private Cookie c;

    @Before
    public void signIn() throws Exception {
        c = admin();
    }

    /**
     * kv is read as name/value pairs: call(url, "type", "menuRes") adds the single parameter
     * type=menuRes. An odd count fails on kv[i + 1]. The HTTP status is not checked here; callers
     * chain their own expectations on the returned ResultActions.
     */
    private ResultActions call(String url, String... kv) throws Exception {
        MockHttpServletRequestBuilder r = post(url).cookie(c);
        for (int i = 0; i < kv.length; i += 2) {
            r.param(kv[i], kv[i + 1]);
        }
        return mvc.perform(r);
    }

    /**
     * queryForObject needs exactly one row and throws on zero or several, which is why the tests
     * look rows up by names made unique with nanoTime.
     */
    private String id(String sql, Object... args) {
        return jdbc.queryForObject(sql, String.class, args);
    }

    @Test
    public void trees() throws Exception {
        // 账号经角色拥有的权限串，及需重复认证的权限串
        assertEquals(89, sysResourcesMapper.getResourceByUserId("admin").size());
        // Wrapping the result in a TreeSet sorts it, so the expected string does not depend on the
        // order in which the mapper returns the permission strings.
        assertEquals("[orgType:add, orgType:edit]", new java.util.TreeSet<>(sysResourcesMapper.getIsRepeatAuthenticateId("admin")).toString());
        call("/resource/resList").andExpect(content().string(containsString("资源维护")));
        call("/resource/resTree").andExpect(content().string(containsString("\"ID\":\"res_user_add\"")))
                .andExpect(content().string(containsString("\"ID\":\"fun_sys\"")));
        // With type=menuRes the tree keeps the view resource but drops the add resource that the
        // unfiltered tree at the previous call contained.
        call("/resource/resTree", "type", "menuRes").andExpect(content().string(containsString("\"ID\":\"res_user_view\"")))
                .andExpect(content().string(not(containsString("res_user_add"))));
        call("/resource/moduleTreeById", "moduleId", "1", "isRoot", "true")
                .andExpect(content().string(containsString("\"ID\":\"mod_sys\""))).andExpect(content().string(containsString("isRoot")));
        call("/resource/functionTreeById", "moduleId", "mod_sys", "moduleName", "m")
                .andExpect(content().string(containsString("\"ID\":\"fun_sys\"")));
        call("/resource/resourceTreeById", "functionId", "fun_sys", "functionName", "f")
                .andExpect(content().string(containsString("\"ID\":\"res_online_view\"")));
        // Asking with mod_sys itself yields a list that leaves mod_sys out.
        call("/resource/moduleChangeById", "moduleId", "mod_sys", "isLeaf", "1")
                .andExpect(content().string(not(containsString("mod_sys"))));
        call("/resource/resourceChangeById", "resourceId", "res_user_add").andExpect(content().string(containsString("fun_sys")));
        // The tree built from one selected resource also carries its ancestor module mod_sys, but
        // not the sibling res_user_view that was not selected.
        call("/resource/selfResourceTree", "rsourceIds", "res_user_add")
                .andExpect(content().string(containsString("res_user_add"))).andExpect(content().string(containsString("mod_sys")))
                .andExpect(content().string(not(containsString("res_user_view"))));
    }

    @Test
    public void moduleFunctionResource() throws Exception {
        // The nanoTime suffix keeps names unique across runs, so each later lookup by name finds
        // exactly one row.
        String n = "t" + System.nanoTime();
        call("/resource/moduleAdd", "moduleId", "1").andExpect(content().string(containsString("name=\"moduleCode\" value=\"0")));
        // The module is created with isLeaf 1. This is the kind that receives a function below,
        // and the later attempt to switch it to 0 is refused once that function exists.
        call("/resource/moduleSave", "parentId", "1", "moduleCode", "900", "moduleName", n, "isLeaf", "1");
        String mid = id("SELECT MODULE_ID FROM sys_modules WHERE MODULE_NAME=?", n);
        call("/resource/moduleEdit", "moduleId", mid).andExpect(content().string(containsString(n)));
        call("/resource/moduleView", "moduleId", mid).andExpect(content().string(containsString("功能模块")));

        // The add form is prefilled with the parent module's code 900, and the function saved next
        // uses 900001, which extends that code.
        call("/resource/functionAdd", "moduleId", mid).andExpect(content().string(containsString("value=\"900")));
        call("/resource/functionSave", "moduleId", mid, "functionCode", "900001", "functionName", n);
        String fid = id("SELECT FUNCTION_ID FROM sys_functions WHERE FUNCTION_NAME=?", n);
        call("/resource/functionEdit", "functionId", fid).andExpect(content().string(containsString("value=\"900001\"")));
        call("/resource/functionEditSave", "functionId", fid, "functionName", n + "f");
        call("/resource/functionView", "functionId", fid).andExpect(content().string(containsString(n + "f")));
        // 有下级功能时不能改模块类型，也不能删除模块
        call("/resource/moduleEditSave", "moduleId", mid, "isLeaf", "0").andExpect(jsonPath("$.code").value(409));
        // Renaming without touching isLeaf still succeeds while the function exists, so only the
        // type change is blocked.
        call("/resource/moduleEditSave", "moduleId", mid, "moduleName", n + "m").andExpect(jsonPath("$.code").value(200));
        call("/resource/delModule", "moduleId", mid).andExpect(jsonPath("$.success").value(false));

        call("/resource/resourceAdd", "functionId", fid).andExpect(content().string(containsString("按钮资源")));
        // Saved as type 2 with IS_REPEAT_AUTHENTICATE 1. The edit at 108 switches it to type 1
        // with a URL and does not send the flag.
        call("/resource/resourceSave", "functionId", fid, "resourceName", n, "resTypeId", "2", "permissions", "t:x", "isRepeatAuthenticate", "1");
        String rid = id("SELECT RESOURCE_ID FROM sys_resources WHERE RESOURCE_NAME=?", n);
        call("/resource/resourceEdit", "resourceId", rid).andExpect(content().string(containsString("value=\"t:x\"")));
        call("/resource/resourceEditSave", "resourceId", rid, "resTypeId", "1", "url", "/t/" + n);
        // After that edit the flag reads "0", so an edit that leaves the flag out stores it as
        // off.
        assertEquals("0", id("SELECT IS_REPEAT_AUTHENTICATE FROM sys_resources WHERE RESOURCE_ID=?", rid));
        call("/resource/resourceView", "resourceId", rid).andExpect(content().string(containsString("菜单资源")));
        // The URL contains the unique name, so the first match returned by sameUrl must be the
        // resource just created.
        call("/resource/sameUrl", "url", "/t/" + n).andExpect(jsonPath("$[0].resourceId").value(rid));
        call("/resource/delFunction", "functionId", fid).andExpect(jsonPath("$.success").value(false));
        // Links the resource to the superadmin role so delResource is refused. The link is removed
        // right afterwards so the final delete at 128 can succeed.
        jdbc.update("INSERT INTO sys_role_resource (ROLE_ID, RESOURCE_ID) VALUES ('superadmin', ?)", rid);
        call("/resource/delResource", "resourceId", rid).andExpect(jsonPath("$.success").value(false));
        jdbc.update("DELETE FROM sys_role_resource WHERE RESOURCE_ID=?", rid);

        // 排序与移动
        call("/resource/moduleSave", "parentId", mid, "moduleCode", "901", "moduleName", n + "2", "isLeaf", "1");
        // mid2 is created as a child of mid.
        String mid2 = id("SELECT MODULE_ID FROM sys_modules WHERE MODULE_NAME=?", n + "2");
        call("/resource/functionTreeChange", "functionId", fid, "parentId", mid2);
        assertEquals(mid2, id("SELECT MODULE_ID FROM sys_functions WHERE FUNCTION_ID=?", fid));
        call("/resource/moduleTreeChange", "moduleId", mid2, "parentId", "1");
        // treeInfo is a JSON array of module ids in the wanted order. Putting mid2 first gives it
        // MODULE_ORDER "1", so positions are numbered from 1.
        call("/resource/moduleTreeOrder", "treeInfo", "[\"" + mid2 + "\",\"" + mid + "\"]");
        assertEquals("1", id("SELECT MODULE_ORDER FROM sys_modules WHERE MODULE_ID=?", mid2));
        // Moves the resource out to fun_sys and then back, so the function holds it again when the
        // deletes run.
        call("/resource/resourceTreeChange", "resourceId", rid, "parentId", "fun_sys");
        call("/resource/resourceTreeChange", "resourceId", rid, "parentId", fid);

        // Deletes run from the bottom up: resource, function, then both modules. mid is empty by
        // now because mid2 was moved to the root at 122.
        call("/resource/delResource", "resourceId", rid).andExpect(jsonPath("$.success").value(true));
        call("/resource/delFunction", "functionId", fid).andExpect(jsonPath("$.success").value(true));
        call("/resource/delModule", "moduleId", mid).andExpect(jsonPath("$.success").value(true));
        call("/resource/delModule", "moduleId", mid2).andExpect(jsonPath("$.success").value(true));
    }

    @Test
    public void idtable() throws Exception {
        String f = "F" + System.nanoTime();
        call("/idtable/idtableManage").andExpect(content().string(containsString("SYS_IDTABLE")));
        // The rule is submitted with table SYS_T and a lower-case field name.
        call("/idtable/addSave", "tableName", "SYS_T", "fieldName", f.toLowerCase(), "idDesc", "d", "cacheSize", "1", "idLength", "4")
                .andExpect(jsonPath("$.code").value(200));
        // Submitting the same table and field with the letter case flipped on both is answered
        // with the plain text ERROR, so the duplicate check ignores case.
        call("/idtable/addSave", "tableName", "sys_t", "fieldName", f, "cacheSize", "1", "idLength", "4")
                .andExpect(content().string("ERROR"));
        // The lower-case name saved at 138 is listed back as f, so field names are returned in
        // upper case.
        call("/idtable/list", "page", "1", "limit", "10", "serFieldName", f, "serTableName", "SYS_T")
                .andExpect(jsonPath("$.count").value(1)).andExpect(jsonPath("$.data[0].fieldName").value(f));
        String idId = id("SELECT ID_ID FROM sys_idtable WHERE FIELD_NAME=?", f);

        // 下一编码：当前值加步长，左补零到长度，按开关加前后缀
        assertEquals("0001", sysIdtableService.getCurrentCode(f, "sys_t"));
        // With cacheSize 1 and idLength 4, the second draw is 1 + 1 = 2, padded to "0002".
        assertEquals("0002", sysIdtableService.getCurrentCode(f, "sys_t"));
        call("/idtable/editSave", "idId", idId, "tableName", "sys_t", "fieldName", f, "isPrefix", "1", "idPrefix", "A",
                "cacheSize", "10", "isSuffix", "0", "idSuffix", "Z").andExpect(jsonPath("$.code").value(200));
        // After the edit the step is 10: 2 + 10 = 12 pads to "0012", and the prefix A is added.
        // The suffix Z is left off because isSuffix is 0.
        assertEquals("A0012", sysIdtableService.getCurrentCode(f, "sys_t"));
        // 同时取号：每个编码只发一次
        ExecutorService pool = Executors.newFixedThreadPool(4);
        List<Future<String>> codes = new ArrayList<>();
        // 40 draws are shared across 4 threads. Any code handed out twice would collapse in the
        // HashSet and leave fewer than 40 entries.
        for (int i = 0; i < 40; i++) {
            codes.add(pool.submit(() -> sysIdtableService.getCurrentCode(f, "sys_t")));
        }
        Set<String> distinct = new HashSet<>();
        for (Future<String> code : codes) {
            // get() waits for each draw and rethrows a failed draw as an ExecutionException, which
            // fails the test.
            distinct.add(code.get());
        }
        pool.shutdown();
        assertEquals(40, distinct.size());

        // After the rule is deleted, a search by field name finds nothing.
        call("/idtable/delByIds", "id", idId).andExpect(jsonPath("$.code").value(200));
        call("/idtable/list", "page", "1", "limit", "10", "serFieldName", f).andExpect(jsonPath("$.count").value(0));
    }
}
