/*
 * Spring AOP around-advice that writes a business audit log entry after a method annotated with
 * BussinessLog returns normally. recordSysLog runs the target first and then calls handle. handle
 * builds a message from the request parameters named in the annotation's pk. For the "03" type it
 * also adds the request parameters whose values differ from the object held in LogObjectHolder.
 * Field names become labels through the annotation's dictionary class, and the message plus client
 * and server address details go to HussarLogManager as a LogTaskFactory task.
 */
package com.garnedor.hussar.core.aop;

import com.garnedor.hussar.common.annotion.BussinessLog;
import com.garnedor.hussar.common.constant.dictmap.base.AbstractDictMap;
import com.garnedor.hussar.core.log.HussarLogManager;
import com.garnedor.hussar.core.log.LogObjectHolder;
import com.garnedor.hussar.core.log.factory.LogTaskFactory;
import com.garnedor.hussar.core.shiro.ShiroKit;
import com.garnedor.hussar.core.shiro.ShiroUser;
import com.garnedor.hussar.core.support.HttpKit;
import com.garnedor.hussar.core.util.ToolUtil;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.stereotype.Component;

/**
 * 业务日志：@BussinessLog 标记的方法执行成功后写入 sys_security_log
 */
@Aspect
@Component
public class LogAop {

    private static final Logger logger = LogManager.getLogger(LogAop.class);

    @Pointcut(value = "@annotation(com.garnedor.hussar.common.annotion.BussinessLog)")
    public void cutService() {
    }

    @Around("cutService()")
    public Object recordSysLog(ProceedingJoinPoint point) throws Throwable {
        // The target runs before any logging, so an exception from it propagates and no log entry
        // is written.
        Object result = point.proceed();
        // Only logging errors are caught here; the target's result is returned unchanged even when
        // handle fails.
        try {
            handle(point);
        } catch (Exception e) {
            logger.error("日志记录出错!", e);
        }
        return result;
    }

    private void handle(ProceedingJoinPoint point) throws Exception {
        ShiroUser user = ShiroKit.getUser();
        HttpServletRequest request = HttpKit.getRequest();
        // Calls without a logged-in Shiro user, or made outside a web request, are not logged.
        if (user == null || request == null) {
            return;
        }
        Method method = ((MethodSignature) point.getSignature()).getMethod();
        BussinessLog annotation = method.getAnnotation(BussinessLog.class);
        // A fresh dictionary instance is created on every call, so the dict class needs an
        // accessible no-argument constructor.
        AbstractDictMap dict = annotation.dict().newInstance();

        // 主键值，及修改时与修改前对象的差异
        StringBuilder msg = new StringBuilder();
        // pk may list several parameter names; for pk "id,code" and a request carrying only id=5
        // this appends "id=5," (using id's label if the dictionary has one) and skips code.
        for (String pk : annotation.pk().split(",")) {
            if (ToolUtil.isNotEmpty(pk) && request.getParameter(pk) != null) {
                msg.append(label(dict, pk)).append("=").append(request.getParameter(pk)).append(",");
            }
        }
        if ("03".equals(annotation.type())) {
            Object old = LogObjectHolder.me().get();
            if (old != null) {
                for (Map.Entry<String, String[]> param : request.getParameterMap().entrySet()) {
                    String name = param.getKey();
                    Object before = oldValue(old, name);
                    // Only the first value of a multi-valued parameter is compared.
                    String after = param.getValue()[0];
                    // Both sides are compared as strings, so an old Integer 3 and a posted "3"
                    // count as unchanged; parameters with no old value are skipped.
                    if (before != null && !String.valueOf(before).equals(after)) {
                        msg.append(label(dict, name)).append(":").append(before).append("->").append(after).append(",");
                    }
                }
            }
        }
        if (msg.length() > 0) {
            // Drops the trailing comma left by the appends above.
            msg.setLength(msg.length() - 1);
        }

        Map<String, String> info = new HashMap<>();
        info.put("sessionId", String.valueOf(ShiroKit.getSession().getId()));
        info.put("ip", HttpKit.getIp());
        info.put("port", HttpKit.getPort());
        info.put("host", HttpKit.getHost());
        info.put("localIp", HttpKit.getLocalIp());
        info.put("localPort", HttpKit.getLocalPort());
        info.put("localHost", request.getLocalName());
        HussarLogManager.me().executeLog(LogTaskFactory.bussinessLog(user, annotation.type(), annotation.value(),
                method.getDeclaringClass().getName(), method.getName(), msg.toString(), info));
    }

    /**
     * Falls back to the raw parameter name when the dictionary has no label for it.
     */
    private String label(AbstractDictMap dict, String name) {
        String label = dict.get(name);
        return label == null ? name : label;
    }

    private Object oldValue(Object old, String name) {
        if (old instanceof Map) {
            // 查询结果的键为大写列名（如 ORGANNAME），与请求参数名忽略大小写和下划线比较
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) old).entrySet()) {
                // Example: the key ORGAN_NAME and the parameter organName both become ORGANNAME
                // once underscores are removed, so they match; the first matching entry in the
                // map's iteration order wins.
                if (String.valueOf(entry.getKey()).replace("_", "").equalsIgnoreCase(name.replace("_", ""))) {
                    return entry.getValue();
                }
            }
            return null;
        }
        // Objects that are not maps are read as JavaBeans; a name with no readable property yields
        // null, and the caller then skips that parameter.
        BeanWrapperImpl wrapper = new BeanWrapperImpl(old);
        return wrapper.isReadableProperty(name) ? wrapper.getPropertyValue(name) : null;
    }
}
