/*
 * Supplies the account data a Shiro realm uses at login. It finds an active account by user name,
 * builds a ShiroUser from the linked user, staff, main branch and department records, and wraps
 * the stored password as authentication info. Permission and role-name lookups are passed on to
 * the resource mapper and ConstantFactory. A login flow calls user(account), then shiroUser(user),
 * then info(shiroUser, user, realm). All methods run in read-only transactions.
 */
package com.garnedor.hussar.core.shiro.factory;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.garnedor.hussar.bsp.permit.dao.SysResourcesMapper;
import com.garnedor.hussar.bsp.permit.dao.SysUsersMapper;
import com.garnedor.hussar.common.constant.factory.ConstantFactory;
import com.garnedor.hussar.common.constant.state.UniversalState;
import com.garnedor.hussar.core.shiro.ShiroUser;
import com.garnedor.hussar.core.util.SpringContextHolder;
import com.garnedor.hussar.core.util.ToolUtil;
import com.evlato.bsp.deptmanage.model.DeptDict;
import com.evlato.bsp.deptmanage.service.IDeptDictService;
import com.evlato.bsp.deptmanage.util.DeptDictUtil;
import com.evlato.bsp.usermanage.dao.StuffDictMapper;
import com.evlato.bsp.usermanage.dao.UserDictMapper;
import com.evlato.bsp.usermanage.model.StuffDict;
import com.evlato.bsp.usermanage.model.StuffbranchInfo;
import com.evlato.bsp.usermanage.model.UserDict;
import com.evlato.bsp.usermanage.service.IStuffbranchInfoService;

import java.util.List;

import javax.annotation.Resource;

import org.apache.shiro.authc.CredentialsException;
import org.apache.shiro.authc.SimpleAuthenticationInfo;
import org.springframework.context.annotation.DependsOn;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 提供通用的外部接口
 * 获得当前用户信息，产生ShiroUser，获取RoleName，构造认证信息等的统一接口
 */
@Service
@DependsOn({"springContextHolder"})
@Transactional(readOnly = true)
public class ShiroFactroy implements IShiro {

    @Resource
    private SysUsersMapper sysUsersMapper;

    @Resource
    private SysResourcesMapper sysResourcesMapper;

    @Resource
    private UserDictMapper userDictMapper;

    @Resource
    private StuffDictMapper stuffDictMapper;

    @Resource
    private IDeptDictService deptDictService;

    @Resource
    private IStuffbranchInfoService stuffbranchInfoService;

    // Fetches the IShiro bean from the Spring context so code outside Spring injection can reach
    // it. This relies on SpringContextHolder already being set up, which the DependsOn annotation
    // orders.
    public static IShiro me() {
        return SpringContextHolder.getBean(IShiro.class);
    }

    /**
     * 通过用户账号查询用户的信息
     *
     * @param account 用户账号
     * @return UserDict
     */
    @Override
    public UserDict user(String account) {
        // 查询用户
        List<UserDict> users = userDictMapper.selectList(
                new EntityWrapper().eq("S_USERNAME",account)
                        .eq("C_PLANFLAG", UniversalState.NO.getCode()));
        // When several rows match, only the first is used. A null or empty list gives null, which
        // the next check rejects.
        UserDict user = ToolUtil.isEmpty(users) ? null : users.get(0);
        // 判断用户是否存在
        if (ToolUtil.isEmpty(user)) {
            // Thrown with no message when no account has this user name with C_PLANFLAG equal to
            // UniversalState.NO's code.
            throw new CredentialsException();
        }
        return user;
    }

    /**
     * 创建ShiroUser
     *
     * @param user 用户信息
     * @return ShiroUser
     */
    @Override
    public ShiroUser shiroUser(UserDict user) {
        // Each lookup uses the result of the one before: staff by the user's staff id, then that
        // staff's branch row flagged as main, then the department of that branch. Every one of
        // these records has to exist.
        StuffDict stuff = stuffDictMapper.selectById(user.getsStuffid());
        StuffbranchInfo stuffbranch = stuffbranchInfoService.selectOne(
                new EntityWrapper()
                        .eq("C_MAINFLAG", UniversalState.YES.getCode())
                        .eq("S_STUFFID",stuff.getsStuffid()));
        DeptDict deptDict = deptDictService.selectById(stuffbranch.getsDeptid());
        // The integrated-unit flag comes only from the department's type id, passed to
        // DeptDictUtil.isIntegration.
        boolean isIntegratedUnit = DeptDictUtil.isIntegration(deptDict.getsDepttypeid());
        ShiroUser shiroUser = new ShiroUser();
        shiroUser.setUserId(user.getsUserid());				// 用户id
        shiroUser.setStaffId(stuff.getsStuffid());            //人员id
        shiroUser.setAccount(user.getsUsername());			// 帐号
        shiroUser.setName(stuff.getsStuffname());			// 用户姓名
        // The department id and display name come from the main branch row, not from the staff
        // record.
        shiroUser.setDeptId(stuffbranch.getsDeptid());
        shiroUser.setDeptName(stuffbranch.getsDisplayname());
        shiroUser.setIntegratedUnitMember(isIntegratedUnit);			// 是否是统建单位成员
        return shiroUser;
    }

    /**
     * 获取权限列表
     *
     * @param shiroUser 登录用户
     */
    @Override
    public List<String> getAuthInfo(ShiroUser shiroUser) {
        // ConstantFactory returns a map, and the value under "userPermission" is cast unchecked to
        // a list of permission strings.
        return (List<String>) ConstantFactory.me().getAuthInfo(shiroUser).get("userPermission");
    }


    /**
     * 通过角色id获取资源路径列表
     *
     * @param roleId 角色
     */
    @Override
    public List<String> findPermissionsByRoleId(String roleId) {
        // The resource URLs linked to the role serve as its permission strings.
        List<String> resUrls = sysResourcesMapper.getResUrlsByRoleId(roleId);
        return resUrls;
    }


    /**
     * 通过角色id查询角色中文名称
     *
     * @param roleId 角色id
     */
    @Override
    public String findRoleNameByRoleId(Integer roleId) {
        return ConstantFactory.me().getSingleRoleTip(roleId);
    }

    /**
     * 根据查询出来的信息构造认证信息
     *
     * @param shiroUser ShiroUser
     * @param user      用户信息
     * @param realm     realm名称
     * @return SimpleAuthenticationInfo
     */
    @Override
    public SimpleAuthenticationInfo info(ShiroUser shiroUser, UserDict user, String realm) {
        // The stored password becomes the credential that the configured CredentialsMatcher
        // compares with the password entered at login. The ShiroUser becomes the principal.
        String credentials = user.getsPwd();
        return new SimpleAuthenticationInfo(shiroUser, credentials, realm);
    }

}
