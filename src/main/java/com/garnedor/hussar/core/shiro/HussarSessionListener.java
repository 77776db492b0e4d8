/*
 * Handles the end of a Shiro session, whether it is stopped or expires. Each of the two callbacks
 * runs the same steps in the same order: write an exit log carrying the session id and the client
 * and server address details, update the logoff time in the online history, remove the session id
 * from the user's tracked session queue when session limiting with kick-out-after is on, and
 * delete the session through the SessionDAO. Every collaborator is fetched from the Spring context
 * when the callback runs rather than injected, and onStart does nothing.
 */
package com.garnedor.hussar.core.shiro;

import com.garnedor.hussar.bsp.permit.service.ISysOnlineHistService;
import com.garnedor.hussar.config.properties.GlobalProperties;
import com.garnedor.hussar.core.log.HussarLogManager;
import com.garnedor.hussar.core.log.factory.LogTaskFactory;
import com.garnedor.hussar.core.shiro.sessionlimit.SessionLimit;
import com.garnedor.hussar.core.support.HttpKit;
import com.garnedor.hussar.core.util.SpringContextHolder;
import com.garnedor.hussar.core.util.ToolUtil;

import java.io.Serializable;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import org.apache.shiro.session.Session;
import org.apache.shiro.session.SessionListener;
import org.apache.shiro.session.mgt.eis.SessionDAO;
import org.springframework.stereotype.Component;

@Component
public class HussarSessionListener implements SessionListener {

    /**
     * session开启
     */
    @Override
    public void onStart(Session session) {
    }

    /**
     * session停止或退出
     */
    @Override
    public void onStop(Session session) {  //退出的时候,对session进行删除
        //记录退出日志并修改在线状态
        Map<String, String> info = new HashMap<>();
        // The session id is cast to String and stored under fixed keys, and HttpKit supplies the
        // remote and local ip, port and host for the exit log.
        info.put("sessionId", (String) session.getId());
        info.put("ip", HttpKit.getIp());
        info.put("port", HttpKit.getPort());
        info.put("host", HttpKit.getHost());
        info.put("localIp", HttpKit.getLocalIp());
        info.put("localPort", HttpKit.getLocalPort());
        info.put("localHost", HttpKit.getLocalHost());
        // The user kept under the "shiroUser" session attribute is passed to the exit log task,
        // together with the code "06" exactly as written.
        ShiroUser shiroUser = (ShiroUser) session.getAttribute("shiroUser");
        HussarLogManager.me().executeLog(LogTaskFactory.exitLog(shiroUser, "06", info));
        //更新退出时间
        ISysOnlineHistService iSysOnlineHistService = SpringContextHolder.getBean(ISysOnlineHistService.class);
        // The call takes no arguments, so the service itself decides which online-history record
        // gets the logoff time.
        iSysOnlineHistService.updateLogoffTime();

        GlobalProperties gp=SpringContextHolder.getBean(GlobalProperties.class);
        // The queue cleanup runs only when both flags are true; with either one off, no
        // session-limit state is touched.
        if(gp.isSessionLimit()){
            if(gp.isKickoutAfter()){
                SessionLimit sessionLimit= SpringContextHolder.getBean(SessionLimit.class);
                String userId=(String)session.getAttribute("userId");
                // The user's queue of session ids is read, this session's id is removed, and the
                // queue is stored again with addUserSession. A null or empty queue is skipped.
                Deque<Serializable> deque=sessionLimit.getUserSession(userId);
                if (ToolUtil.isNotEmpty(deque)){
                    deque.remove(session.getId());
                    sessionLimit.addUserSession(userId,deque);
                }
            }
        }

        // Deletion comes last because the steps above still read the session's id and attributes.
        SessionDAO sessionDAO = SpringContextHolder.getBean(SessionDAO.class);
        sessionDAO.delete(session);
    }

    /**
     * session超时
     */
    @Override
    public void onExpiration(Session session) {
        //记录退出日志并修改在线状态
        Map<String, String> info = new HashMap<>();
        // Performs the same steps as onStop, in the same order, for a session that timed out.
        info.put("sessionId", (String) session.getId());
        info.put("ip", HttpKit.getIp());
        info.put("port", HttpKit.getPort());
        info.put("host", HttpKit.getHost());
        info.put("localIp", HttpKit.getLocalIp());
        info.put("localPort", HttpKit.getLocalPort());
        info.put("localHost", HttpKit.getLocalHost());
        ShiroUser shiroUser = (ShiroUser) session.getAttribute("shiroUser");
        HussarLogManager.me().executeLog(LogTaskFactory.exitLog(shiroUser, "06", info));
        //更新退出时间
        ISysOnlineHistService iSysOnlineHistService = SpringContextHolder.getBean(ISysOnlineHistService.class);
        iSysOnlineHistService.updateLogoffTime();

        // The same two flags control the session-queue cleanup here as in onStop.
        GlobalProperties gp = SpringContextHolder.getBean(GlobalProperties.class);
        if(gp.isSessionLimit()){
            if(gp.isKickoutAfter()){
                SessionLimit sessionLimit= SpringContextHolder.getBean(SessionLimit.class);
                String userId=(String)session.getAttribute("userId");
                Deque<Serializable> deque=sessionLimit.getUserSession(userId);
                if (ToolUtil.isNotEmpty(deque)){
                    deque.remove(session.getId());
                    sessionLimit.addUserSession(userId,deque);
                }
            }
        }

        // Deleting the expired session removes it from the SessionDAO's store once logging and
        // cleanup are done.
        SessionDAO sessionDAO = SpringContextHolder.getBean(SessionDAO.class);
        sessionDAO.delete(session);
    }

}
