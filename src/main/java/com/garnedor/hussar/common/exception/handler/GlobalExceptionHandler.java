/*
 * Converts exceptions from controllers into responses: business and repeat-authentication errors
 * become JSON ErrorTip bodies, authorization failures render the 403 page, and captcha or login
 * failures return the login page. Both login cases go through one helper that logs a
 * login-exception entry and fills the form model.
 */
package com.garnedor.hussar.common.exception.handler;

import com.garnedor.hussar.common.exception.InvalidKaptchaException;
import com.garnedor.hussar.common.exception.IsRepeatAuthenticateExcrption;
import com.garnedor.hussar.config.properties.HussarProperties;
import com.garnedor.hussar.core.base.tips.ErrorTip;
import com.garnedor.hussar.core.constant.HttpCode;
import com.garnedor.hussar.core.exception.HussarException;
import com.garnedor.hussar.core.log.HussarLogManager;
import com.garnedor.hussar.core.log.factory.LogTaskFactory;
import com.garnedor.hussar.core.shiro.ShiroKit;
import com.garnedor.hussar.system.controller.LoginController;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.DisabledAccountException;
import org.apache.shiro.authz.AuthorizationException;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 全局的的异常拦截器
 */
@ControllerAdvice
public class GlobalExceptionHandler {

    private static final Logger log = LogManager.getLogger(GlobalExceptionHandler.class);

    @Resource
    private HussarProperties hussarProperties;

    /**
     * 业务异常
     */
    @ExceptionHandler(HussarException.class)
    @ResponseBody
    public ErrorTip hussarException(HussarException e, HttpServletResponse response) {
        log.error("业务异常:", e);
        // The status is forced to 500 whatever code the exception carries, so an exception with
        // code 400 arrives with status 500 and 400 in the body.
        response.setStatus(HttpCode.INTERNAL_SERVER_ERROR.value());
        return new ErrorTip(e.getCode(), e.getMessage());
    }

    /**
     * 重复认证的密码错误
     */
    @ExceptionHandler(IsRepeatAuthenticateExcrption.class)
    @ResponseBody
    public ErrorTip repeatAuthenticate(IsRepeatAuthenticateExcrption e) {
        // No status is set on the response, so the 500 appears only in the body.
        return new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value(), "密码错误，认证失败！");
    }

    /**
     * 无权限访问
     */
    @ExceptionHandler(AuthorizationException.class)
    public String noPermission(AuthorizationException e, HttpServletResponse response) {
        // Without ResponseBody the returned string is a view name, and that page is rendered with
        // status 403.
        response.setStatus(HttpServletResponse.SC_FORBIDDEN);
        return "/403.html";
    }

    /**
     * 验证码错误
     */
    @ExceptionHandler(InvalidKaptchaException.class)
    public String invalidKaptcha(HttpServletRequest request, Model model) {
        return loginFailed(request, model, "验证码错误");
    }

    /**
     * 登录失败：账号密码错误或账号被锁定
     */
    @ExceptionHandler(AuthenticationException.class)
    public String authenticationFailed(AuthenticationException e, HttpServletRequest request, Model model) {
        // Only a disabled account shows the exception's own message; any other authentication
        // failure shows the same generic text.
        return loginFailed(request, model, e instanceof DisabledAccountException ? e.getMessage() : "账号或密码错误");
    }

    /**
     * The username comes from the raw request parameter and may be null; it is logged with the
     * session's request info and echoed back so the form can refill it, along with the captcha
     * switch.
     */
    private String loginFailed(HttpServletRequest request, Model model, String tips) {
        String username = request.getParameter("username");
        HussarLogManager.me().executeLog(LogTaskFactory.loginExceptionLog(username, tips, LoginController.requestInfo(ShiroKit.getSession())));
        model.addAttribute("tips", tips);
        model.addAttribute("username", username);
        model.addAttribute("kaptchaOpen", hussarProperties.getKaptchaOpen());
        return "/login.html";
    }
}
