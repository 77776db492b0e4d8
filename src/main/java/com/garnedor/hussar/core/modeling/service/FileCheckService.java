/*
 * Checks whether code generation would overwrite existing files. It builds the path each enabled
 * artifact would get under the project's src/main tree and returns the paths that already exist.
 * fileCheck derives every path from the request's project path, package and module and from the
 * config's entity name. Each switch it finds on then hands one or two paths to checkExist, which
 * appends the existing ones to a single shared list. The result keeps the order of the checks:
 * controller, mapper and XML, service and impl, model, three pages, two scripts; an empty list
 * means nothing would clash.
 */
package com.garnedor.hussar.core.modeling.service;

import com.garnedor.hussar.core.support.StrKit;
import com.garnedor.hussar.generator.action.config.AbstractGeneratorConfig;
import com.garnedor.hussar.generator.action.model.GenQo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 文件查重
 */
@Service
public class FileCheckService {

    /**
     * Example: package "com.acme", module "sys" and project path "/p" give packagePath
     * "/p/src/main/java/com/acme/sys/", and the controller is then looked for at packagePath +
     * "controller/" + clazzName + "Controller.java".
     */
    public List<String> fileCheck(GenQo genQo, AbstractGeneratorConfig config){
        // String.replace swaps every literal dot, so "com.acme" becomes "com/acme" on Unix and
        // "com\acme" on Windows.
        String packageStr = genQo.getProjectPackage().replace(".", File.separator);
        String moduleStr = genQo.getModuleName();
        List<String> result = new ArrayList<>();
        String entityName = config.getTableInfo().getEntityName();
        String clazzName = StrKit.firstCharToUpperCase(entityName);
        String frontName = StrKit.firstCharToLowerCase(entityName);
        //路径
        String mainPath = genQo.getProjectPath().replace("/", File.separator) + File.separator + "src" + File.separator + "main" + File.separator;
        String packagePath = mainPath + "java" + File.separator + packageStr + File.separator + moduleStr + File.separator;
        // The front-end name adds a further directory level, so the view and script folders are
        // nested per module and then per entity.
        String frontPathSuffix = File.separator + moduleStr + File.separator + frontName + File.separator;
        // With module "sys" and frontName "user", pages are looked for under
        // src/main/webapp/WEB-INF/view/sys/user/.
        String htmlPath = mainPath+ "webapp"+ File.separator + "WEB-INF" + File.separator + "view" + frontPathSuffix;
        String jsPath = mainPath+ "webapp"+ File.separator + "static" + File.separator  + frontPathSuffix;
        //填充数据
        if (genQo.getControllerSwitch()){
            String path = packagePath + "controller" + File.separator + clazzName + "Controller.java";
            checkExist(result,path);
        }
        // The mapper interface and its XML are checked together, and each one that exists is
        // reported on its own.
        if (genQo.getDaoSwitch()){
            String daoPath = packagePath + "dao" + File.separator  + clazzName + "Mapper.java";
            String xmlPath = packagePath + "dao"  + File.separator+ "mapping" + File.separator + clazzName + "Mapper.xml";
            checkExist(result,daoPath);
            checkExist(result,xmlPath);
        }
        if (genQo.getServiceSwitch()){
            // The service interface name takes an "I" prefix, and the implementation goes in the
            // impl subfolder.
            String servicePath = packagePath + "service" + File.separator + "I" + clazzName + "Service.java";
            String impPath = packagePath + "service" + File.separator + "impl" + File.separator + clazzName + "ServiceImpl.java";
            checkExist(result,servicePath);
            checkExist(result,impPath);
        }
        if(genQo.getEntitySwitch()){
            String path = packagePath + "model" + File.separator + clazzName + ".java";
            checkExist(result,path);
        }
        if (genQo.getIndexPageSwitch()){
            String path = htmlPath + frontName + ".html";
            checkExist(result,path);
        }
        if (genQo.getAddPageSwitch()){
            String path = htmlPath + frontName + "_add.html";
            checkExist(result,path);
        }
        if (genQo.getEditPageSwitch()){
            String path = htmlPath + frontName + "_edit.html";
            checkExist(result,path);
        }
        if (genQo.getJsSwitch()){
            String path = jsPath + frontName + ".js";
            checkExist(result,path);
        }
        if (genQo.getInfoJsSwitch()){
            String path = jsPath + frontName + "_info.js";
            checkExist(result,path);
        }
        return result;
    }

    /**
     * File.exists is also true for a directory with the same name, and paths are added in the
     * order they are checked.
     */
    private void checkExist(List<String> result, String path) {
        if (new File(path).exists()){
            result.add(path);
        }
    }
}
