/*
 * Handles staff management over HTTP. Page routes return template paths under a fixed prefix and
 * fill the model, while JSON routes read request parameters and pass them to the staff service,
 * which does the saving and tree building. Several routes consult the logged-in Shiro user, either
 * to show whether that user belongs to an integrated unit or, in the paged list, to limit results
 * to that user's own departments. The controller keeps no state besides the prefix and its
 * injected services, so routes can be called in any order.
 */
package com.evlato.bsp.usermanage.controller;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.common.constant.state.UniversalState;
import com.garnedor.hussar.core.base.controller.BaseController;
import com.garnedor.hussar.core.shiro.ShiroKit;
import com.garnedor.hussar.core.shiro.ShiroUser;
import com.garnedor.hussar.core.util.PinYinUtil;
import com.garnedor.hussar.core.util.ToolUtil;
import com.evlato.bsp.deptmanage.model.DeptDict;
import com.evlato.bsp.deptmanage.service.IDeptDictService;
import com.evlato.bsp.deptmanage.util.DeptDictUtil;
import com.evlato.bsp.devicesmanage.model.CardStuff;
import com.evlato.bsp.devicesmanage.service.ICardStuffService;
import com.evlato.bsp.usermanage.model.StuffDict;
import com.evlato.bsp.usermanage.model.StuffbranchInfo;
import com.evlato.bsp.usermanage.model.StuffphotoDict;
import com.evlato.bsp.usermanage.model.UserDict;
import com.evlato.bsp.usermanage.service.IStuffDictService;
import com.evlato.bsp.usermanage.service.IStuffbranchInfoService;
import com.evlato.bsp.usermanage.service.IStuffphotoDictService;
import com.evlato.bsp.usermanage.service.IUserDictService;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/stuffDict")
public class StuffDictController extends BaseController {

    /**
     * Every view name is this prefix followed by a template file name, so moving the templates
     * means changing only this value.
     */
    private String PREFIX = "/track/bsp/usermanage/";

    @Autowired
    private IStuffDictService stuffDictService;
    @Autowired
    private IDeptDictService deptDictService;
    @Resource
    private IUserDictService userDictService;
    /**
     * Its rows tie a staff id to departments; the main department is the row whose C_MAINFLAG
     * holds the YES code, which is how the edit and profile pages query it.
     */
    @Resource
    private IStuffbranchInfoService stuffbranchInfoService;
    @Resource
    private ICardStuffService cardStuffService;
    /**
     * Photo rows are keyed by the staff id, as the edit page looks one up with that id.
     */
    @Resource
    private IStuffphotoDictService stuffphotoDictService;

    @RequestMapping("/view")
    public String index(Model model) {
        // 判断是否是集成互联单位成员
        boolean isIntegratedUnitMember = ShiroKit.getUser().isIntegratedUnitMember();
        // The flag is read from the logged-in user on each request, so it always reflects the
        // current session.
        model.addAttribute("isIntegratedUnitMember", isIntegratedUnitMember);
        return PREFIX + "stuffDict.html";
    }

    /**
     * 显示添加页面
     *
     * @param fatherId 部门id
     */
    @RequestMapping("/stuffDict_add/{fatherId}")
    public String stuffDictAdd(@PathVariable String fatherId, Model model) {
        // The path id must name an existing department, because its type id is read at once to
        // decide isIntegratedUnit through DeptDictUtil.
        DeptDict mainDept = deptDictService.selectById(fatherId);
        boolean isIntegratedUnit = DeptDictUtil.isIntegration(mainDept.getsDepttypeid());
        // 判断是否是集成互联单位成员
        boolean isIntegratedUnitMember = ShiroKit.getUser().isIntegratedUnitMember();
        model.addAttribute("mainDept", mainDept);
        model.addAttribute("isIntegratedUnit", isIntegratedUnit);
        model.addAttribute("isIntegratedUnitMember", isIntegratedUnitMember);
        return PREFIX + "stuffDict_add.html";
    }

    /**
     * 显示修改页面
     *
     * @param stuffDictId 被修改单条员工信息的id
     */
    @RequestMapping("/stuffDict_update/{stuffDictId}")
    public String stuffDictUpdate(@PathVariable String stuffDictId, Model model) {
        StuffDict stuffDict = stuffDictService.selectById(stuffDictId);
        // Takes the first user row whose S_STUFFID is this staff id, so the staff member needs at
        // least one user account row.
        UserDict userDict = userDictService.selectList(new EntityWrapper<UserDict>().eq("S_STUFFID", stuffDictId)).get(0);
        // The main department is the single branch row flagged with the YES code; part-time
        // departments come back as a separate map.
        StuffbranchInfo mainDept = stuffbranchInfoService.selectOne(new EntityWrapper<StuffbranchInfo>().eq("S_STUFFID", stuffDictId).eq("C_MAINFLAG", UniversalState.YES.getCode()));
        Map<String, String> partDept = stuffbranchInfoService.getStuffPartDept(stuffDictId);
        StuffphotoDict stuffPhoto = stuffphotoDictService.selectById(stuffDictId);
        // 没有照片时使用的占位对象
        Object photo = "";
        // Photo falls back to the empty string when there is no photo row or the row's photo is
        // empty, so the view always gets a photo attribute.
        if (ToolUtil.isNotEmpty(stuffPhoto) && ToolUtil.isNotEmpty(stuffPhoto.getsPhoto())) {
            photo = stuffPhoto.getsPhoto();
        }
        // 判断是否是集成互联单位成员
        boolean isIntegratedUnitMember = ShiroKit.getUser().isIntegratedUnitMember();
        model.addAttribute("stuff", stuffDict);
        model.addAttribute("user", userDict);
        model.addAttribute("mainDept", mainDept);
        model.addAttribute("partDept", partDept);
        model.addAttribute("isIntegratedUnitMember", isIntegratedUnitMember);
        model.addAttribute("photo", photo);
        return PREFIX + "stuffDict_edit.html";
    }

    /**
     * 显示当前用户信息页面
     */
    @RequestMapping("/currentUserInfo")
    public String currentUserInfo(Model model) {
        // Loads the same data as the edit page, but keyed by the logged-in user's staff and user
        // ids, and without the photo or the integration flag.
        ShiroUser shiroUser = ShiroKit.getUser();
        StuffDict stuffDict = stuffDictService.selectById(shiroUser.getStaffId());
        UserDict userDict = userDictService.selectById(shiroUser.getUserId());
        StuffbranchInfo mainDept = stuffbranchInfoService.selectOne(new EntityWrapper<StuffbranchInfo>().eq("S_STUFFID", shiroUser.getStaffId()).eq("C_MAINFLAG", UniversalState.YES.getCode()));
        Map<String, String> partDept = stuffbranchInfoService.getStuffPartDept(shiroUser.getStaffId());
        model.addAttribute("stuff", stuffDict);
        model.addAttribute("user", userDict);
        model.addAttribute("mainDept", mainDept);
        model.addAttribute("partDept", partDept);
        return PREFIX + "currentUserInfo.html";
    }

    /**
     * 显示修改人员主部门页面
     */
    @RequestMapping("/stuffDict_updateMainDept")
    public String stuffDictUpdateMainDept() {
        return PREFIX + "stuffDict_updateMainDept.html";
    }

    /**
     * 显示修改人员兼职部门页面
     */
    @RequestMapping("/stuffDict_updatePartDept")
    public String stuffDictUpdatePartDept() {
        return PREFIX + "stuffDict_updatePartDept.html";
    }

    /**
     * 显示单个用户角色选择页面
     */
    @RequestMapping("/stuffDict_chooseRole/{userId}")
    public String chooseRole(@PathVariable String userId, Model model) {
        // The path user id is passed to the template untouched; this page and the two below load
        // nothing else.
        model.addAttribute("userId", userId);
        return PREFIX + "stuffDict_chooseRole.html";
    }

    /**
     * 显示个性化授权页面
     */
    @RequestMapping("/stuffDict_personalizedAuthorization/{userId}")
    public String personalizedAuthorization(@PathVariable String userId, Model model) {
        model.addAttribute("userId", userId);
        return PREFIX + "stuffDict_personalizedAuthorization.html";
    }

    /**
     * 显示单个用户的菜单页面
     */
    @RequestMapping("/stuffDict_showMenu/{userId}")
    public String showUserMenus(@PathVariable String userId, Model model) {
        model.addAttribute("userId", userId);
        return PREFIX + "stuffDict_showMenu.html";
    }

    /**
     * 查看该人员卡片信息
     *
     */
    @RequestMapping("/stuffDict_cardView/{stuffId}")
    public String cardView(@PathVariable String stuffId, Model model) {
        CardStuff blankcard = new CardStuff();
        // Looks for the staff member's card row whose C_ABLEFLAG holds the NO code; when there is
        // none, an empty CardStuff is used, so the view always has a card object.
        CardStuff cardStuff = cardStuffService.selectOne(new EntityWrapper<CardStuff>().eq("S_STUFFID", stuffId).eq("C_ABLEFLAG",UniversalState.NO.getCode()));
        Map<String,String> otherInfo = cardStuffService.getCardInfo(stuffId);
        if(ToolUtil.isEmpty(cardStuff)){
            model.addAttribute("card",blankcard);
        }else{
            model.addAttribute("card",cardStuff);
        }
        model.addAttribute("info",otherInfo);
        return PREFIX + "card_info.html";
    }

    /**
     * 分页查询人员信息
     */
    @RequestMapping("/list")
    @ResponseBody
    public Object list(@RequestParam(value = "page", defaultValue = "1") int pageNumber, @RequestParam(value = "limit", defaultValue = "20") int pageSize) {
        String stuffName = super.getPara("stuffName");
        String userName = super.getPara("userName");
        String stuffCode = super.getPara("stuffCode");
        String deptIds = super.getPara("deptIds");
        String[] showIds = null;
        ShiroUser shiroUser = ShiroKit.getUser();
        // 集成互联单位成员按其所属部门过滤，否则按选择的部门过滤
        if (shiroUser.isIntegratedUnitMember()) {
            // An integrated-unit member is always limited to their own comma-separated department
            // ids, and any deptIds sent is ignored; for anyone else, deptIds such as "d1,d2"
            // becomes ["d1", "d2"], and when deptIds is empty showIds stays null.
            showIds = shiroUser.getDeptId().split(",");
        } else if(ToolUtil.isNotEmpty(deptIds)) {
            showIds = deptIds.split(",");
        }
        // Page number and size come from the page and limit parameters, which default to 1 and 20;
        // the service's returned page replaces this local one.
        Page<Map<String, Object>> page = new Page<>(pageNumber, pageSize);
        page = stuffDictService.getStuffList(page, stuffName, userName, stuffCode, showIds);
        // The result map holds the page rows under data and the page total under count, plus code
        // "0" and an empty msg.
        Map<String, Object> result = new HashMap<>(5);
        result.put("data", page.getRecords());
        result.put("code", "0");
        result.put("msg", "");
        result.put("count", page.getTotal());
        return result;
    }

    /**
     * 添加员工信息
     */
    @RequestMapping("/add")
    @ResponseBody
    public Object add(StuffDict stuffDict, UserDict userDict) {
        // Spring binds same-named request parameters into both stuffDict and userDict; the
        // department ids and names, staff nature and photo are read separately, and everything is
        // handed to stuffAdd in one call.
        String mainDeptId = super.getPara("mainDeptId");
        String mainDeptName = super.getPara("mainDeptName");
        String partTimeDeptId = super.getPara("partTimeDeptId");
        String partTimeDeptName = super.getPara("partTimeDeptName");
        String staffNature = super.getPara("staffNature");
        String photo = super.getPara("photo");
        stuffDictService.stuffAdd(stuffDict, userDict, mainDeptId, mainDeptName, partTimeDeptId, partTimeDeptName, staffNature,  photo);
        return SUCCESS_TIP;
    }

    /**
     * 修改员工信息
     */
    @RequestMapping("/update")
    @ResponseBody
    public Object update(StuffDict stuffDict, UserDict userDict) {
        // 主部门id和部门名称
        String mainDeptId = super.getPara("mainDeptId");
        // As in add, the entity fields come from Spring binding and the rest from named
        // parameters, but staff nature is not read here.
        String mainDeptName = super.getPara("mainDeptName");
        String partTimeDeptId = super.getPara("partTimeDeptId");
        String partTimeDeptName = super.getPara("partTimeDeptName");
        String photo = super.getPara("photo");
        stuffDictService.stuffEdit(stuffDict, userDict, mainDeptId, mainDeptName, partTimeDeptId, partTimeDeptName, photo);
        return SUCCESS_TIP;
    }

    /**
     * 删除选择的员工信息
     */
    @RequestMapping("/delete")
    @ResponseBody
    public Object delete() {
        // 选中要批量删除的员工信息的id
        String stuffIds = super.getPara("stuffDictId");
        // The selected ids arrive as one string and are passed to stuffDel unchanged.
        stuffDictService.stuffDel(stuffIds);
        return SUCCESS_TIP;
    }

    /**
     * 获取员工信息tree
     */
    @RequestMapping("/stuffTree")
    @ResponseBody
    public Object stuffTree() {
        // This route and menuTree below return the service's result directly as the response body.
        return stuffDictService.getStuffTree();
    }

    /**
     * 返回指定用户的菜单树
     */
    @RequestMapping("/menuTree")
    @ResponseBody
    public Object getMenuTree() {
        // 用户id
        String userId = super.getPara("userId");
        // The user id comes from a request parameter rather than the path and is passed on
        // unchanged.
        return stuffDictService.getMenuTreeByUserId(userId);
    }

    /**
     * 修改人员主部门
     */
    @RequestMapping("/updateMainDept")
    @ResponseBody
    public Object updateMainDept() {
        String stuffIds = super.getPara("stuffIds");
        String mainDeptId = super.getPara("mainDeptId");
        String mainDeptName = super.getPara("mainDeptName");
        // The three parameter strings go to the service unchanged, to updateMainDept here and to
        // updatePartDept below.
        stuffDictService.updateMainDept(stuffIds, mainDeptId, mainDeptName);
        return SUCCESS_TIP;
    }

    /**
     * 修改人员兼职部门
     */
    @RequestMapping("/updatePartDept")
    @ResponseBody
    public Object updatePartDept() {
        String stuffIds = super.getPara("stuffIds");
        String partTimeDeptIds = super.getPara("partTimeDeptIds");
        String partTimeDeptNames = super.getPara("partTimeDeptNames");
        stuffDictService.updatePartDept(stuffIds, partTimeDeptIds, partTimeDeptNames);
        return SUCCESS_TIP;
    }

    /**
     * 根据人员姓名的拼音生成未被占用的用户名，用于添加人员
     */
    @RequestMapping("/genAccount")
    @ResponseBody
    public Object generate() {
        String stuffName = super.getPara("stuffName");
        // The base name is the lowercase pinyin of the staff name, produced by PinYinUtil.
        String baseName = PinYinUtil.changeToPinyin(stuffName, HanyuPinyinCaseType.LOWERCASE);
        String userName = baseName;
        int count = 1;
        int num = 2;
        // Tries the base name, then base2, base3 and so on until a name has no user rows; for
        // example, with abc and abc2 taken it returns abc3. The loop always runs at least once, so
        // the initial count of 1 is never read.
        do {
            count = userDictService.selectCount(new EntityWrapper<UserDict>().eq("S_USERNAME", userName));
            if (count > 0) {
                userName = baseName + num;
            }
            num++;
        } while (count != 0);

        return userName;
    }

    /**
     * 返回当前用户
     */
    @RequestMapping("/currentUser")
    @ResponseBody
    public Object currentUser() {
        // Returns the logged-in Shiro user object itself as the response body.
        return ShiroKit.getUser();
    }
}
