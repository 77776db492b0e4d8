/*
 * Turns one code-generation request into files inside a target project. config() fills the
 * inherited MyBatis-Plus generator settings (output root, database login, a single table, package
 * layout) and blanks the templates whose switches are off, so the base generator writes the
 * entity, mapper, XML and service files. doHussarGeneration() takes the table metadata from
 * getTableInfo() and renders the controller, HTML pages and scripts itself with Velocity. Both
 * parts build their paths from mainPath(), so all output lands under the same src/main root.
 */
package com.garnedor.hussar.generator.action.config;

import com.baomidou.mybatisplus.generator.config.po.TableInfo;
import com.baomidou.mybatisplus.generator.config.rules.DbType;
import com.baomidou.mybatisplus.generator.config.rules.NamingStrategy;
import com.garnedor.hussar.core.support.StrKit;
import com.garnedor.hussar.generator.action.model.GenQo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

/**
 * 页面提交的参数生成代码，文件位置与 FileCheckService 的查重位置一致
 */
public class WebGeneratorConfig extends AbstractGeneratorConfig {

    private GenQo genQo;

    public WebGeneratorConfig(GenQo genQo) {
        this.genQo = genQo;
    }

    /**
     * Swaps forward slashes for the platform separator and appends src/main. Where the separator
     * is a backslash, C:/work/app becomes C:\work\app\src\main\. A null project path throws
     * NullPointerException.
     */
    private String mainPath() {
        return genQo.getProjectPath().replace("/", File.separator) + File.separator + "src" + File.separator + "main" + File.separator;
    }

    @Override
    protected void config() {
        globalConfig.setOutputDir(mainPath() + "java");
        globalConfig.setFileOverride(true);
        globalConfig.setOpen(false);
        globalConfig.setAuthor("hussar");
        // The %s takes the entity name, so entity DeptDict gets service interface
        // IDeptDictService.
        globalConfig.setServiceName("I%sService");
        // 本程序不带 mybatis-ehcache，生成的 Mapper XML 不写 <cache>
        globalConfig.setEnableCache(false);

        dataSourceConfig.setDbType(DbType.MYSQL);
        dataSourceConfig.setDriverName("com.mysql.jdbc.Driver");
        dataSourceConfig.setUrl(genQo.getUrl());
        dataSourceConfig.setUsername(genQo.getUserName());
        dataSourceConfig.setPassword(genQo.getPassword());

        strategyConfig.setNaming(NamingStrategy.underline_to_camel);
        strategyConfig.setInclude(genQo.getTableName());

        // With parent com.a and module sys, entities go to com.a.sys.model, mappers to
        // com.a.sys.dao and XML to com.a.sys.dao.mapping.
        packageConfig.setParent(genQo.getProjectPackage());
        packageConfig.setModuleName(genQo.getModuleName());
        packageConfig.setEntity("model");
        packageConfig.setMapper("dao");
        packageConfig.setXml("dao.mapping");
        packageConfig.setService("service");
        packageConfig.setServiceImpl("service.impl");
        packageConfig.setController("controller");

        // 控制器由 doHussarGeneration 生成
        templateConfig.setController(null);
        // A null template makes the base generator skip that file. The DAO switch covers both the
        // mapper interface and its XML, and the service switch covers both the interface and its
        // implementation.
        if (!genQo.getEntitySwitch()) {
            templateConfig.setEntity(null);
        }
        if (!genQo.getDaoSwitch()) {
            templateConfig.setMapper(null);
            templateConfig.setXml(null);
        }
        if (!genQo.getServiceSwitch()) {
            templateConfig.setService(null);
            templateConfig.setServiceImpl(null);
        }
    }

    @Override
    public void doHussarGeneration() {
        TableInfo table = getTableInfo();
        // Entity DeptDict gives clazz DeptDict and front deptDict. front is the folder and file
        // stem of the pages and scripts.
        String clazzName = StrKit.firstCharToUpperCase(table.getEntityName());
        String frontName = StrKit.firstCharToLowerCase(table.getEntityName());
        String moduleName = genQo.getModuleName();
        // Matches the package layout set in config(): com.a with module sys gives
        // <main>java\com\a\sys\, and the controller goes into its controller folder.
        String packagePath = mainPath() + "java" + File.separator + genQo.getProjectPackage().replace(".", File.separator)
                + File.separator + moduleName + File.separator;
        String frontPathSuffix = File.separator + moduleName + File.separator + frontName + File.separator;
        // For module sys and entity DeptDict, pages go to <main>webapp\WEB-INF\view\sys\deptDict\
        // and scripts to <main>webapp\static\sys\deptDict\.
        String htmlPath = mainPath() + "webapp" + File.separator + "WEB-INF" + File.separator + "view" + frontPathSuffix;
        String jsPath = mainPath() + "webapp" + File.separator + "static" + frontPathSuffix;

        // table, pkg, module, clazz and front are the names the gen/ templates can read.
        VelocityContext context = new VelocityContext();
        context.put("table", table);
        context.put("pkg", genQo.getProjectPackage() + "." + moduleName);
        context.put("module", moduleName);
        context.put("clazz", clazzName);
        context.put("front", frontName);

        // Templates are loaded from the classpath and Velocity's logging is discarded. A new
        // engine is built on every call.
        Properties p = new Properties();
        p.setProperty("resource.loader", "class");
        p.setProperty("class.resource.loader.class", "org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader");
        p.setProperty("runtime.log.logsystem.class", "org.apache.velocity.runtime.log.NullLogChute");
        VelocityEngine engine = new VelocityEngine(p);

        // Files are written one after another, so a failure part-way leaves the earlier ones in
        // place.
        if (genQo.getControllerSwitch()) {
            write(engine, context, "controller.java.vm", packagePath + "controller" + File.separator + clazzName + "Controller.java");
        }
        if (genQo.getIndexPageSwitch()) {
            write(engine, context, "page.html.vm", htmlPath + frontName + ".html");
        }
        if (genQo.getAddPageSwitch()) {
            write(engine, context, "page_add.html.vm", htmlPath + frontName + "_add.html");
        }
        if (genQo.getEditPageSwitch()) {
            write(engine, context, "page_edit.html.vm", htmlPath + frontName + "_edit.html");
        }
        if (genQo.getJsSwitch()) {
            write(engine, context, "page.js.vm", jsPath + frontName + ".js");
        }
        if (genQo.getInfoJsSwitch()) {
            write(engine, context, "page_info.js.vm", jsPath + frontName + "_info.js");
        }
    }

    /**
     * Creates any missing parent folders, then creates or truncates the file and merges the
     * template from the classpath gen/ folder into it, reading and writing UTF-8. An IOException
     * is rethrown unchecked and names the target path.
     */
    private void write(VelocityEngine engine, VelocityContext context, String template, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            engine.getTemplate("gen/" + template, "UTF-8").merge(context, writer);
        } catch (IOException e) {
            throw new IllegalStateException("生成文件失败：" + path, e);
        }
    }
}
