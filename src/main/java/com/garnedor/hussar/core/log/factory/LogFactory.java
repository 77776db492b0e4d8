/*
 * Builds SysSecurityLog records for operation, login and failed-login events from the user, a map
 * of request connection details, and a description. Every builder copies the same info keys
 * sessionId, localIp, localPort, localHost, ip, port and host, so a missing key leaves its field
 * null. The content field is a semicolon-terminated list of label:value pairs.
 */
package com.garnedor.hussar.core.log.factory;

import com.garnedor.hussar.bsp.permit.model.SysSecurityLog;
import com.garnedor.hussar.common.constant.state.LogSucceed;
import com.garnedor.hussar.common.constant.state.LogType;
import com.garnedor.hussar.core.shiro.ShiroUser;
import com.garnedor.hussar.core.util.ToolUtil;

import java.util.Date;
import java.util.Map;

/**
 * 日志对象创建工厂
 *
 */
public class LogFactory {

    /**
     * 创建操作日志
     *
     * @param logType      日志类型
     * @param user         当前用户
     * @param bussinessName 业务名称
     * @param className    请求类名
     * @param methodName   请求方法名
     * @param succeed      是否成功
     */
    public static SysSecurityLog createSysSecurityLog(LogType logType, ShiroUser user, String bussinessName, String className,
                                                      String methodName, String msg, LogSucceed succeed, Map<String, String> info, String type) {
        SysSecurityLog sysSecurityLog = new SysSecurityLog();
        sysSecurityLog.setLogId(null);
        // The stored type code comes from the type string, while the readable name comes from the
        // LogType enum; the two are not cross-checked.
        sysSecurityLog.setLogType(type);
        sysSecurityLog.setLogTypeName(logType.getMessage());
        // user and info must be non-null; user also supplies the department used for the
        // corporation fields.
        sysSecurityLog.setUserId(user.getUserId());
        sysSecurityLog.setSessionId(info.get("sessionId"));
        sysSecurityLog.setUserName(user.getAccount());
        sysSecurityLog.setLocaladdr(info.get("localIp"));
        sysSecurityLog.setLocalport(info.get("localPort"));
        sysSecurityLog.setLocalhost(info.get("localHost"));
        sysSecurityLog.setRemoteaddr(info.get("ip"));
        sysSecurityLog.setRemoteport(info.get("port"));
        sysSecurityLog.setRemotehost(info.get("host"));

        // The log time is taken when the record is built, not passed in by the caller.
        sysSecurityLog.setLogTime(new Date());
        sysSecurityLog.setCorporationId(user.getDeptId());
        sysSecurityLog.setCorporationName(user.getDeptName());
        // Example: class UserController, method add, description 添加用户 and an empty msg give
        // "类名:UserController;方法名:add;操作描述:添加用户;".
        StringBuffer content = new StringBuffer();
        content.append("类名:" + className);
        content.append(";");
        content.append("方法名:" + methodName);
        content.append(";");
        content.append("操作描述:" + bussinessName);
        content.append(";");
        // The 具体操作 part is added only when ToolUtil judges msg non-empty, so a blank detail adds
        // no empty label.
        if (ToolUtil.isNotEmpty(msg)) {
            content.append("具体操作:" + msg);
            content.append(";");
        }
        sysSecurityLog.setLogContent(content.toString());
        return sysSecurityLog;
    }

    /**
     * 创建登录日志
     *
     * @param logType      日志类型
     * @param user         当前用户
     * @param msg          操作描述
     */
    public static SysSecurityLog createLoginLog(LogType logType,ShiroUser user, String msg, Map<String, String> info ,String type) {
        SysSecurityLog sysSecurityLog = new SysSecurityLog();

        sysSecurityLog.setLogId(null);
        sysSecurityLog.setLogType(type);
        sysSecurityLog.setLogTypeName(logType.getMessage());
        sysSecurityLog.setUserId(user.getUserId());
        sysSecurityLog.setSessionId(info.get("sessionId"));
        sysSecurityLog.setUserName(user.getAccount());
        sysSecurityLog.setLocaladdr(info.get("localIp"));
        sysSecurityLog.setLocalport(info.get("localPort"));
        sysSecurityLog.setLocalhost(info.get("localHost"));
        sysSecurityLog.setRemoteaddr(info.get("ip"));
        sysSecurityLog.setRemoteport(info.get("port"));
        sysSecurityLog.setRemotehost(info.get("host"));
        sysSecurityLog.setLogTime(new Date());
        sysSecurityLog.setCorporationId(user.getDeptId());
        sysSecurityLog.setCorporationName(user.getDeptName());
        StringBuffer content = new StringBuffer();
        // Login logs carry only the description, and a null msg is appended as the text "null".
        content.append("操作描述:" + msg);
        content.append(";");
        sysSecurityLog.setLogContent(content.toString());
        return sysSecurityLog;
    }

    /**
     * 创建登录异常日志
     */
    public static SysSecurityLog createLoginExceptionLog(LogType loginFail, String username, String msg, Map<String, String> info, String type) {
        SysSecurityLog sysSecurityLog = new SysSecurityLog();
        sysSecurityLog.setLogId(null);
        sysSecurityLog.setLogType(type);
        sysSecurityLog.setLogTypeName(loginFail.getMessage());
        sysSecurityLog.setSessionId(info.get("sessionId"));
        // A failed login has no ShiroUser, so the entered username fills both user id and user
        // name, and the corporation fields stay unset.
        sysSecurityLog.setUserId(username);
        sysSecurityLog.setUserName(username);
        sysSecurityLog.setLocaladdr(info.get("localIp"));
        sysSecurityLog.setLocalport(info.get("localPort"));
        sysSecurityLog.setLocalhost(info.get("localHost"));
        sysSecurityLog.setRemoteaddr(info.get("ip"));
        sysSecurityLog.setRemoteport(info.get("port"));
        sysSecurityLog.setRemotehost(info.get("host"));
        sysSecurityLog.setLogTime(new Date());
        StringBuffer content = new StringBuffer();
        // The fixed prefix 登录异常！ goes before msg: msg "密码错误" yields "操作描述:登录异常！密码错误;".
        content.append("操作描述:" + "登录异常！" + msg);
        content.append(";");
        sysSecurityLog.setLogContent(content.toString());
        return sysSecurityLog;
    }



}
