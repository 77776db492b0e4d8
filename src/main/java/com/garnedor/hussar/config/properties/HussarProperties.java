/*
 * Holds the hussar.* settings, with defaults for the captcha, the log download limit, Swagger,
 * session timing and date-split uploads; binding overrides them through the setters. Most getters
 * return the stored value. getFileUploadPath instead picks the Linux or Windows upload directory
 * from the running OS name and can append a date subfolder. It ends the path with the separator,
 * creates the directory on disk, and falls back to the temp directory when no directory applies.
 */
package com.garnedor.hussar.config.properties;

import com.garnedor.hussar.core.util.ToolUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 系统属性地址
 */
@Component
@ConfigurationProperties(prefix = HussarProperties.PREFIX)
public class HussarProperties {

    /**
     * Binding prefix, shared with the hussar.spring-session-open switch in SpringSessionConfig's
     * condition; that key maps onto springSessionOpen.
     */
    public static final String PREFIX = "hussar";

    /**
     * 验证码开关
     */
    private Boolean kaptchaOpen = true;

    /**
     * 下载日志的条数限制
     */
    private int downloadLogLimit = 100;

    /**
     * swagger-api开关
     */
    private Boolean swaggerOpen = false;

    /**
     * 文件上传目录(按照日期归档)
     */
    private Boolean fileDateSplit = false;

    /**
     * windows上传目录
     */
    private String fileUploadPathWindows;

    /**
     * linux上传目录
     */
    private String fileUploadPathLinux;

    private Boolean haveCreatePath = false;

    /**
     * spring session会话控制开关
     */
    private Boolean springSessionOpen = false;

    /**
     * session失效时间(默认为30分钟 单位：秒)
     */
    private Integer sessionInvalidateTime = 1800;

    /**
     * session验证失效时间(默认为15分钟 单位：秒)
     */
    private Integer sessionValidationInterval = 900;

    /**
     * firewall防火墙Xss校验模式
     */
    private String firewallXssLevel;

    /**
     * 是否单机,默认false为集群
     */
    private boolean standAlone;

    /**
     * 自动创建数据库时的开关
     */
    private boolean remoteOpenDatabase;

    /**
     * 数据模式选择
     */
    private String databaseModel;

    public String getDatabaseModel() {
        return databaseModel;
    }

    /**
     * Stays 100 unless binding sets hussar.download-log-limit.
     */
    public int getDownloadLogLimit() {
        return downloadLogLimit;
    }

    public Boolean getFileDateSplit() {
        return fileDateSplit;
    }

    /**
     * 获取系统的默认上传路径
     *
     * @return 若无配置,返回临时目录.若有配置,返回时以系统分隔符结尾,若按照日期归档,则在后面再加上"年/月/日".
     * 若目录不存在,则先创建目录,再返回.
     */
    public String getFileUploadPath() {
        // The path starts empty, so an unrecognized OS ends in the temp-directory fallback. The
        // next line unboxes fileDateSplit, so the flag must be non-null.
        String fileUploadPath = "";
        // 获取是否按照日期存储决策
        boolean fileDateSplit = getFileDateSplit();
        // os.name is matched by case-insensitive substring, in the order linux, windows, mac. Mac
        // reuses the Linux path, and a null or other name leaves the path empty.
        Properties prop = System.getProperties();
        // linux返回以Linux开头的字符串,windows返回以Windows开头的字符串,若没有返回null
        String os = prop.getProperty("os.name");
        // 若为linux,取linux目录，其它系统类似
        if (os != null && os.toLowerCase().indexOf("linux") > -1) {
            fileUploadPath = fileUploadPathLinux;
        } else if (os != null && os.toLowerCase().indexOf("windows") > -1) {
            fileUploadPath = fileUploadPathWindows;
        } else if (os != null && os.toLowerCase().indexOf("mac") > -1) {
            fileUploadPath = fileUploadPathLinux;
        }
        // The date part comes from the current day on each call, joined with "/" on every
        // platform. For example, /data/upload with date split on becomes /data/upload/yyyy/MM/dd,
        // with real digits in place of the pattern.
        if (fileDateSplit && !ToolUtil.isEmpty(fileUploadPath)) {
            // 获取当前日期
            fileUploadPath += "/" + new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        }
        // This also covers a configured directory that is null or empty; in that case no date
        // folder was added.
        if (ToolUtil.isEmpty(fileUploadPath)) return ToolUtil.getTempPath();

        // File.separator is appended only when missing, so on Linux /data/upload/ stays as it is
        // and /data/upload gains a slash. Missing directories are then created before the path is
        // returned.
        if (!fileUploadPath.endsWith(File.separator)) fileUploadPath += File.separator;
        // 获得该文件
        File file = new File(fileUploadPath);
        // 若路径不存在,创建该路径
        if (!file.exists()) file.mkdirs();
        return fileUploadPath;
    }

    public String getFirewallXssLevel() {
        return firewallXssLevel;
    }

    public Boolean getKaptchaOpen() {
        return kaptchaOpen;
    }

    public Integer getSessionInvalidateTime() {
        return sessionInvalidateTime;
    }

    public Integer getSessionValidationInterval() {
        return sessionValidationInterval;
    }

    public Boolean getSpringSessionOpen() {
        return springSessionOpen;
    }

    public Boolean getSwaggerOpen() {
        return swaggerOpen;
    }

    public boolean isRemoteOpenDatabase() {
        return remoteOpenDatabase;
    }

    public boolean isStandAlone() {
        return standAlone;
    }

    public void setDatabaseModel(String databaseModel) {
        this.databaseModel = databaseModel;
    }

    public void setDownloadLogLimit(int downloadLogLimit) {
        this.downloadLogLimit = downloadLogLimit;
    }

    /**
     * Setting null here makes getFileUploadPath fail when it unboxes the flag.
     */
    public void setFileDateSplit(Boolean fileDateSplit) {
        this.fileDateSplit = fileDateSplit;
    }

    public void setFileUploadPathLinux(String fileUploadPathLinux) {
        this.fileUploadPathLinux = fileUploadPathLinux;
    }

    public void setFileUploadPathWindows(String fileUploadPathWindows) {
        this.fileUploadPathWindows = fileUploadPathWindows;
    }

    public void setFirewallXssLevel(String firewallXssLevel) {
        this.firewallXssLevel = firewallXssLevel;
    }

    public void setKaptchaOpen(Boolean kaptchaOpen) {
        this.kaptchaOpen = kaptchaOpen;
    }

    public void setRemoteOpenDatabase(boolean remoteOpenDatabase) {
        this.remoteOpenDatabase = remoteOpenDatabase;
    }

    public void setSessionInvalidateTime(Integer sessionInvalidateTime) {
        this.sessionInvalidateTime = sessionInvalidateTime;
    }

    public void setSessionValidationInterval(Integer sessionValidationInterval) {
        this.sessionValidationInterval = sessionValidationInterval;
    }

    public void setSpringSessionOpen(Boolean springSessionOpen) {
        this.springSessionOpen = springSessionOpen;
    }

    public void setStandAlone(boolean standAlone) {
        this.standAlone = standAlone;
    }

    public void setSwaggerOpen(Boolean swaggerOpen) {
        this.swaggerOpen = swaggerOpen;
    }
}
