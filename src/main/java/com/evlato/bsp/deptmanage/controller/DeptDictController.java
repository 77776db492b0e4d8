/*
 * Serves the department management pages and the JSON endpoints behind them, over
 * IDeptDictService, IDeptTypeDictService and IStuffbranchInfoService. Add and update derive
 * several fields from the department type before saving: the under-type code and the integration
 * flag, plus, on add, the id, sort order and unit code. Delete never removes rows: it sets
 * C_ABLEFLAG to the YES code. Live departments carry the NO code, which the child check in delete
 * relies on.
 */
package com.evlato.bsp.deptmanage.controller;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.common.constant.state.UniversalState;
import com.garnedor.hussar.core.base.controller.BaseController;
import com.garnedor.hussar.core.base.tips.ErrorTip;
import com.garnedor.hussar.core.constant.HttpCode;
import com.garnedor.hussar.core.shiro.ShiroKit;
import com.garnedor.hussar.core.util.ToolUtil;
import com.evlato.bsp.deptmanage.model.DeptDict;
import com.evlato.bsp.deptmanage.service.IDeptDictService;
import com.evlato.bsp.deptmanage.service.IDeptTypeDictService;
import com.evlato.bsp.deptmanage.util.DeptTypeEnum;
import com.evlato.bsp.usermanage.service.IStuffbranchInfoService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * <p>
 * 部门信息表 前端控制器
 * </p>
 *
 */
@Controller
@RequestMapping("/deptDict")
public class DeptDictController extends BaseController {
	/**
	 * Template directory prepended to every view name this controller returns.
	 */
	private String PREFIX = "/track/bsp/deptmanage/";
	@Autowired
	private IDeptDictService deptDictService;
	@Autowired
	private IDeptTypeDictService deptTypeDictService;
	@Autowired
	private IStuffbranchInfoService stuffbranchInfoService;

    /**
     * 跳转到主页面
     */
    @RequestMapping("/view")
	@RequiresPermissions("deptDict:view")
    public String index(Model model) {
		// The page receives the current Shiro user's isIntegratedUnitMember flag.
		boolean isIntegratedUnitMember = ShiroKit.getUser().isIntegratedUnitMember();
		model.addAttribute("isIntegratedUnitMember", isIntegratedUnitMember);
		return PREFIX + "deptDict.html";
    }

    /**
     * 跳转到添加部门
     */
    @RequestMapping("/deptDict_add/{fatherId}")
    public String deptDictAdd(@PathVariable String fatherId,Model model) {
		// Loads the department with this id so the add page can show it as the parent.
		DeptDict deptDict=deptDictService.selectById(fatherId);
		model.addAttribute("dept",deptDict);
		return PREFIX + "deptDict_add.html";
    }

	/**
	 * 跳转到编辑部门
	 */
	@RequestMapping("/deptDict_update/{deptDictId}")
	public String deptDictUpdate(@PathVariable String deptDictId,Model model) {
		DeptDict deptDict=deptDictService.selectById(deptDictId);
		// When no parent department is found, the edit page shows "无" in place of a parent name.
		DeptDict fatherDept=deptDictService.selectById(deptDict.getsFatherdeptid());
		model.addAttribute("dept",deptDict);
		if(ToolUtil.isNotEmpty(fatherDept)){
			model.addAttribute("fatherDept",fatherDept.getsDeptname());
		}else{
			model.addAttribute("fatherDept","无");
		}
		return PREFIX + "deptDict_edit.html";
	}

	/**
	 * 加载表格list
	 */
	@RequestMapping("/list")
	@ResponseBody
	public Object tableList(@RequestParam(value = "page", defaultValue = "1") int pageNumber,
								 @RequestParam(value = "limit", defaultValue = "20") int pageSize) {
		// Every filter comes from request parameters. deptIds is a comma-separated list that
		// becomes showIds, and showIds stays null when deptIds is empty.
		String deptName = super.getPara("deptName");
		String shortName = super.getPara("shortName");
		String deptType = super.getPara("deptType");
		String deptIds = super.getPara("deptIds");
		String[] showIds = null;
		if(ToolUtil.isNotEmpty(deptIds)){
			showIds = deptIds.split(",");
		}
		// The service fills this page's records and total for the requested page number and page
		// size.
		Page<Map<String, Object>> page = new Page<>(pageNumber, pageSize);
		page = deptDictService.getDeptList(page,deptName,shortName,deptType,showIds);
		// Returns the rows under "data" and the total under "count", with code "0" and an empty
		// msg.
		Map<String, Object> result = new HashMap<>(5);
		result.put("data", page.getRecords());
		result.put("code", "0");
		result.put("msg", "");
		result.put("count", page.getTotal());
		return result;
	}

	/**
	 * 获取树表
	 */
	@RequestMapping("/deptTree")
	@ResponseBody
	public Object deptTree() {
		return deptDictService.getDeptTree();
	}

	/**
	 * 添加部门
	 */
	@RequestMapping("/add")
	@ResponseBody
	public Object add(DeptDict deptDict) {
		// The id is generated and the record is flagged live with the NO code before insert.
		deptDict.setsDeptid(getNextDeptId());
		deptDict.setcAbleflag(UniversalState.NO.getCode());
		// New departments sort after the current maximum, so a max order of 7.0 gives 8.0.
		deptDict.setiSortid(deptDictService.getMaxDeptOrder()+1.0);
		String underType = getDepotUnderType(deptDict.getsDepttypeid());
		deptDict.setsDepotundertype(underType);
		String isIntegration = isIntegration(deptDict.getsDepttypeid());
		deptDict.setsIntegrationunitbool(isIntegration);
		// The unit code is read from the parent named by the submitted father id, so the form must
		// supply that id.
		String unitCode = getUnitCode(deptDict);
		deptDict.setsUnitcode(unitCode);
		deptDictService.insert(deptDict);
		return SUCCESS_TIP;
	}

	/**
	 * 编辑部门
	 */
	@RequestMapping("/update")
	@ResponseBody
	public Object update(DeptDict deptDict) {
		// The derived fields are recomputed from a possibly changed type id. The id, sort order
		// and unit code are saved as submitted.
		String underType = getDepotUnderType(deptDict.getsDepttypeid());
		deptDict.setsDepotundertype(underType);
		String isIntegration = isIntegration(deptDict.getsDepttypeid());
		deptDict.setsIntegrationunitbool(isIntegration);
		deptDictService.updateById(deptDict);
		return SUCCESS_TIP;
	}

	/**
	 * 删除部门
	 */
	@RequestMapping("/delete")
	@ResponseBody
	public Object delete() {
		String deptIds = super.getPara("deptIds");
		if(ToolUtil.isNotEmpty(deptIds)){
			// Checks every id before writing anything. One id with a live child department or with
			// staff aborts the whole request, and no department is flagged.
			String[] ids = deptIds.split(",");
			List<DeptDict> deptDictList=new ArrayList<>();
			for(String deptId : ids) {
				int num = deptDictService.selectCount(new EntityWrapper()
						.eq("S_FATHERDEPTID", deptId).eq("C_ABLEFLAG", UniversalState.NO.getCode()));
				if (num > 0) {
					return new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value(), "所选部门中包含下级部门！");
				}

				int count = stuffbranchInfoService.selectCount(new EntityWrapper().eq("S_DEPTID",deptId));
				if (count > 0) {
					return new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value(), "所选部门中包含下级人员！");
				}

				// Each entity carries only the id and the YES flag, which marks the department
				// deleted.
				DeptDict dept = new DeptDict();
				dept.setsDeptid(deptId);
				dept.setcAbleflag(UniversalState.YES.getCode());
				deptDictList.add(dept);
			}
			if(ToolUtil.isNotEmpty(deptDictList)) {
				deptDictService.updateBatchById(deptDictList);
			}
		}
		return SUCCESS_TIP;
	}

	/**
	 * 获取部门类型
	 */
	@RequestMapping("/deptType")
	@ResponseBody
	public Object getDeptType(){
		// Department types come back ordered by I_SORTID.
		return deptTypeDictService.selectList(new EntityWrapper().orderBy("I_SORTID"));
	}

	/**
	 * 移动部门顺序
	 */
	@RequestMapping("/sortMove")
	@ResponseBody
	public Object deptSortMove(String deptId,boolean isUp){
		deptDictService.deptSortMove(deptId,isUp);
		return SUCCESS_TIP;
	}

	/**
	 * 获取添加部门 ID
	 */
	private String getNextDeptId() {
		String newDeptId = "";
		// Finds the single department of type DUAN_JI_DI. When no department of any other type
		// exists yet, the new id is that department's id plus five zeros. Otherwise it is the
		// highest existing id plus one.
		DeptDict summitDept = deptDictService.selectOne(new EntityWrapper().eq("S_DEPTTYPEID",DeptTypeEnum.DUAN_JI_DI));
		List<DeptDict> otherDepts = deptDictService.selectList(new EntityWrapper().ne("S_DEPTTYPEID",DeptTypeEnum.DUAN_JI_DI));
		if(otherDepts.size() == 0) {
			newDeptId = summitDept.getsDeptid() + "00000";
		}else{
			String maxDeptId = deptDictService.getMaxDeptId();
			long num = Long.parseLong(maxDeptId) + 1;
			// The maximum id must parse as a long. The result is zero-padded to ten digits, so
			// "0000000123" becomes "0000000124".
			newDeptId = String.format("%010d", num);
		}
		return newDeptId;
	}

	/**
	 * 设置部门下属单位类型
	 */
	private String getDepotUnderType(String deptTypeId){
		String underType = "";
		// deptTypeId must not be null, because a switch on a null String throws
		// NullPointerException. ZHI_SHU_BU_MEN and ZHI_SHU_CHE_JIAN map to "0", WAI_XIE_DAN_WEI to
		// "1", DUAN_LING_DAO to "2", and every other type to "3".
		switch (deptTypeId){
			case DeptTypeEnum.ZHI_SHU_BU_MEN:
				underType = "0";
				break;
			case DeptTypeEnum.ZHI_SHU_CHE_JIAN:
				underType = "0";
				break;
			case DeptTypeEnum.WAI_XIE_DAN_WEI:
				underType = "1";
				break;
			case DeptTypeEnum.DUAN_LING_DAO:
				underType = "2";
				break;
			default:
				underType = "3";
				break;
		}
		return underType;
	}

	/**
	 * 根据部门类型 Id 设置综合单位标识
	 */
	private String isIntegration(String deptTypeId){
		String result = "";
		// Only ZHU_JI_CHANG yields "0". Every other type id yields "1".
		switch (deptTypeId){
			case DeptTypeEnum.ZHU_JI_CHANG:
				result = "0";
				break;
			default:
				result = "1";
				break;
		}
		return result;
	}

	/**
	 * 根据父亲部门创建单位信息
	 */
	private String getUnitCode(DeptDict dept){
		String unitCode = "";
		// A parent of type DUAN_JI_DI gives its own id as the unit code. Any other parent passes
		// on its own unit code, so every descendant of one DUAN_JI_DI department shares that
		// department's id. With no parent found, the result is "".
		DeptDict fatherDept = deptDictService.selectById(dept.getsFatherdeptid());
		if(ToolUtil.isNotEmpty(fatherDept)){
			if(DeptTypeEnum.DUAN_JI_DI.equals(fatherDept.getsDepttypeid())){
				unitCode = fatherDept.getsDeptid();
			}else{
				unitCode = fatherDept.getsUnitcode();
			}
		}
		return unitCode;
	}
}
