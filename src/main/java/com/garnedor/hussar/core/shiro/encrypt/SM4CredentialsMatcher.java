/*
 * Compares the submitted password with the stored credential and applies a login lock through
 * LoginLock. A locked user name is refused with DisabledAccountException. A match clears that
 * name's failure record, and a mismatch adds to it.
 */
package com.garnedor.hussar.core.shiro.encrypt;

import com.garnedor.hussar.core.shiro.lock.LoginLock;
import com.garnedor.hussar.core.util.SpringContextHolder;

import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.DisabledAccountException;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.authc.credential.SimpleCredentialsMatcher;

/**
 * 密码比较器
 */
public class SM4CredentialsMatcher extends SimpleCredentialsMatcher{

    @Override
    public boolean doCredentialsMatch(AuthenticationToken authcToken, AuthenticationInfo info) {

        LoginLock loginLock = SpringContextHolder.getBean(LoginLock.class);

        UsernamePasswordToken token = (UsernamePasswordToken) authcToken;
        String name=token.getUsername();

        // The lock check runs before the comparison, so a locked name is refused even when the
        // password is correct.
        if(loginLock.userIsLock(name)) {
            throw  new DisabledAccountException("由于密码输入错误次数超过限制，帐号已经禁止登录！");
        }

        Object tokenCredentials = token.getPassword();
        Object accountCredentials = getCredentials(info);
        // The inherited equals compares the token's password with the credentials taken from the
        // AuthenticationInfo.
        boolean flag= equals(tokenCredentials, accountCredentials);

        if(flag){
            loginLock.removeUserCache(name);
        }else{
            loginLock.addUserCache(name);
        }

        return flag;
    }

}
