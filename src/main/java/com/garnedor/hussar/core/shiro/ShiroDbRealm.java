/*
 * Shiro realm that passes both lookups to the IShiro returned by ShiroFactroy.me(). At login it
 * loads the user by the token's username, turns it into a ShiroUser and has the factory build the
 * authentication info under this realm's name. Authorization later casts the primary principal
 * back to ShiroUser and asks the same factory for its permission strings.
 */
package com.garnedor.hussar.core.shiro;

import com.garnedor.hussar.core.shiro.factory.IShiro;
import com.garnedor.hussar.core.shiro.factory.ShiroFactroy;
import com.evlato.bsp.usermanage.model.UserDict;

import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.authz.SimpleAuthorizationInfo;
import org.apache.shiro.realm.AuthorizingRealm;
import org.apache.shiro.subject.PrincipalCollection;

/**
 * 登录认证与权限获取
 */
public class ShiroDbRealm extends AuthorizingRealm {

    /**
     * 登录认证
     */
    @Override
    protected AuthenticationInfo doGetAuthenticationInfo(AuthenticationToken authcToken) throws AuthenticationException {
        IShiro shiroFactory = ShiroFactroy.me();
        // Only username/password tokens are accepted; any other token type fails with a
        // ClassCastException.
        UsernamePasswordToken token = (UsernamePasswordToken) authcToken;
        UserDict user = shiroFactory.user(token.getUsername());
        ShiroUser shiroUser = shiroFactory.shiroUser(user);
        return shiroFactory.info(shiroUser, user, super.getName());
    }

    /**
     * 权限认证，权限列表由 authorization_info 缓存
     */
    @Override
    protected AuthorizationInfo doGetAuthorizationInfo(PrincipalCollection principals) {
        // Relies on the primary principal being the ShiroUser that the login step built.
        ShiroUser shiroUser = (ShiroUser) principals.getPrimaryPrincipal();
        SimpleAuthorizationInfo info = new SimpleAuthorizationInfo();
        info.addStringPermissions(ShiroFactroy.me().getAuthInfo(shiroUser));
        return info;
    }
}
