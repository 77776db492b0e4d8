/*
 * Carries one form submission for the code generator: where the target project lives, its base
 * package and module, the table to read, the database login, and one on/off flag for each
 * generated artifact. Every field is a plain property with a getter and setter. WebGeneratorConfig
 * reads these values both when it configures the base generator and when it writes files through
 * Velocity.
 */
package com.garnedor.hussar.generator.action.model;

/**
 * 代码生成参数（页面提交）
 */
public class GenQo {

    /**
     * 项目路径
     */
    private String projectPath;

    /**
     * 项目包名
     */
    private String projectPackage;

    /**
     * 模块名
     */
    private String moduleName;

    /**
     * 表名
     */
    private String tableName;

    /**
     * 数据库连接（由数据源配置填入）
     */
    private String url;

    /**
     * Account used together with url and the password below for the generator's database
     * connection.
     */
    private String userName;

    private String password;

    /**
     * 各部分的生成开关
     */
    private boolean controllerSwitch;
    /**
     * The primitive switches default to false, so any part that is not submitted is not generated.
     * This one drops both the mapper interface and its XML.
     */
    private boolean daoSwitch;
    /**
     * Covers both the service interface and its implementation.
     */
    private boolean serviceSwitch;
    /**
     * When off, the entity template is blanked.
     */
    private boolean entitySwitch;
    /**
     * This switch and the page and script switches after it are checked only in the Velocity step,
     * and each one controls a single file.
     */
    private boolean indexPageSwitch;
    private boolean addPageSwitch;
    private boolean editPageSwitch;
    private boolean jsSwitch;
    private boolean infoJsSwitch;

    public String getProjectPath() {
        return projectPath;
    }

    public void setProjectPath(String projectPath) {
        this.projectPath = projectPath;
    }

    public String getProjectPackage() {
        return projectPackage;
    }

    public void setProjectPackage(String projectPackage) {
        this.projectPackage = projectPackage;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Read only in doHussarGeneration. Controller output through the base generator is always
     * disabled, whatever this value is.
     */
    public boolean getControllerSwitch() {
        return controllerSwitch;
    }

    public void setControllerSwitch(boolean controllerSwitch) {
        this.controllerSwitch = controllerSwitch;
    }

    public boolean getDaoSwitch() {
        return daoSwitch;
    }

    public void setDaoSwitch(boolean daoSwitch) {
        this.daoSwitch = daoSwitch;
    }

    public boolean getServiceSwitch() {
        return serviceSwitch;
    }

    public void setServiceSwitch(boolean serviceSwitch) {
        this.serviceSwitch = serviceSwitch;
    }

    public boolean getEntitySwitch() {
        return entitySwitch;
    }

    public void setEntitySwitch(boolean entitySwitch) {
        this.entitySwitch = entitySwitch;
    }

    public boolean getIndexPageSwitch() {
        return indexPageSwitch;
    }

    public void setIndexPageSwitch(boolean indexPageSwitch) {
        this.indexPageSwitch = indexPageSwitch;
    }

    public boolean getAddPageSwitch() {
        return addPageSwitch;
    }

    public void setAddPageSwitch(boolean addPageSwitch) {
        this.addPageSwitch = addPageSwitch;
    }

    public boolean getEditPageSwitch() {
        return editPageSwitch;
    }

    public void setEditPageSwitch(boolean editPageSwitch) {
        this.editPageSwitch = editPageSwitch;
    }

    public boolean getJsSwitch() {
        return jsSwitch;
    }

    public void setJsSwitch(boolean jsSwitch) {
        this.jsSwitch = jsSwitch;
    }

    public boolean getInfoJsSwitch() {
        return infoJsSwitch;
    }

    public void setInfoJsSwitch(boolean infoJsSwitch) {
        this.infoJsSwitch = infoJsSwitch;
    }
}
