/*
 * Keeps a staff row in step with its login account, staff type, main and part-time department
 * links, photo and card rows. stuffAdd derives the staff and user ids from the main department,
 * inserts the staff row first and then the dependent rows under that staff id. stuffEdit and
 * updatePartDept replace part-time links by deleting them and inserting new rows numbered from one
 * getNextTableId call. stuffDel copies each staff into the deleted-user table, then removes the
 * staff, user and linked rows. Add, edit, delete and part-time updates each run in one transaction
 * rolled back on any exception.
 */
package com.evlato.bsp.usermanage.service.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.garnedor.hussar.common.constant.state.UniversalState;
import com.garnedor.hussar.common.treemodel.JsTree;
import com.garnedor.hussar.core.sys.service.ISysDicRefService;
import com.garnedor.hussar.core.util.ToolUtil;
import com.evlato.bsp.deptmanage.dao.DeptDictMapper;
import com.evlato.bsp.deptmanage.model.DeptDict;
import com.evlato.bsp.devicesmanage.dao.CardStuffMapper;
import com.evlato.bsp.devicesmanage.model.CardStuff;
import com.evlato.bsp.menumanage.dao.MenuDictMapper;
import com.evlato.bsp.modulemanage.dao.UserModuleMapper;
import com.evlato.bsp.modulemanage.model.UserModule;
import com.evlato.bsp.rolemanage.dao.UserroleInfoMapper;
import com.evlato.bsp.rolemanage.model.UserroleInfo;
import com.evlato.bsp.usermanage.dao.StuffDictMapper;
import com.evlato.bsp.usermanage.dao.StuffbranchInfoMapper;
import com.evlato.bsp.usermanage.dao.UnitstuffroleInfoMapper;
import com.evlato.bsp.usermanage.dao.UserDictMapper;
import com.evlato.bsp.usermanage.model.StuffDict;
import com.evlato.bsp.usermanage.model.StuffbranchInfo;
import com.evlato.bsp.usermanage.model.StuffphotoDict;
import com.evlato.bsp.usermanage.model.UnitstuffroleInfo;
import com.evlato.bsp.usermanage.model.UserDel;
import com.evlato.bsp.usermanage.model.UserDict;
import com.evlato.bsp.usermanage.service.IStuffDictService;
import com.evlato.bsp.usermanage.service.IStuffbranchInfoService;
import com.evlato.bsp.usermanage.service.IStuffphotoDictService;
import com.evlato.bsp.usermanage.service.IUserDelService;
import com.evlato.bsp.usermanage.service.IUserDictService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 职员信息表 服务实现类
 * </p>
 *
 */
@Service
public class StuffDictServiceImpl extends ServiceImpl<StuffDictMapper, StuffDict> implements IStuffDictService {

    @Resource
    private StuffDictMapper stuffDictMapper;
    @Resource
    private DeptDictMapper deptDictMapper;
    /**
     * The user id generator comes from userDictService, while userDictMapper does the user
     * inserts, updates, selects and deletes.
     */
    @Resource
    private IUserDictService userDictService;
    @Resource
    private UserDictMapper userDictMapper;
    @Resource
    private MenuDictMapper menuDictMapper;
    @Resource
    private StuffbranchInfoMapper stuffbranchInfoMapper;
    @Resource
    private UnitstuffroleInfoMapper unitstuffroleInfoMapper;
    /**
     * Link rows are reached both through this service, which also generates their keys, and
     * through stuffbranchInfoMapper; both act on the same table.
     */
    @Resource
    private IStuffbranchInfoService stuffbranchInfoService;
    @Resource
    private IUserDelService userDelService;
    /**
     * Used only to turn a staff_nature code into its label in stuffAdd.
     */
    @Resource
    private ISysDicRefService sysDicRefService;
    @Resource
    private IStuffphotoDictService stuffphotoDictService;
    /**
     * userroleInfoMapper, userModuleMapper and cardStuffMapper are used only by stuffDel, to clear
     * rows tied to removed staff or their users.
     */
    @Resource
    private UserroleInfoMapper userroleInfoMapper;
    @Resource
    private UserModuleMapper userModuleMapper;
    @Resource
    private CardStuffMapper cardStuffMapper;

    /**
     * 职员列表获取
     * @param page
     * @param stuffName
     * @param stuffCode
     * @return
     */
    @Override
    public Page<Map<String, Object>> getStuffList(Page<Map<String, Object>> page, String stuffName,String userName, String stuffCode, String[] deptIds) {
        // The same page object is passed to the mapper query and returned, with the mapper's rows
        // set as its records.
        page.setRecords(stuffDictMapper.getStuffList(page,stuffName,userName,stuffCode,deptIds));
        return page;
    }

    /**
     * 职员信息添加
     * @param stuffDict
     * @param userDict
     * @param mainDeptId
     * @param mainDeptName
     * @param partTimeDeptId
     * @param partTimeDeptName
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void stuffAdd(StuffDict stuffDict, UserDict userDict,
                         String mainDeptId, String mainDeptName,
                         String partTimeDeptId, String partTimeDeptName,
                         String staffNature, String photo) {
        //新增职员信息表
        stuffDict.setsStuffid(this.getNextStuffId(mainDeptId));
        // An empty maximum means no staff exist yet, so the first staff gets sort 1.0; otherwise a
        // maximum of 7.0 gives 8.0, placing the new staff last. The mapper is queried twice for
        // this value.
        Double sort = ToolUtil.isEmpty(stuffDictMapper.getMaxStuffOrder())?0D:stuffDictMapper.getMaxStuffOrder();
        stuffDict.setiSortid(sort+1D);
        stuffDict.setcFalg(UniversalState.NO.getCode());
        stuffDict.setsStuffabbr(stuffDict.getsStuffname());
        // The staff id set above is reused by the user, type, link and photo rows below, so it
        // must be assigned before any of them.
        stuffDictMapper.insert(stuffDict);
        //新增用户信息表
        userDict.setsUserid(userDictService.getNextUserId(mainDeptId));
        // The user row points at the new staff by staff id, while its own key comes from
        // getNextUserId for the same main department.
        userDict.setsStuffid(stuffDict.getsStuffid());
        userDict.setdCreatetime(new Date());
        userDict.setcPlanflag(UniversalState.NO.getCode());
        userDictMapper.insert(userDict);
        //职员角色关系表
        if(ToolUtil.isNotEmpty(staffNature)){
            UnitstuffroleInfo unitstuff = new UnitstuffroleInfo();
            unitstuff.setsStuffid(stuffDict.getsStuffid());
            unitstuff.setsTypeid(staffNature);
            // The label is looked up once and stored next to the type code in the relation row.
            String staffNatureName = sysDicRefService.getDictLabel("staff_nature",staffNature);
            unitstuff.setsTypename(staffNatureName);
            unitstuffroleInfoMapper.insert(unitstuff);
        }
        //主办单位关系表
        StuffbranchInfo main = new StuffbranchInfo();
        // getNextTableId reads the current maximum key, so each link is inserted before the next
        // call; that way the next call sees the new maximum and returns a fresh key.
        main.setsStuffdeptid(stuffbranchInfoService.getNextTableId());
        main.setsStuffid(stuffDict.getsStuffid());
        main.setsDeptid(mainDeptId);
        main.setsDisplayname(mainDeptName);
        // stuffAdd writes one link with the YES main flag; stuffEdit and updateMainDept find the
        // main link by that flag.
        main.setcMainflag(UniversalState.YES.getCode());
        stuffbranchInfoService.insert(main);
        //兼职单位关系表
        if(ToolUtil.isNotEmpty(partTimeDeptId)&&ToolUtil.isNotEmpty(partTimeDeptName)){
            // Ids and names are parallel comma lists matched by index, e.g. "d1,d2" with "A,B"
            // gives two links; a names list shorter than the ids throws
            // ArrayIndexOutOfBoundsException and rolls back the whole add.
            String[] partIds = partTimeDeptId.split(",");
            String[] partNames = partTimeDeptName.split(",");
            for (int i = 0; i < partIds.length; i++) {
                StuffbranchInfo part = new StuffbranchInfo();
                part.setsStuffdeptid(stuffbranchInfoService.getNextTableId());
                part.setsStuffid(stuffDict.getsStuffid());
                part.setsDeptid(partIds[i]);
                part.setsDisplayname(partNames[i]);
                part.setcMainflag(UniversalState.NO.getCode());
                stuffbranchInfoService.insert(part);
            }
        }
        //新增照片表
        if(ToolUtil.isNotEmpty(photo)){
            // A photo row is written only when a photo is supplied; stuffEdit creates it later if
            // it is still missing.
            StuffphotoDict stuffphoto = new StuffphotoDict();
            stuffphoto.setsStuffid(stuffDict.getsStuffid());
            stuffphoto.setsPhoto(photo);
            stuffphotoDictService.insert(stuffphoto);
        }
    }

    /**
     * 职员信息修改
     * @param stuffDict
     * @param userDict
     * @param mainDeptId
     * @param mainDeptName
     * @param partTimeDeptId
     * @param partTimeDeptName
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void stuffEdit(StuffDict stuffDict, UserDict userDict,
                          String mainDeptId, String mainDeptName,
                          String partTimeDeptId, String partTimeDeptName,
                          String photo) {
        //修改职员信息表
        stuffDictMapper.updateById(stuffDict);
        //修改用户信息表
        userDictMapper.updateById(userDict);
        //修改主办单位关系表
        StuffbranchInfo mainDept = stuffbranchInfoService.selectOne(new EntityWrapper<StuffbranchInfo>().eq("S_STUFFID",stuffDict.getsStuffid()).eq("C_MAINFLAG",UniversalState.YES.getCode()));
        // The main link found by staff id and YES flag is updated in place and keeps its key; only
        // the department id and display name change.
        mainDept.setsDeptid(mainDeptId);
        mainDept.setsDisplayname(mainDeptName);
        stuffbranchInfoMapper.updateById(mainDept);
        //修改兼职单位关系表
        List<StuffbranchInfo> stuffbranchInfoList = new ArrayList<>();
        // Part-time links are replaced rather than merged: every NO-flag row for this staff is
        // deleted before the new list is built.
        stuffbranchInfoMapper.delete(new EntityWrapper<StuffbranchInfo>().eq("S_STUFFID",stuffDict.getsStuffid()).eq("C_MAINFLAG",UniversalState.NO.getCode()));
        if(ToolUtil.isNotEmpty(partTimeDeptId)&&ToolUtil.isNotEmpty(partTimeDeptName)){
            String[] partIds = partTimeDeptId.split(",");
            String[] partNames = partTimeDeptName.split(",");
            // One getNextTableId call gives the starting key and the loop counts up locally,
            // because the batch is inserted only after the loop and repeated calls would return
            // the same maximum; e.g. start 100042 with three departments gives 100042, 100043 and
            // 100044.
            long nextId = Long.parseLong(stuffbranchInfoService.getNextTableId());
            for (int i = 0; i < partIds.length; i++) {
                StuffbranchInfo part = new StuffbranchInfo();
                part.setsStuffdeptid(String.valueOf(nextId++));
                part.setsStuffid(stuffDict.getsStuffid());
                part.setsDeptid(partIds[i]);
                part.setsDisplayname(partNames[i]);
                part.setcMainflag(UniversalState.NO.getCode());
                stuffbranchInfoList.add(part);
            }
            if(ToolUtil.isNotEmpty(stuffbranchInfoList)){
                stuffbranchInfoService.insertBatch(stuffbranchInfoList);
            }
        }
        //修改职员照片表（添加时未上传照片则新增）
        StuffphotoDict stuffphoto = stuffphotoDictService.selectById(stuffDict.getsStuffid());
        // The photo row is keyed by staff id; an existing row is overwritten with photo even when
        // photo is empty, while a missing row is created only for a non-empty photo.
        if(stuffphoto != null){
            stuffphoto.setsPhoto(photo);
            stuffphotoDictService.updateById(stuffphoto);
        }
        else if(ToolUtil.isNotEmpty(photo)){
            stuffphoto = new StuffphotoDict();
            stuffphoto.setsStuffid(stuffDict.getsStuffid());
            stuffphoto.setsPhoto(photo);
            stuffphotoDictService.insert(stuffphoto);
        }
    }

    /**
     * 职员删除
     * @param stuffIds
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void stuffDel(String stuffIds) {
        // An empty id string does nothing; otherwise ids are comma-separated and split drops
        // trailing empty entries, e.g. "a,b," gives a and b.
        if(ToolUtil.isNotEmpty(stuffIds)){
            List<String> stuffIdList = Arrays.asList(stuffIds.split(","));
            //职员信息表备份
            //1.获取需要备份的信息
            List<Map<String,Object>> stuffInfo = stuffDictMapper.getStuffAllInfo(stuffIdList);
            List<UserDel> userDelList = new ArrayList<>();
            // Each joined row from getStuffAllInfo is copied into a UserDel by its upper-case
            // column alias; a value of another type than the cast throws ClassCastException and
            // rolls back the delete.
            for(Map<String,Object> info: stuffInfo){
                UserDel del = new UserDel();
                del.setsStuffid((String) info.get("SSTUFFID"));
                del.setsUsername((String) info.get("SUSERNAME"));
                del.setsPwd((String) info.get("SPWD"));
                del.setdCreatetime((Date) info.get("DCREATETIME"));

                del.setsStuffname((String)info.get("SSTUFFNAME"));
                del.setsSex((String) info.get("SSEX"));
                del.setsBorndate((String) info.get("SBORNDATE"));
                del.setsIdcard((String) info.get("SIDCARD"));
                del.setsNation((String) info.get("SNATION"));
                del.setsMobilenumber((String) info.get("SMOBILENUMBER"));
                del.setsIdentityid((String) info.get("SIDENTITYID"));
                del.setsStuffcode((String) info.get("SSTUFFCODE"));

                del.setsDeptid((String) info.get("MAINDEPTID"));
                del.setsDeptname((String) info.get("MAINDEPT"));
                del.setsTimedeptid((String) info.get("PARTTIMEDEPTID"));
                del.setsTimedeptname((String) info.get("PARTTIMEDEPT"));
                userDelList.add(del);
            }
            // The batch size equals the list size, so every backup is written in one batch before
            // any row is deleted.
            if(ToolUtil.isNotEmpty(userDelList))
            //2.将信息添加至备份表
                userDelService.insertBatch(userDelList,userDelList.size());
            //3.删除职员信息
            stuffDictMapper.deleteBatchIds(stuffIdList);
            //删除用户的角色与个人模块
            List<Object> userIds = userDictMapper.selectObjs(new EntityWrapper<UserDict>().setSqlSelect("S_USERID").in("S_STUFFID",stuffIdList));
            // User ids are read before the user rows are deleted below, since roles and personal
            // modules are keyed by S_USERID rather than staff id; the empty check keeps an empty
            // list out of the IN clause.
            if(ToolUtil.isNotEmpty(userIds)){
                userroleInfoMapper.delete(new EntityWrapper<UserroleInfo>().in("S_USERID",userIds));
                userModuleMapper.delete(new EntityWrapper<UserModule>().in("S_USERID",userIds));
            }
            //删除用户信息
            userDictMapper.delete(new EntityWrapper<UserDict>().in("S_STUFFID",stuffIdList));
            //删除主兼职
            stuffbranchInfoMapper.delete(new EntityWrapper<StuffbranchInfo>().in("S_STUFFID",stuffIdList));
            //删除照片、人员卡、职员性质
            stuffphotoDictService.deleteBatchIds(stuffIdList);
            // Card, type and link rows are matched on S_STUFFID, while the photo row above is
            // removed by id because its primary key is the staff id, as selectById in stuffEdit
            // uses it.
            cardStuffMapper.delete(new EntityWrapper<CardStuff>().in("S_STUFFID",stuffIdList));
            unitstuffroleInfoMapper.delete(new EntityWrapper<UnitstuffroleInfo>().in("S_STUFFID",stuffIdList));
        }
    }

    /**
     * 获取职员树
     * @return
     */
    @Override
    public List<JsTree> getStuffTree() {
        return stuffDictMapper.getStuffTree();
    }

    /**
     * 职员主办部门修改
     * @param stuffIds
     * @param mainDeptId
     * @param mainDeptName
     */
    @Override
    public void updateMainDept(String stuffIds, String mainDeptId, String mainDeptName) {
        if(ToolUtil.isNotEmpty(stuffIds)){
            List<String> stuffIdList = Arrays.asList(stuffIds.split(","));
            // Only existing YES-flag rows for the listed staff are selected, so staff without a
            // main link are skipped, and every selected row gets the same department.
            List<StuffbranchInfo> stuffbranchInfoLIst = stuffbranchInfoMapper.selectList(new EntityWrapper<StuffbranchInfo>().eq("C_MAINFLAG",UniversalState.YES.getCode()).in("S_STUFFID",stuffIdList));
            for(StuffbranchInfo stuffbranch:stuffbranchInfoLIst){
                stuffbranch.setsDeptid(mainDeptId);
                stuffbranch.setsDisplayname(mainDeptName);
            }
            stuffbranchInfoService.updateBatchById(stuffbranchInfoLIst);
        }
    }

    /**
     * 职员兼职部门修改
     * @param stuffIds
     * @param partTimeDeptIds
     * @param partTimeDeptNames
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updatePartDept(String stuffIds, String partTimeDeptIds, String partTimeDeptNames) {
        if(ToolUtil.isNotEmpty(stuffIds)){
            List<String> stuffIdList = Arrays.asList(stuffIds.split(","));
            //把原有的兼职部门删除
            stuffbranchInfoMapper.delete(new EntityWrapper<StuffbranchInfo>().eq("C_MAINFLAG",UniversalState.NO.getCode()).in("S_STUFFID",stuffIdList));
            List<StuffbranchInfo> stuffbranchInfoList = new ArrayList<>();
            // One starting key serves all staff: e.g. two staff with departments "x,y" from start
            // 100010 get keys 100010 to 100013, each staff receiving both departments.
            long nextId = Long.parseLong(stuffbranchInfoService.getNextTableId());
            for(String stuffId:stuffIdList){
                // With no departments given, the old part-time links are still removed above,
                // leaving the listed staff with none.
                if(ToolUtil.isNotEmpty(partTimeDeptIds)&&ToolUtil.isNotEmpty(partTimeDeptNames)){
                    String[] partIds = partTimeDeptIds.split(",");
                    String[] partNames = partTimeDeptNames.split(",");
                    for (int i = 0; i < partIds.length; i++) {
                        StuffbranchInfo part = new StuffbranchInfo();
                        part.setsStuffdeptid(String.valueOf(nextId++));
                        part.setsStuffid(stuffId);
                        part.setsDeptid(partIds[i]);
                        part.setsDisplayname(partNames[i]);
                        part.setcMainflag(UniversalState.NO.getCode());
                        stuffbranchInfoList.add(part);
                    }
                }
            }
            if(ToolUtil.isNotEmpty(stuffbranchInfoList)){
                stuffbranchInfoService.insertBatch(stuffbranchInfoList);
            }

        }
    }

    /**
     * 根据用户获取菜单树
     * @param userId
     * @return
     */
    @Override
    public List<JsTree> getMenuTreeByUserId(String userId) {
        List<JsTree> menu = menuDictMapper.getMenuTree();
        List<String> relatedMenuId = stuffDictMapper.getMenuIdByUserId(userId);
        for(JsTree node:menu){
            // Every node is reset before matching, so only nodes whose id equals one of the user's
            // menu ids end with setState(true,true,false); empty menu ids are skipped and the
            // inner loop stops at the first match.
            node.setState(false,false,false);
            for(String menuId:relatedMenuId){
                if(ToolUtil.isNotEmpty(menuId)&&menuId.equals(node.getId())){
                    node.setState(true,true,false);
                    break;
                }
            }
        }
        return menu;
    }

    /**
     * 获取下一个职员编码
     * @return
     */
    @Override
    public String getNextStuffId(String deptId) {
        String newStuffId = "";
        String unitCode = "";
        DeptDict dept = deptDictMapper.selectById(deptId);
        // The unit code, or the department id when the unit code is empty, is used only when the
        // table holds no staff.
        if(ToolUtil.isNotEmpty(dept.getsUnitcode())){
            unitCode = dept.getsUnitcode();
        }
        else{
            unitCode = dept.getsDeptid();
        }
        // An empty wrapper counts every staff row.
        int count = stuffDictMapper.selectCount(new EntityWrapper<>());
        // Only an empty staff table uses the prefix, e.g. unit code 12345 gives 12345000000. After
        // that deptId has no effect: the largest staff id is parsed as a long, incremented and
        // zero-padded to 11 digits, e.g. 12345000000 becomes 12345000001 and 42 becomes
        // 00000000043.
        if(count == 0){
            newStuffId = unitCode+"000000";
        }
        else{
            String maxStuffId = stuffDictMapper.getMaxStuffId();
            long num = Long.parseLong(maxStuffId)+1;
            newStuffId = String.format("%011d",num);
        }
        return newStuffId;
    }
}
