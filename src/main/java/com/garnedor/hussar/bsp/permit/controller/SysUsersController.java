/*
 * Spring MVC controller under /user that serves user-management page templates and JSON endpoints
 * for creating, editing, deleting, ordering and listing users and for changing or resetting
 * passwords. Page methods return template paths built from a shared prefix. Data methods read
 * request parameters through the inherited getPara, trim them, pack them into maps with fixed keys
 * and hand them to ISysUsersService or SysOrgManageService, then answer with SUCCESS_TIP or an
 * ErrorTip. Password endpoints Base64-decode a form-encoded string, encode passwords with
 * SM4Encrypt.encode16 and compare them with the stored password of the account returned by
 * ShiroKit.
 */
package com.garnedor.hussar.bsp.permit.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.bsp.organ.service.SysOrgManageService;
import com.garnedor.hussar.bsp.permit.model.SysPasswordHist;
import com.garnedor.hussar.bsp.permit.model.SysUsers;
import com.garnedor.hussar.bsp.permit.service.ISysConfRolesService;
import com.garnedor.hussar.bsp.permit.service.ISysUsersService;
import com.garnedor.hussar.common.annotion.BussinessLog;
import com.garnedor.hussar.common.constant.enums.Whether;
import com.garnedor.hussar.common.exception.BizExceptionEnum;
import com.garnedor.hussar.config.properties.GlobalProperties;
import com.garnedor.hussar.core.base.controller.BaseController;
import com.garnedor.hussar.core.base.tips.ErrorTip;
import com.garnedor.hussar.core.base.tips.Tip;
import com.garnedor.hussar.core.cache.HussarCacheManager;
import com.garnedor.hussar.core.constant.HttpCode;
import com.garnedor.hussar.core.exception.HussarException;
import com.garnedor.hussar.core.shiro.ShiroKit;
import com.garnedor.hussar.core.shiro.ShiroUser;
import com.garnedor.hussar.core.shiro.encrypt.SM4Encrypt;
import com.garnedor.hussar.core.util.Base64DecodeUtil;
import com.garnedor.hussar.core.util.ToolUtil;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * <p>
 * 用户表 前端控制器
 * </p>
 */
@Controller
@RequestMapping("/user")
public class SysUsersController extends BaseController {
	// 页面模板路径前缀
    private static String PREFIX = "/bsp/permit/";
    
    @Resource
    private SysOrgManageService sysOrgManageService;
    
    @Resource
    private ISysConfRolesService iSysConfRolesService;
    
    @Resource
    private ISysUsersService iSysUsersService;
    
    /**
     * Supplies the default password used for new users and checked on password change, and the
     * repeat count quoted in the history error message.
     */
    @Resource
    private GlobalProperties globalProperties;
    
    /**
     * Used only by editUser to drop the edited user's cached menu entry.
     */
    @Resource
	private HussarCacheManager hussarCacheManager;

    /**
     * 跳转到用户管理首页
     */
    @BussinessLog(key = "/user/view", type = "04", value = "用户管理页面")
    @RequiresPermissions("user:view")
    @RequestMapping("/view")
    public String index() {
        // The returned string is a view name, so every page method yields a path under the prefix,
        // for example /bsp/permit/userManage.html.
        return PREFIX + "userManage.html";
    }
    
    /**
     * 跳转到修改密码首页
     */
    @RequestMapping("/chpwd")
    public String chpwd() {
        return PREFIX + "selfService/changePwd.html";
    }

    /**
     * 跳转到通过页面修改密码首页
     */
    @BussinessLog(key = "/user/chpwdonpage", type = "04", value = "修改密码页面")
    @RequiresPermissions("user:chpwdonpage")
    @RequestMapping("/chpwdonpage")
    public String chpwdonpage() {
        return PREFIX + "selfService/changePwdOnPage.html";
    }
    
    /**
     * 跳转到重置所有用户密码首页
     */
    @BussinessLog(key = "/user/pageResetAllPwd", type = "04", value = "重置所有用户密码页面")
    @RequiresPermissions("user:pageResetAllPwd")
    @RequestMapping("/pageResetAllPwd")
    public String pageResetAllPwd() {
        return PREFIX + "selfService/resetAllPwd.html";
    }
    
    /**
     * 跳转到个人信息页面
     */
    @BussinessLog(key = "/user/pageUserInfo", type = "04", value = "个人信息页面")
    @RequiresPermissions("user:pageUserInfo")
    @RequestMapping("/pageUserInfo")
    public String pageUserInfo() {
        return PREFIX + "selfService/userInfo.html";
    }
    
    /**
     * 跳转到设置找回密码页面
     */
    @RequestMapping("/setgbpwd")
    public String setgbpwd() {
        return PREFIX + "selfService/getBackPwd.html";
    }

    /**
     * 获取机构和人员树形列表
     */
    @RequestMapping("/userTree")
    @ResponseBody
    public List<Map<String, Object>> userTree() {
    	
    	// A synthetic root node with PARENT "#" is appended to the end of the service's list, so
    	// getUserTree must return a list that accepts add.
    	List<Map<String, Object>> result = sysOrgManageService.getUserTree();
    	
    	Map<String, Object> root = new HashMap<String, Object>();
    	root.put("ID", "11");
    	root.put("CODE", "11");
    	root.put("TEXT", "系统用户");
    	root.put("PARENT", "#");
    	root.put("ISLEAF", "0");
    	root.put("TYPE", "isRoot");
    	result.add(root);

        return result;
    }
    
    /**
     * 递归排序
     */
    @Deprecated
    public List<Map<String, Object>> doRecursive(List<Map<String, Object>> list) {
    	// Starts the chain walk with an empty parent id; if nothing matched, it falls back to the
    	// entries whose lowercase "parent" key is "#". Note that this method and recursive read
    	// lowercase "id" and "parent" but uppercase "CODE".
    	List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
    	recursive(list, result, "");
    	if (result.size() == 0) {
    		for (Map<String, Object> map : list) {
    			if ("#".equals(map.get("parent"))) {
    				result.add(map);
    			}
    		}
    	}

        return result;
    }
    
    /**
     * 递归调用
     */
    @Deprecated
    public void recursive(List<Map<String, Object>> list, List<Map<String, Object>> result, String parentId) {
    	// Walks the list from the end; each matching entry is moved from list to result, and the
    	// walk recurses with that entry's parent id, so a USER entry is collected followed by its
    	// ancestors. Inner calls shrink the list, so the index is pulled back to the last valid
    	// slot and the loop stops once it is empty. Example: [A(id a, parent #), U(CODE USER,
    	// parent a)]: U matches and is removed, the recursion finds A by id a, and the result is
    	// [U, A].
    	for (int i = list.size() - 1; i >= 0; i--) {
    		if (i > list.size() - 1) {
    			i = list.size() - 1;
    		}
    		if (i < 0) {
    			break;
    		}
    		Map<String, Object> map = list.get(i);
    		if ("USER".equals(map.get("CODE")) || parentId.equals(map.get("id"))) {
    			parentId = (String) map.get("parent");
    			result.add(map);
    			list.remove(i);
    			recursive(list, result, parentId);
    		}
    	}
    }
    
    @Deprecated
    @RequestMapping("/proxyTree")
    @ResponseBody
    public List<Map<String, Object>> proxyTree() {
    	
    	// ids is a comma-separated list; the service's proxy rows are then ordered by doRecursive.
    	String ids = super.getPara("ids").trim();
    	String[] proxys = ids.split(",");
    	List<Map<String, Object>> result = sysOrgManageService.getProxyTree(proxys);
    	
        return doRecursive(result);
    }
    
    /**
     * 获取用户排序树形列表
     */
    @RequestMapping("/orderTree")
    @ResponseBody
    public List<Map<String, Object>> orderTree() {
    	
    	String orgId = super.getPara("orgId").trim();
    	List<Map<String, Object>> result = sysOrgManageService.getUserOrderTree(orgId);

        return result;
    }
    
    /**
     * 保存用户排序结果
     */
    @BussinessLog(key = "/user/saveUserOrder", type = "02", value = "用户排序")
    @RequiresPermissions("user:saveUserOrder")
    @RequestMapping("/saveUserOrder")
    @ResponseBody
    public Tip saveUserOrder() {
    	
    	// treeInfo must be JSON array text; the parsed array goes to the service unchanged.
    	String treeInfo = super.getPara("treeInfo").trim();
    	JSONArray treeArr = JSONArray.parseArray(treeInfo);
    	iSysUsersService.saveUserOrder(treeArr);

        return SUCCESS_TIP;
    }
    
    /**
     * 新增用户
     */
    @BussinessLog(key = "/user/add", type = "01", value = "新增用户")
    @RequiresPermissions("user:add")
    @RequestMapping("/add")
    @ResponseBody
    public Tip addUser(SysUsers sysUsers) {
    	
    	// userId is read as a separate parameter from the bound SysUsers; this separate value is
    	// what the uniqueness check uses and what goes into the map.
    	String userId = super.getPara("userId").trim();
    	String roleIds = super.getPara("roleIds").trim();
    	String proxys = super.getPara("proxys").trim();
    	String byProxys = super.getPara("byProxys").trim();
    	
    	if (iSysUsersService.isExistAccount(userId)) {
        	return new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value(), "新增失败！（该用户名已存在）");
        }
    	
    	//验证角色复选框合法性
    	String[] ids = roleIds.split(",");
        if (iSysConfRolesService.isIncludeConfRole(ids)) {
        	return new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value(), "新增失败！（所选角色不允许超过不相容角色集的基数）");
        }
    	
    	// The department is always set to the chosen corporation.
    	sysUsers.setDepartmentId(sysUsers.getCorporationId());
    	sysUsers.setSecurityLevel(new BigDecimal(1));
    	//取最大排序号
		Long order = iSysUsersService.getMaxOrder(sysUsers.getCorporationId());
		if (ToolUtil.isEmpty(order)) {
			order = 1L;
		} else {
			order++;
		}
		BigDecimal userOrder = BigDecimal.valueOf(order);
		sysUsers.setUserOrder(userOrder);
		//初始默认密码
		String pwd = SM4Encrypt.encode16(globalProperties.getDefaultPassword().getBytes());
		sysUsers.setPassword(pwd);
		sysUsers.setCreateTime(new Date());
    	
		// These map keys are what addUser reads; editUser receives the same set of keys.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", userId);
		map.put("roleIds", roleIds);
		map.put("proxys", proxys);
		map.put("byProxys", byProxys);
		map.put("sysUsers", sysUsers);
		iSysUsersService.addUser(map);
    	
        return SUCCESS_TIP;
    }
    
    /**
     * 修改用户
     */
    @BussinessLog(key = "/user/edit", type = "03", value = "修改用户")
    @RequiresPermissions("user:edit")
    @RequestMapping("/edit")
    @ResponseBody
    @CacheEvict(value = "authorization_info", key = "'shiro_authInfo:'+#sysUsers.userId")
    public Tip editUser(SysUsers sysUsers) {
    	
    	String userId = super.getPara("userId").trim();
    	String roleIds = super.getPara("roleIds").trim();
    	String proxys = super.getPara("proxys").trim();
    	String byProxys = super.getPara("byProxys").trim();
    	
    	//验证角色复选框合法性
    	String[] ids = roleIds.split(",");
		if (iSysConfRolesService.isIncludeConfRole(ids)) {
			return new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value(), "修改失败！（所选角色不允许超过不相容角色集的基数）");
		}
		
		// The menu cache entry is removed here, after the role check passes. The
		// authorization_info entry named in the annotation is evicted only when the method returns
		// without throwing, which includes ErrorTip returns.
		hussarCacheManager.delete("menu_info", "shiro_menus:" + sysUsers.getUserId()); 
		//重新选择机构，其所属部门也随之改变
    	sysUsers.setDepartmentId(sysUsers.getCorporationId());
    	
    	Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", userId);
		map.put("roleIds", roleIds);
		map.put("proxys", proxys);
		map.put("byProxys", byProxys);
		map.put("sysUsers", sysUsers);
		iSysUsersService.editUser(map);
    	
        return SUCCESS_TIP;
    }
    
    /**
     * 获取用户信息
     */
    @RequestMapping("/userInfo")
    @ResponseBody
    public ArrayList<Object> userInfo() {
    	
    	String id = super.getPara("id").trim();
    	ArrayList<Object> list = iSysUsersService.getUserInfo(id);
    	
        return list;
    }
    
    /**
     * 获取当前用户信息
     */
    @RequestMapping("/currentUserInfo")
    @ResponseBody
    public ArrayList<Object> currentUserInfo() {
    	
    	// The current account is passed to the same lookup that userInfo feeds with the "id"
    	// parameter.
    	String userId = ShiroKit.getUser().getAccount();
    	ArrayList<Object> list = iSysUsersService.getUserInfo(userId);
    	
        return list;
    }
    
    /**
     * 用户变更所属组织机构
     */
    @BussinessLog(key = "/user/changeOrg", type = "03", value = "变更所属部门")
    @RequiresPermissions("user:changeOrg")
    @RequestMapping("/changeOrg")
    @ResponseBody
    public Tip changeOrg() {
    	
    	// Only userId is checked for emptiness; corporationId and permitId are passed on even when
    	// empty.
    	String userId = super.getPara("userId3").trim();
    	String corporationId = super.getPara("corporationId3").trim();
    	String permitId = super.getPara("permitId3").trim();
    	if (ToolUtil.isEmpty(userId)) {
    		throw new HussarException(BizExceptionEnum.REQUEST_NULL);
    	}
    	
    	Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", userId);
		map.put("corporationId", corporationId);
		map.put("permitId", permitId);
		iSysUsersService.changeOrg(map);
		
        return SUCCESS_TIP;
    }
    
    /**
     * 删除用户
     * 注意！不能删除系统管理员和当前用户
     */
    @BussinessLog(key = "/user/delete", type = "02", value = "删除用户")
    @RequiresPermissions("user:delete")
    @RequestMapping("/delete")
    @ResponseBody
    public Tip delUser() {
    	
    	String userId = super.getPara("userId").trim();
    	// An empty id is rejected with an exception rather than an ErrorTip.
    	if (ToolUtil.isEmpty(userId)) {
    		throw new HussarException(BizExceptionEnum.REQUEST_NULL);
    	}
    	
    	//获取当前用户
    	ShiroUser shiroUser = ShiroKit.getUser();
    	//获取已存在删除用户信息
		SysUsers sysUser = iSysUsersService.getUser(userId);
		
		// System users are refused before the self-delete check, so an administrator deleting
		// their own account gets the administrator message.
		if (Whether.YES.getValue().equals(sysUser.getIsSys())) {
        	return new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value(), "删除失败！（不能删除管理员用户）");
        }
		
		if (shiroUser.getAccount().equals(userId)) {
			return new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value(), "删除失败！（不能删除当前用户）");
		}
    	
		// The entity loaded above, not the raw id, is passed to the service.
		iSysUsersService.delUser(sysUser);
		
        return SUCCESS_TIP;
    }
    
    /**
     * 修改个人密码
     */
    @RequestMapping("/updatePwd")
    @ResponseBody
    public Tip updatePwd() throws UnsupportedEncodingException {
    	
    	// data is Base64 of a form string such as old_pwd=a&new_pwd=b&c_pwd=b. Each pair is split
    	// on its first "=" only and must contain one; unknown keys are ignored and missing keys
    	// stay "". For example, new_pwd=a%3Db gives the new password a=b.
    	String data = super.getPara("data").trim();
    	data = Base64DecodeUtil.decode(data);
    	String[] params = data.split("&");
    	String oldPwd = "";
    	String newPwd = "";
    	String cPwd = "";
    	for (String param : params) {
    		String[] p = param.split("=", 2);
    		p[1] = URLDecoder.decode(p[1], "UTF-8");//值经过URL编码，可含 = 与 &
    		if ("old_pwd".equals(p[0])) {
    			oldPwd = p[1];//原密码
    		}
    		if ("new_pwd".equals(p[0])) {
    			newPwd = p[1];//新密码
    		}
    		if ("c_pwd".equals(p[0])) {
    			cPwd = p[1];//二次输入新密码
    		}
    	}
    	
    	// The confirmation check runs before any lookup or encoding.
    	if (!newPwd.equals(cPwd)) {
    		return new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value(), "修改失败！（两次输入的密码不一致）");
    	}
    	
    	// Passwords are compared as SM4Encrypt encodings, so the old password matches only if its
    	// encoding equals the stored value.
    	String oPwd = SM4Encrypt.encode16(oldPwd.getBytes());
    	String nPwd = SM4Encrypt.encode16(newPwd.getBytes());
    	String userId = ShiroKit.getUser().getAccount();
    	
    	SysUsers user = iSysUsersService.getUser(userId);
    	if (!oPwd.equals(user.getPassword())) {
    		return new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value(), "修改失败！（原密码输入错误）");
    	}
    	
    	//验证历史密码
    	List<SysPasswordHist> list = iSysUsersService.getPwdHist(userId);
    	//如果历史密码表为空，判断是否输入为当前默认密码，不能为默认密码
    	if (ToolUtil.isEmpty(list) && globalProperties.getDefaultPassword().equals(newPwd)) {
    		return new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value(), "修改失败！（新密码不能和默认密码相同）");
    	}
    	for(SysPasswordHist sysPasswordHist : list) {
    		if (nPwd.equals(sysPasswordHist.getPassword())) {
    			return new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value(), "修改失败！（新密码不能和前" + globalProperties.getPwdRepeatTime() + "次的密码相同）");
    		}
    	}
    	
    	// The loaded user object is updated only after all checks have passed.
    	user.setPassword(nPwd);
    	iSysUsersService.updatePwd(user);
    	
        return SUCCESS_TIP;
    }
    
    /**
     * 重置所有用户密码
     */
    @RequiresPermissions("user:pageResetAllPwd")
    @RequestMapping("/resetAllPwd")
    @ResponseBody
    public Tip resetAllPwd() throws UnsupportedEncodingException {
    	
    	// Same encoding as updatePwd, with keys admin_pwd, new_pwd, c_pwd and a comma-separated
    	// userIds, which stays null when absent.
    	String data = super.getPara("data").trim();
    	data = Base64DecodeUtil.decode(data);
    	String[] params = data.split("&");
    	String adminPwd = "";
    	String newPwd = "";
    	String cPwd = "";
    	String[] userIds = null;
    	for (String param : params) {
    		String[] p = param.split("=", 2);
    		p[1] = URLDecoder.decode(p[1], "UTF-8");//值经过URL编码，可含 = 与 &
    		if ("admin_pwd".equals(p[0])) {
    			adminPwd = p[1];//管理员密码
    		}
    		if ("new_pwd".equals(p[0])) {
    			newPwd = p[1];//新密码
    		}
    		if ("c_pwd".equals(p[0])) {
    			cPwd = p[1];//二次输入新密码
    		}
    		if ("userIds".equals(p[0])) {
    			userIds = p[1].split(",");//待重置密码的用户
    		}
    	}
    	
    	if (!newPwd.equals(cPwd)) {
    		return new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value(), "重置失败！（两次输入的密码不一致）");
    	}
    	
    	// The admin password is checked against the stored password of the logged-in account, not
    	// against any target user.
    	String aPwd = SM4Encrypt.encode16(adminPwd.getBytes());
    	String nPwd = SM4Encrypt.encode16(newPwd.getBytes());
    	String userId = ShiroKit.getUser().getAccount();
    	
    	SysUsers user = iSysUsersService.getUser(userId);
    	if (!aPwd.equals(user.getPassword())) {
    		return new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value(), "重置失败！（您的密码输入错误）");
    	}

    	Map<String, Object> map = new HashMap<String, Object>();
		map.put("newPwd", nPwd);
		map.put("userIds", userIds);
    	// The service reports how many users it reset, and that number is shown in the message.
    	long count = iSysUsersService.resetAllPwd(map);
    	
    	// An ErrorTip carrying the OK code is used as the success reply so it can hold the count,
    	// for example 3 gives "重置成功，3个用户的密码已被重置！".
    	Tip success = new ErrorTip(HttpCode.OK.value(), "重置成功，" + count + "个用户的密码已被重置！");
    	
        return success;
    }

    /**
     * 设置个人找回密码信息
     */
    @RequestMapping("/setGetBackPwd")
    @ResponseBody
    public Tip setGetBackPwd() {
    	
    	// The question and key are stored for the logged-in account, not for a user chosen in the
    	// request.
    	String ques = super.getPara("ques").trim();
    	String key = super.getPara("key").trim();
    	String userId = ShiroKit.getUser().getAccount();
    	
    	Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", userId);
		map.put("ques", ques);
		map.put("key", key);
		iSysUsersService.setGetBackPwd(map);
    	
        return SUCCESS_TIP;
    }

    /**
     * 复制角色
     */
    @BussinessLog(key = "/user/copyRole", type = "02", value = "复制角色")
    @RequiresPermissions("user:copyRole")
    @RequestMapping("/copyRole")
    @ResponseBody
    public Tip copyRole() {
    	
    	// copyTo is comma-separated and copyRole runs once per entry, so "u1,u2" makes two calls
    	// and a repeated id is copied twice.
    	String copyFrom = super.getPara("copyFrom").trim();
    	String[] copyTos = super.getPara("copyTo").trim().split(",");
    	for (String copyTo : copyTos) {
    		iSysUsersService.copyRole(copyFrom, copyTo);
    	}

        return SUCCESS_TIP;
    }

    /**
     * 获取用户表格列表
     */
    @RequestMapping("/userList")
    @ResponseBody
    public Object userTableList() {
    	
    	// page and limit are parsed with Integer.valueOf, which throws NumberFormatException on
    	// non-numeric text.
    	String pageNum = super.getPara("page").trim();
    	String limitNum = super.getPara("limit").trim();
    	String userId = super.getPara("userId").trim();
    	String userName = super.getPara("userName").trim();
    	
    	if(ToolUtil.isNotEmpty(userId)) {
    		// % and _ are the SQL LIKE wildcards; each is prefixed with a backslash, so a_b
    		// becomes a\_b. The doubled backslashes are needed because replaceAll treats the
    		// replacement text specially.
    		userId = userId.replaceAll("%",  "\\\\%").replaceAll("_",  "\\\\_");
    	}
    	if(ToolUtil.isNotEmpty(userName)) {
    		userName = userName.replaceAll("%",  "\\\\%").replaceAll("_",  "\\\\_");
    	}

    	Page<SysUsers> page = new Page<SysUsers>(Integer.valueOf(pageNum), Integer.valueOf(limitNum));
    	page = iSysUsersService.getUserList(page, userId, userName);
    	
    	// The reply carries the page records under data and the total row count under count, with
    	// code "0" and an empty msg.
    	JSONObject json = new JSONObject();
    	json.put("data", page.getRecords());
    	json.put("code", "0");
    	json.put("msg", "");
    	json.put("count", page.getTotal());
    	
        return json;
    }
  
}
