package com.garnedor.hussar.core.sys;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.garnedor.hussar.BaseTest;
import com.garnedor.hussar.common.dicutil.DictionaryUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;

import org.beetl.core.GroupTemplate;
import org.beetl.core.resource.StringTemplateResourceLoader;
import org.beetl.ext.spring.BeetlGroupUtilConfiguration;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.ResultActions;

/**
 * 字典：类型、字典项、排序、查询与标签
 */
public class SysDicTest extends BaseTest {

    @Autowired
    private DictionaryUtil dictionaryUtil;
    @Autowired
    private BeetlGroupUtilConfiguration beetl;

    /**
     * Admin session used by call(), replaced in setUp before every test.
     */
    private Cookie c;

    @Before
    public void setUp() throws Exception {
        // Items are deleted first because their subquery needs the biz type rows that the next
        // statement removes.
        jdbc.update("DELETE FROM sys_dic_single WHERE TYPE_ID IN (SELECT ID FROM sys_dic_type WHERE RANGE_TYPE = 'biz')");
        jdbc.update("DELETE FROM sys_dic_type WHERE RANGE_TYPE = 'biz'");
        c = admin();
    }

    /**
     * Reads kv as name, value pairs; no paging parameters are added, so list endpoints use their
     * defaults unless limit is passed.
     */
    private ResultActions call(String url, String... kv) throws Exception {
        org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder r = post(url).cookie(c);
        for (int i = 0; i < kv.length; i += 2) {
            r.param(kv[i], kv[i + 1]);
        }
        return mvc.perform(r);
    }

    /**
     * The type code is stored in TYPE_NAME; queryForObject throws unless exactly one row matches,
     * so duplicate or missing codes fail the test.
     */
    private String typeId(String code) {
        return jdbc.queryForObject("SELECT ID FROM sys_dic_type WHERE TYPE_NAME = ?", String.class, code);
    }

    /**
     * Item id by type id and value; as with typeId, exactly one row must match.
     */
    private String itemId(String typeId, String value) {
        return jdbc.queryForObject("SELECT ID FROM sys_dic_single WHERE TYPE_ID = ? AND VALUE = ?", String.class, typeId, value);
    }

    @Test
    public void typesAndRefusals() throws Exception {
        mvc.perform(get("/sys/dic").cookie(c)).andExpect(content().string(containsString("字典管理")));
        mvc.perform(get("/sys/dic/dict_add/biz").cookie(c)).andExpect(content().string(containsString("value=\"biz\"")));
        // dictValues holds value:label pairs separated by semicolons; "r:红;g:绿" creates two items
        // with SORT 1 and 2 in that order, and the new type takes the biz range from parentId.
        call("/sys/dic/add", "parentId", "biz", "dictName", "颜色", "dictTypeCode", "t_color", "dictValues", "r:红;g:绿")
                .andExpect(jsonPath("$.code").value(200));
        String id = typeId("t_color");
        assertEquals("biz", jdbc.queryForObject("SELECT RANGE_TYPE FROM sys_dic_type WHERE ID = ?", String.class, id));
        assertEquals("红", jdbc.queryForObject("SELECT LABEL FROM sys_dic_single WHERE TYPE_ID = ? AND SORT = 1", String.class, id));
        // 重复编码、重复描述、系统类型
        call("/sys/dic/add", "parentId", "biz", "dictName", "另一个", "dictTypeCode", "t_color")
                .andExpect(jsonPath("$.message").value("该字典类型已存在"));
        // A new code with an existing description is refused as well, so both code and description
        // must be unique.
        call("/sys/dic/add", "parentId", "biz", "dictName", "颜色", "dictTypeCode", "t_other")
                .andExpect(jsonPath("$.message").value("该类型描述已存在"));
        call("/sys/dic/add", "parentId", "sys", "dictName", "x", "dictTypeCode", "t_x").andExpect(jsonPath("$.code").value(405));
        call("/sys/dic/add", "parentId", "todo_type", "dictName", "x", "dictTypeCode", "t_x").andExpect(jsonPath("$.code").value(405));
        call("/sys/dic/update", "dictId", "todo_type", "dictName", "x", "dictTypeCode", "todo_type").andExpect(jsonPath("$.code").value(405));
        call("/sys/dic/delete", "dictId", "[\"todo_type\"]").andExpect(jsonPath("$.code").value(405));
        call("/sys/dic/add_single", "dictTypeId", "todo_type", "dictName", "x", "dictValue", "9").andExpect(jsonPath("$.code").value(405));

        // 树与分页列表
        call("/sys/dic/dicTypeTree").andExpect(jsonPath("$[?(@.id=='" + id + "')].parent").value(hasItem("biz")))
                .andExpect(jsonPath("$[?(@.type=='dic' && @.text=='绿')].typeName").value(hasItem("t_color")));
        // The list detail joins a type's items as value:label separated by comma and space.
        call("/sys/dic/list/biz").andExpect(jsonPath("$.count").value(1)).andExpect(jsonPath("$.data[0].detail").value("r:红, g:绿"));
        // Five types are in the sys range; limit 2 returns two of them while count still reports
        // all five.
        call("/sys/dic/list/sys", "limit", "2").andExpect(jsonPath("$.data.length()").value(2))
                .andExpect(jsonPath("$.count").value(5));
        // Listing from root with a condition searches every range by description fragment, finding
        // the one type.
        call("/sys/dic/list/root", "condition", "颜").andExpect(jsonPath("$.count").value(1));

        // 修改：字典项整体替换
        mvc.perform(get("/sys/dic/dict_edit/" + id).cookie(c)).andExpect(content().string(containsString("r:红;")))
                .andExpect(content().string(containsString("g:绿;")));
        // Update replaces the items wholesale: r and g are gone and only b remains, and both
        // description and code change.
        call("/sys/dic/update", "dictId", id, "dictName", "色彩", "dictTypeCode", "t_color2", "dictValues", "b:蓝")
                .andExpect(jsonPath("$.code").value(200));
        assertEquals("色彩", jdbc.queryForObject("SELECT TYPE_DESCRIPTION FROM sys_dic_type WHERE ID = ?", String.class, id));
        assertEquals(Arrays.asList("蓝"), jdbc.queryForList("SELECT LABEL FROM sys_dic_single WHERE TYPE_ID = ?", String.class, id));

        // 递归删除
        call("/sys/dic/add", "parentId", id, "dictName", "子类", "dictTypeCode", "t_child", "dictValues", "1:一")
                .andExpect(jsonPath("$.code").value(200));
        String child = typeId("t_child");
        // Deleting the parent also removes its child type and the items of both.
        call("/sys/dic/delete", "dictId", "[\"" + id + "\"]").andExpect(jsonPath("$.code").value(200));
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM sys_dic_type WHERE ID IN (?, ?)", Integer.class, id, child));
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM sys_dic_single WHERE TYPE_ID IN (?, ?)", Integer.class, id, child));
    }

    @Test
    public void itemsAndOrder() throws Exception {
        call("/sys/dic/add", "parentId", "biz", "dictName", "尺寸", "dictTypeCode", "t_size", "dictValues", "s:小;m:中")
                .andExpect(jsonPath("$.code").value(200));
        String id = typeId("t_size");
        mvc.perform(get("/sys/dic/dict_add_single/" + id).cookie(c))
                .andExpect(content().string(containsString("/sys/dic/add_single")));
        // An empty dictId is treated as a new item, appended after s and m with SORT 3.
        call("/sys/dic/add_single", "dictId", "", "dictTypeId", id, "dictName", "大", "dictValue", "l")
                .andExpect(jsonPath("$.code").value(200));
        String l = itemId(id, "l");
        assertEquals(3, (int) jdbc.queryForObject("SELECT SORT FROM sys_dic_single WHERE ID = ?", Integer.class, l));
        // Label and value must each be unique within the type: a repeated label or a repeated
        // value is refused.
        call("/sys/dic/add_single", "dictTypeId", id, "dictName", "大", "dictValue", "x")
                .andExpect(jsonPath("$.message").value("字段名称已存在"));
        call("/sys/dic/add_single", "dictTypeId", id, "dictName", "特大", "dictValue", "l")
                .andExpect(jsonPath("$.message").value("字段值已存在"));
        mvc.perform(get("/sys/dic/dict_edit_single/" + l).cookie(c))
                .andExpect(content().string(containsString("/sys/dic/update_single"))).andExpect(content().string(containsString("value=\"大\"")));
        // The update changes label and value, so later steps see value L.
        call("/sys/dic/update_single", "dictId", l, "dictTypeId", id, "dictName", "大号", "dictValue", "L")
                .andExpect(jsonPath("$.code").value(200));
        call("/sys/dic/detail/" + l).andExpect(jsonPath("$.label").value("大号")).andExpect(jsonPath("$.value").value("L"));
        // 系统类型的字典项不能借业务类型id修改
        call("/sys/dic/update_single", "dictId", itemId("todo_type", "1"), "dictTypeId", id, "dictName", "审批", "dictValue", "1")
                .andExpect(jsonPath("$.code").value(405));
        // condition matches labels; only the renamed item contains the fragment.
        call("/sys/dic/list_single/" + id, "condition", "号").andExpect(jsonPath("$.count").value(1));
        // Items are listed in SORT order, so with limit 2 data[1] is m.
        call("/sys/dic/list_single/" + id, "limit", "2").andExpect(jsonPath("$.count").value(3))
                .andExpect(jsonPath("$.data[1].label").value("中"));

        // 排序树、保存排序、上下移动
        String s = itemId(id, "s"), m = itemId(id, "m");
        // The order tree starts with a root node whose parent is #, followed by the items in SORT
        // order, so s is at index 1 and l at index 3.
        call("/sys/dic/dicOrderTree", "typeId", id).andExpect(jsonPath("$[0].parent").value("#"))
                .andExpect(jsonPath("$[1].id").value(s)).andExpect(jsonPath("$[3].id").value(l));
        // orderInfo lists item ids in their new order and SORT is reassigned to match, giving L,
        // s, m.
        call("/sys/dic/saveDicOrder", "orderInfo", "[\"" + l + "\",\"" + s + "\",\"" + m + "\"]").andExpect(jsonPath("$.code").value(200));
        assertEquals(Arrays.asList("L", "s", "m"), jdbc.queryForList("SELECT VALUE FROM sys_dic_single WHERE TYPE_ID = ? ORDER BY SORT", String.class, id));
        // Moving m up swaps it with s; moving L, already first, up is refused with a message.
        call("/sys/dic/singleMove", "dictId", m, "isUp", "true").andExpect(jsonPath("$.code").value(200));
        assertEquals(Arrays.asList("L", "m", "s"), jdbc.queryForList("SELECT VALUE FROM sys_dic_single WHERE TYPE_ID = ? ORDER BY SORT", String.class, id));
        call("/sys/dic/singleMove", "dictId", l, "isUp", "true").andExpect(jsonPath("$.message").value("此条目已经为第一条！"));

        call("/sys/dic/delete_single", "dictId", "[\"" + l + "\"]").andExpect(jsonPath("$.code").value(200));
        // listData returns raw rows keyed by upper-case column names in SORT order; with L deleted
        // that is m then s.
        call("/sys/dic/listData", "dicType", "t_size").andExpect(jsonPath("$.length()").value(2))
                .andExpect(jsonPath("$[0].VALUE").value("m")).andExpect(jsonPath("$[0].LABEL").value("中"));
    }

    @Test
    public void lookupsCacheAndTags() throws Exception {
        call("/sys/dic/listData", "dicType", "todo_type").andExpect(jsonPath("$[0].VALUE").value("1"))
                .andExpect(jsonPath("$[0].LABEL").value("审批"));
        // An unknown value yields an empty string, not null.
        assertEquals("菜单资源", dictionaryUtil.getDictLabel("res_type", "1"));
        assertEquals("2", dictionaryUtil.getDictValue("res_type", "按钮资源"));
        assertEquals("", dictionaryUtil.getDictLabel("res_type", "9"));
        assertEquals("合同", dictionaryUtil.getDictMapByType("staff_nature").get("2"));
        // getCertainDictOptions returns the requested values in the order requested (3 then 1),
        // not in dictionary order.
        assertEquals(Arrays.asList("3", "1"), values(dictionaryUtil.getCertainDictOptions("staff_nature", new String[]{"3", "1"})));
        assertEquals(Arrays.asList("2"), values(dictionaryUtil.getCertainDictOptions("staff_nature", new String[]{"2"})));
        // getDictOptionsWithoutNotShows drops the listed values and keeps dictionary order,
        // leaving 1 and 3.
        assertEquals(Arrays.asList("1", "3"), values(dictionaryUtil.getDictOptionsWithoutNotShows("staff_nature", new String[]{"2"})));

        // 缓存在字典变更后失效
        call("/sys/dic/add", "parentId", "biz", "dictName", "缓存", "dictTypeCode", "t_cache", "dictValues", "a:甲")
                .andExpect(jsonPath("$.code").value(200));
        // This read fills the cache for t_cache with one item.
        assertEquals(1, dictionaryUtil.getDictListByType("t_cache").size());
        call("/sys/dic/add_single", "dictTypeId", typeId("t_cache"), "dictName", "乙", "dictValue", "b");
        // Adding an item must invalidate the cached list; a stale cache would still report one
        // item.
        assertEquals(2, dictionaryUtil.getDictListByType("t_cache").size());
        assertEquals(2, dictionaryUtil.getDictByType("t_cache").size());

        // 标签
        assertTrue(render("<#select name=\"s\" dicType=\"todo_type\" selected=\"2\"/>")
                .contains("<option selected value=\"2\">通知</option>"));
        // notShow hides value 2 from the radio group, while onlyShow on the checkbox keeps only
        // value 2.
        String radio = render("<#radio name=\"r\" dicType=\"staff_nature\" notShow=\"2\"/>");
        assertTrue(radio, radio.contains("value=\"1\"") && radio.contains("临时") && !radio.contains("合同"));
        String box = render("<#checkbox name=\"b\" dicType=\"staff_nature\" onlyShow=\"2\"/>");
        assertTrue(box, box.contains("合同") && !box.contains("正式"));
    }

    /**
     * Collects the VALUE entry of each option map, keeping list order.
     */
    private List<Object> values(List<Map<String, Object>> options) {
        List<Object> r = new java.util.ArrayList<>();
        for (Map<String, Object> o : options) {
            r.add(o.get("VALUE"));
        }
        return r;
    }

    /**
     * Renders source text through the application's Beetl group template, so its registered tags
     * such as select, radio and checkbox are available.
     */
    private String render(String source) {
        GroupTemplate gt = beetl.getGroupTemplate();
        return gt.getTemplate(source, new StringTemplateResourceLoader()).render();
    }
}
