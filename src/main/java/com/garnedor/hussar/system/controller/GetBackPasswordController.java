/*
 * Lets a user reset a forgotten password in three requests that share session state. getQues
 * checks the captcha and returns the user's security question. validateKey checks the question and
 * answer and records the user id in the session under VALIDATED_USER. setNewPwd accepts a new
 * password only for that recorded id, rejects it if it matches an entry in the password history,
 * saves it, and clears the session mark.
 */
package com.garnedor.hussar.system.controller;

import com.garnedor.hussar.bsp.permit.model.SysGetBackPassword;
import com.garnedor.hussar.bsp.permit.model.SysPasswordHist;
import com.garnedor.hussar.bsp.permit.model.SysUsers;
import com.garnedor.hussar.bsp.permit.service.ISysGetBackPasswordService;
import com.garnedor.hussar.bsp.permit.service.ISysUsersService;
import com.garnedor.hussar.config.properties.GlobalProperties;
import com.garnedor.hussar.core.base.controller.BaseController;
import com.garnedor.hussar.core.base.tips.ErrorTip;
import com.garnedor.hussar.core.base.tips.Tip;
import com.garnedor.hussar.core.constant.HttpCode;
import com.garnedor.hussar.core.shiro.encrypt.SM4Encrypt;
import com.garnedor.hussar.core.util.Base64DecodeUtil;
import com.garnedor.hussar.core.util.ToolUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

import com.google.code.kaptcha.Constants;

/**
 * 找回密码controller
 *
 */
@Controller
@RequestMapping("/getBackPwd")
public class GetBackPasswordController  extends BaseController {

	@Resource
	private ISysGetBackPasswordService iSysGetBackPasswordService;

	@Resource
	private ISysUsersService iSysUsersService;

	@Resource
	private GlobalProperties globalProperties;

	/**
	 * 会话中已通过密保验证的账号，只有该账号可重置密码
	 */
	private static final String VALIDATED_USER = "getBackPwdUserId";



    /**
     * Serves the password recovery page.
     */
    @RequestMapping("/view")
    public String index() {
		return "/getPwd.html";
    }


	/**
	 * 获取用户的默认设置密保问题
	 *
	 */
	@RequestMapping("/getQues")
	@ResponseBody
	public Tip getUserQues() {
		String userId = super.getPara("userId").trim();
		String kaptcha = super.getPara("kaptcha").trim();
		String code = (String) super.getSession().getAttribute(Constants.KAPTCHA_SESSION_KEY);
		// The captcha is compared, ignoring case, with the value stored under the kaptcha session
		// key. If no code is stored, equalsIgnoreCase(null) is false and the request fails.
		if(ToolUtil.isEmpty(kaptcha)  || !kaptcha.equalsIgnoreCase(code)){
			return  new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value() , "验证码输入错误！");
		}
		// The account check comes first, so an unknown user and a user without a security question
		// get different messages.
		if(!iSysUsersService.isExistAccount(userId)){
			return  new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value() , "该用户名不存在！");
		}
		SysGetBackPassword sysGetBackPassword =  iSysGetBackPasswordService.selectById(userId);
		if(ToolUtil.isEmpty(sysGetBackPassword)){
			return  new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value() , "您没有设置密保，请联系管理员找回您的密码！");
		}
		// Success is reported as an ErrorTip carrying the OK code, with the question as its
		// message.
		return  new ErrorTip(HttpCode.OK.value() , sysGetBackPassword.getpQues());
	}

	/**
	 * 验证密保答案
	 *
	 */
	@RequestMapping("/validateKey")
	@ResponseBody
	public Tip validateKey() {
		String userId = super.getPara("userId").trim();
		String pQues = super.getPara("pQues").trim();
		String pKey = super.getPara("pKey").trim();
		SysGetBackPassword sysGetBackPassword =  iSysGetBackPasswordService.selectById(userId);
		if(ToolUtil.isNotEmpty(sysGetBackPassword)){
			// Both question and answer must match the stored values exactly, case included. Only
			// the submitted values are trimmed.
			if(pQues.equals(sysGetBackPassword.getpQues()) && pKey.equals(sysGetBackPassword.getpKey())){
				// This is the only place the validated mark is set, and setNewPwd depends on it.
				super.getSession().setAttribute(VALIDATED_USER, userId);
				return  new ErrorTip(HttpCode.OK.value() , "验证通过，请设置您的新密码！");
			}else{
				return  new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value() , "您输入的答案不正确！");
			}
		}else{
			return  new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value() , "您没有设置密保，请联系管理员找回您的密码！");
		}
	}

	/**
	 * 密码重置
	 *
	 */
	@RequestMapping("/setNewPwd")
	@ResponseBody
	public Tip setNewPwd() throws UnsupportedEncodingException {
		String userId = super.getPara("userId").trim();
		// The id must match the one validated in this session, so a different account cannot be
		// reset through the same session.
		if(!userId.equals(super.getSession().getAttribute(VALIDATED_USER))){
			return  new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value() , "请先验证密保答案！");
		}
		// data is Base64 of an ampersand-separated list of key=value pairs with URL-encoded
		// values. Only new_pwd and c_pwd are used.
		String data = Base64DecodeUtil.decode(super.getPara("data").trim());
		String[] params = data.split("&");
		String newPwd = "";
		String cPwd = "";
		for(String param:params){
			// The limit of 2 keeps any further '=' in the value. For example, "new_pwd=a%3Db"
			// gives key new_pwd and decoded value "a=b".
			String[] p = param.split("=", 2);
			p[1] = URLDecoder.decode(p[1], "UTF-8");
			if("new_pwd".equals(p[0])){
				newPwd = p[1];
			}
			if("c_pwd".equals(p[0])){
				cPwd = p[1];
			}
		}
		if(!newPwd.equals(cPwd)){
			return  new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value() , "两次输入的密码不一致！");
		}
		// The password is encoded before the history check, because it is compared with the stored
		// history entries as a string.
		String nPwd = SM4Encrypt.encode16(newPwd.getBytes());

		//检查密码是否重复
		List<SysPasswordHist> list =iSysUsersService.getPwdHist(userId);
		for(SysPasswordHist sysPasswordHist:list){
			if(nPwd.equals(sysPasswordHist.getPassword())){
				// The message quotes the configured pwdRepeatTime count.
				return  new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value() , "新密码不能和前"+globalProperties.getPwdRepeatTime()+"次的密码一样！");
			}
		}
		//查询用户账号信息
		SysUsers user = iSysUsersService.selectById(userId);
		//设置密码
		user.setPassword(nPwd);
		iSysUsersService.updatePwd(user);
		// The mark is removed only after the update, so one successful validation allows one
		// reset.
		super.getSession().removeAttribute(VALIDATED_USER);
		return SUCCESS_TIP;
	}

}
