/*
 * Builds TimerTasks that each insert one row through SysSecurityLogMapper, for logins, failed
 * logins, logouts and business operations. Nothing touches the database when a task is created.
 * The insert happens only when the task's run method is executed, and errors there are caught and
 * logged.
 */
package com.garnedor.hussar.core.log.factory;

import com.garnedor.hussar.bsp.permit.dao.SysSecurityLogMapper;
import com.garnedor.hussar.common.constant.state.LogSucceed;
import com.garnedor.hussar.common.constant.state.LogType;
import com.garnedor.hussar.core.shiro.ShiroUser;
import com.garnedor.hussar.core.util.SpringContextHolder;

import java.util.Map;
import java.util.TimerTask;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 日志操作任务创建工厂（写入sys_security_log）
 */
public class LogTaskFactory {

    private static final Logger logger = LogManager.getLogger(LogTaskFactory.class);

    /**
     * 登录日志
     */
    public static TimerTask loginLog(final ShiroUser user, final Map<String, String> info) {
        // The returned task does nothing until run; exceptions are logged inside run so they never
        // escape to whatever executes it.
        return new TimerTask() {
            @Override
            public void run() {
                try {
                    // The literal "05" is passed through to LogFactory as the log type code.
                    mapper().insert(LogFactory.createLoginLog(LogType.LOGIN, user, "登录成功", info, "05"));
                } catch (Exception e) {
                    logger.error("创建登录日志异常!", e);
                }
            }
        };
    }

    /**
     * 登录失败日志
     */
    public static TimerTask loginExceptionLog(final String username, final String msg, final Map<String, String> info) {
        return new TimerTask() {
            @Override
            public void run() {
                try {
                    // The literal "07" is passed through as the log type code for failed logins.
                    mapper().insert(LogFactory.createLoginExceptionLog(LogType.LOGIN_FAIL, username, msg, info, "07"));
                } catch (Exception e) {
                    logger.error("创建登录失败异常!", e);
                }
            }
        };
    }

    /**
     * 退出日志，匿名session（user为null）不记录
     */
    public static TimerTask exitLog(final ShiroUser user, final String type, final Map<String, String> info) {
        return new TimerTask() {
            @Override
            public void run() {
                // The null check happens inside run, so a task is still created and can be
                // scheduled for an anonymous session, but it writes nothing.
                if (user == null) {
                    return;
                }
                try {
                    // Unlike login, the type code here comes from the caller.
                    mapper().insert(LogFactory.createLoginLog(LogType.EXIT, user, "退出", info, type));
                } catch (Exception e) {
                    logger.error("创建退出日志异常!", e);
                }
            }
        };
    }

    /**
     * 业务日志
     */
    public static TimerTask bussinessLog(final ShiroUser user, final String type, final String bussinessName, final String className,
                                         final String methodName, final String msg, final Map<String, String> info) {
        return new TimerTask() {
            @Override
            public void run() {
                try {
                    // Business entries are always recorded with LogSucceed.SUCCESS.
                    mapper().insert(LogFactory.createSysSecurityLog(LogType.BUSSINESS, user, bussinessName, className,
                            methodName, msg, LogSucceed.SUCCESS, info, type));
                } catch (Exception e) {
                    logger.error("创建业务日志异常!", e);
                }
            }
        };
    }

    /**
     * Looked up from the Spring context each time a task runs, so the context must be available
     * then, not only when the task is built.
     */
    private static SysSecurityLogMapper mapper() {
        return SpringContextHolder.getBean(SysSecurityLogMapper.class);
    }
}
