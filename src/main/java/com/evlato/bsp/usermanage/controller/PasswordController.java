/*
 * Serves the change-password page and changes the logged-in user's password from a single
 * Base64-encoded form string. The update first checks that the new password and its confirmation
 * agree, then that the old password equals the stored value, and saves only after both pass. Each
 * failed check returns an error tip instead of saving.
 */
package com.evlato.bsp.usermanage.controller;

import com.garnedor.hussar.core.base.controller.BaseController;
import com.garnedor.hussar.core.base.tips.ErrorTip;
import com.garnedor.hussar.core.base.tips.Tip;
import com.garnedor.hussar.core.constant.HttpCode;
import com.garnedor.hussar.core.shiro.ShiroKit;
import com.garnedor.hussar.core.shiro.ShiroUser;
import com.garnedor.hussar.core.util.Base64DecodeUtil;
import com.evlato.bsp.usermanage.model.UserDict;
import com.evlato.bsp.usermanage.service.IUserDictService;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import javax.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/pwd")
public class PasswordController extends BaseController {

    @Resource
    private IUserDictService userDictService;

    private String PREFIX = "/track/bsp/pwdmanage/";

    @RequestMapping("/view")
    public String index() {
        return PREFIX + "changePwd.html";
    }

    /**
     * 修改当前用户的密码
     */
    @RequestMapping("/updatePwd")
    @ResponseBody
    public Tip updatePwd() throws UnsupportedEncodingException {
        // After decoding, the data parameter is form-style text such as
        // old_pwd=a%3Db&new_pwd=x&c_pwd=x, which yields the old password a=b.
        String data = Base64DecodeUtil.decode(super.getPara("data").trim());
        String[] params = data.split("&");
        String oldPwd = "";
        String newPwd = "";
        String cPwd = "";
        for (String param : params) {
            // Splitting on & and at the first = happens before URL-decoding, so an encoded & or =
            // inside a password survives; keys other than the three are ignored, and any key that
            // is missing stays empty.
            String[] p = param.split("=", 2);
            p[1] = URLDecoder.decode(p[1], "UTF-8");
            if ("old_pwd".equals(p[0])) {
                oldPwd = p[1];
            }
            if("new_pwd".equals(p[0])) {
                newPwd = p[1];
            }
            if ("c_pwd".equals(p[0])) {
                cPwd = p[1];
            }
        }
        // The mismatch check runs before any database read.
        if (!newPwd.equals(cPwd)) {
            return new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value(), "修改失败！（两次输入的密码不一致）");
        }
        ShiroUser shiroUser = ShiroKit.getUser();
        UserDict user = userDictService.selectById(shiroUser.getUserId());
        if (!oldPwd.equals(user.getsPwd())) {
            return new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value(), "修改失败！（原密码输入错误）");
        }
        user.setsPwd(newPwd);
        userDictService.updateById(user);
        return SUCCESS_TIP;
    }
}
