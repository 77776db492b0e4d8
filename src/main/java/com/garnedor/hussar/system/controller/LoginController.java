/*
 * Serves the home page, the login form, the captcha image and the login submission. The captcha
 * endpoint stores its text in the session, and the login POST compares the submitted code with it.
 * After Shiro authenticates the user, the user is cached in the session, sessions on the same
 * account are limited through the per-user deque held by SessionLimit, and a login log and an
 * online-history record are written. requestInfo gathers the client and server address details
 * those logs use.
 */
package com.garnedor.hussar.system.controller;

import com.garnedor.hussar.bsp.permit.service.ISysOnlineHistService;
import com.garnedor.hussar.common.constant.factory.ConstantFactory;
import com.garnedor.hussar.common.exception.InvalidKaptchaException;
import com.garnedor.hussar.config.properties.GlobalProperties;
import com.garnedor.hussar.config.properties.HussarProperties;
import com.garnedor.hussar.core.base.controller.BaseController;
import com.garnedor.hussar.core.log.HussarLogManager;
import com.garnedor.hussar.core.log.factory.LogTaskFactory;
import com.garnedor.hussar.core.shiro.KickoutFilter;
import com.garnedor.hussar.core.shiro.ShiroKit;
import com.garnedor.hussar.core.shiro.ShiroUser;
import com.garnedor.hussar.core.shiro.sessionlimit.SessionLimit;
import com.garnedor.hussar.core.support.HttpKit;
import com.garnedor.hussar.core.util.ToolUtil;
import com.evlato.bsp.menumanage.service.IMenuDictService;

import java.io.IOException;
import java.io.Serializable;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.annotation.Resource;
import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.session.Session;
import org.apache.shiro.session.mgt.eis.SessionDAO;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

import com.google.code.kaptcha.Constants;
import com.google.code.kaptcha.impl.DefaultKaptcha;
import com.google.code.kaptcha.util.Config;

/**
 * 登录控制器
 */
@Controller
public class LoginController extends BaseController {

    /**
     * One generator is shared by all requests. It is configured with an empty Properties, so every
     * Kaptcha default applies.
     */
    private static final DefaultKaptcha KAPTCHA = new DefaultKaptcha();

    static {
        KAPTCHA.setConfig(new Config(new Properties()));
    }

    @Resource
    private HussarProperties hussarProperties;

    @Resource
    private GlobalProperties globalProperties;

    @Resource
    private SessionLimit sessionLimit;

    /**
     * Used to reach this account's other sessions by id, so a kick-out mark can be set on them.
     */
    @Resource
    private SessionDAO sessionDAO;

    @Resource
    private ISysOnlineHistService sysOnlineHistService;

    @Resource
    private IMenuDictService menuDictService;

    /**
     * 首页，显示当前用户的菜单
     */
    @RequestMapping(value = "/", method = RequestMethod.GET)
    public String index(Model model) {
        ShiroUser shiroUser = ShiroKit.getUser();
        model.addAttribute("menus", menuDictService.getIndexMenus(shiroUser.getUserId()));
        model.addAttribute("name", shiroUser.getName());
        return "/index.html";
    }

    @RequestMapping(value = "/login", method = RequestMethod.GET)
    public String login(Model model) {
        model.addAttribute("kaptchaOpen", hussarProperties.getKaptchaOpen());
        return "/login.html";
    }

    /**
     * 验证码图片，验证码存于会话属性 KAPTCHA_SESSION_KEY
     */
    @RequestMapping("/kaptcha")
    public void kaptcha(HttpServletResponse response) throws IOException {
        // The text is stored before the image is written so the next login POST can compare
        // against it. no-store keeps the browser from reusing an old image.
        String text = KAPTCHA.createText();
        super.getSession().setAttribute(Constants.KAPTCHA_SESSION_KEY, text);
        response.setContentType("image/jpeg");
        response.setHeader("Cache-Control", "no-store");
        ImageIO.write(KAPTCHA.createImage(text), "jpg", response.getOutputStream());
    }

    @RequestMapping(value = "/login", method = RequestMethod.POST)
    public String loginVali(Model model) {
        String username = super.getPara("username");
        String password = super.getPara("password");
        if (hussarProperties.getKaptchaOpen()) {
            String kaptcha = super.getPara("kaptcha");
            String code = (String) super.getSession().getAttribute(Constants.KAPTCHA_SESSION_KEY);
            // The comparison trims the input and ignores case. Empty input fails, and so does any
            // input when the session holds no code.
            if (ToolUtil.isEmpty(kaptcha) || !kaptcha.trim().equalsIgnoreCase(code)) {
                throw new InvalidKaptchaException();
            }
        }
        // Shiro throws on bad credentials, so everything after this call runs only for a
        // successful login. Null parameters are passed on as null.
        ShiroKit.getSubject().login(new UsernamePasswordToken(username == null ? null : username.trim(),
                password == null ? null : password.toCharArray()));

        ShiroUser shiroUser = ShiroKit.getUser();
        shiroUser.setIsRepeatAuthenticate((List<String>) ConstantFactory.me().getAuthInfo(shiroUser).get("repeatAuthenticate"));
        Session session = ShiroKit.getSession();
        // Clears a kick-out mark left on this session before limitSessions may set it again.
        session.removeAttribute(KickoutFilter.KICKOUT);
        session.setAttribute("shiroUser", shiroUser);
        session.setAttribute("userId", shiroUser.getUserId());
        if (globalProperties.isSessionLimit()) {
            limitSessions(shiroUser.getUserId(), session);
        }

        HussarLogManager.me().executeLog(LogTaskFactory.loginLog(shiroUser, requestInfo(session)));
        sysOnlineHistService.addRecord();
        return "redirect:/";
    }

    /**
     * 同一账号多处登录：kickout-after 为 false 时踢出先前的会话，为 true 时踢出后来的会话（被踢出的会话不记入）
     */
    private void limitSessions(String userId, Session session) {
        Deque<Serializable> deque = sessionLimit.getUserSession(userId);
        if (globalProperties.isKickoutAfter()) {
            // Example: the deque holds [s1] and a new login comes in as s2. s2 is marked and the
            // deque stays [s1].
            if (deque.stream().anyMatch(id -> !id.equals(session.getId()))) {
                session.setAttribute(KickoutFilter.KICKOUT, true);
                return;
            }
        } else {
            // Example: the deque holds [s1] and a new login comes in as s2. s1 is marked through
            // the session store and the deque is emptied.
            for (Serializable id : deque) {
                if (!id.equals(session.getId())) {
                    try {
                        Session earlier = sessionDAO.readSession(id);
                        earlier.setAttribute(KickoutFilter.KICKOUT, true);
                        sessionDAO.update(earlier);
                    } catch (RuntimeException e) {
                        // 先前的会话已不存在
                    }
                }
            }
            deque.clear();
        }
        // Removing the id first keeps it from appearing twice when the same session logs in again.
        // push puts it at the head, and the deque is then stored back for the user.
        deque.remove(session.getId());
        deque.push(session.getId());
        sessionLimit.addUserSession(userId, deque);
    }

    /**
     * 登录、退出日志所需的请求信息
     */
    public static Map<String, String> requestInfo(Session session) {
        Map<String, String> info = new HashMap<>();
        // String.valueOf turns a null id into the text null instead of failing. The other values
        // come from HttpKit for the current request.
        info.put("sessionId", String.valueOf(session.getId()));
        info.put("ip", HttpKit.getIp());
        info.put("port", HttpKit.getPort());
        info.put("host", HttpKit.getHost());
        info.put("localIp", HttpKit.getLocalIp());
        info.put("localPort", HttpKit.getLocalPort());
        info.put("localHost", HttpKit.getLocalHost());
        return info;
    }
}
