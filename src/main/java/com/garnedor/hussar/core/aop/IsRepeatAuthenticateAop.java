/*
 * Makes the current user re-enter their password before any method annotated with
 * IsRepeatAuthenticate runs. The around advice reads the cipher parameter from the current servlet
 * request and decodes it. It passes the result through SM4Encrypt.encode16 and counts user rows
 * whose USER_ID is the logged-in account and whose PASSWORD equals that value. The annotated
 * method proceeds only on a nonzero count. An empty password or a count of zero throws
 * IsRepeatAuthenticateExcrption instead.
 */
package com.garnedor.hussar.core.aop;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.garnedor.hussar.bsp.permit.service.ISysUsersService;
import com.garnedor.hussar.common.constant.factory.ConstantFactory;
import com.garnedor.hussar.common.exception.IsRepeatAuthenticateExcrption;
import com.garnedor.hussar.core.shiro.ShiroKit;
import com.garnedor.hussar.core.shiro.ShiroUser;
import com.garnedor.hussar.core.shiro.encrypt.SM4Encrypt;
import com.garnedor.hussar.core.util.Base64DecodeUtil;
import com.garnedor.hussar.core.util.ToolUtil;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Aspect
@Component
public class IsRepeatAuthenticateAop {
    @Resource
    private ISysUsersService isSysUsersService;
    @Pointcut(value="@annotation(com.garnedor.hussar.common.annotion.IsRepeatAuthenticate)")
    public void repeat(){

    }

    @Around("repeat()")
    public Object recordSysLog(ProceedingJoinPoint point) throws Throwable {


        //获取request参数
        RequestAttributes ra = RequestContextHolder.getRequestAttributes();
        // Precondition: the annotated method must run on a thread bound to a servlet request,
        // because the request is taken from the thread-bound attributes.
        ServletRequestAttributes sra = (ServletRequestAttributes)ra;
        HttpServletRequest request = sra.getRequest();
        String password = request.getParameter("cipher");
        // The cipher parameter arrives Base64-encoded and is decoded before the emptiness check;
        // a missing one counts as empty.
        password = password == null ? "" : Base64DecodeUtil.decode(password.trim());
        //获取当前用户信息
        ShiroUser shiroUser=ShiroKit.getUser();
        String iauth=ConstantFactory.me().getAuthInfo(shiroUser).get("repeatAuthenticate").toString();

        if (ToolUtil.isEmpty(password)) {
            throw new IsRepeatAuthenticateExcrption();
        } else {
            //SM4加密
            Object tokenCredentials = SM4Encrypt.encode16(String.valueOf(password).getBytes());
            // The PASSWORD column is compared with the encoded input. A match is found only if
            // stored passwords were produced by the same encode16 step.
            int aCount = isSysUsersService.selectCount(new EntityWrapper().eq("USER_ID", ShiroKit.getUser().getAccount()).eq("PASSWORD", tokenCredentials));
            //校验密码是否正确
            if (aCount != 0) {
                return point.proceed();
            } else {
                throw new IsRepeatAuthenticateExcrption();
            }
        }
    }
}
