/*
 * Controller under /exception that serves the no-permission page and the repeated-login flow.
 * /repeat shows a page with the current Shiro user's account. /repeatPwd checks a password typed
 * on that page against the sys users table and answers YES or NO as plain text.
 */
package com.garnedor.hussar.common.exception.controller;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.garnedor.hussar.bsp.permit.service.ISysUsersService;
import com.garnedor.hussar.core.base.controller.BaseController;
import com.garnedor.hussar.core.shiro.ShiroKit;
import com.garnedor.hussar.core.shiro.encrypt.SM4Encrypt;
import com.garnedor.hussar.core.util.Base64DecodeUtil;

import javax.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

/**
 * <p>
 * 无权限访问控制器
 * </p>
 *
 */
@Controller
@RequestMapping("/exception")
public class ExceptionController extends BaseController {

    @Resource
    private ISysUsersService isSysUsersService;

    @RequestMapping("/noPermission")
    public String noPermission(Model model) {
        return "/403.html";
    }

    /**
     * 用户账号在多处登录时，跳转到该页面
     * @return
     */
    @RequestMapping("/repeat")
    public ModelAndView repeat() {
        ModelAndView mv = new ModelAndView(); //客户端本地指定的错误强制页面
        mv.setViewName("/repeat.html"); //转发到指定网页
        mv.addObject("userName", ShiroKit.getUser().getAccount()); //传递动态参数给客户端本地指定的错误强制页面可接受
        return mv;
    }

    /**
     * 用户账号在多处登录时，在该页面输入密码控制器
     * @return
     */
    @RequestMapping("/repeatPwd")
    @ResponseBody
    public String repeatPwd() {
        // The cipher parameter arrives Base64-encoded; it is decoded first, then passed through
        // SM4Encrypt.encode16 so it can be compared with the form held in the PASSWORD column.
        String password = Base64DecodeUtil.decode(super.getPara("cipher").trim()); //以base64编码的密码 解码
        Object tokenCredentials = SM4Encrypt.encode16(String.valueOf(password).getBytes()); //以SM4加密密码
        // Counts rows whose USER_ID equals the logged-in account and whose PASSWORD equals the
        // encoded value; any non-zero count means the password matched.
        int count = isSysUsersService.selectCount(new EntityWrapper().eq("USER_ID", ShiroKit.getUser().getAccount()).eq("PASSWORD", tokenCredentials));//判断用户在该页面输入的密码是否正确
        if (count != 0) { //用户密码输入正确
            return "YES";
        }
        //用户密码错误
        return "NO";
    }

}
