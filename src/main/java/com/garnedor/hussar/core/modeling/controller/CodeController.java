/*
 * Serves the code generator page and two POST endpoints, all limited to an active profile equal to
 * dev. Outside dev the page shows a disabled view; in dev it lists the database tables, default
 * parameters, and business and front-end templates. Both endpoints first check the profile, then
 * copy the datasource URL and credentials into the request object. generate runs both generation
 * steps. fileCheck runs only the first step with dao, service and entity output turned off, and
 * hands the result to the name-clash checker.
 */
package com.garnedor.hussar.core.modeling.controller;

import com.garnedor.hussar.core.base.controller.BaseController;
import com.garnedor.hussar.core.datasource.DruidProperties;
import com.garnedor.hussar.core.modeling.factory.DefaultTemplateFactory;
import com.garnedor.hussar.core.modeling.service.FileCheckService;
import com.garnedor.hussar.core.modeling.service.TableService;
import com.garnedor.hussar.core.util.SpringContextHolder;
import com.garnedor.hussar.generator.action.config.WebGeneratorConfig;
import com.garnedor.hussar.generator.action.model.GenQo;

import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/code")
public class CodeController extends BaseController {
    private static String PREFIX = "/core/modeling";

    @Autowired
    private TableService tableService;

    @Autowired
    private FileCheckService fileCheckService;

    /**
     * Source of the database URL and credentials that are written into each generation request.
     */
    @Autowired
    private DruidProperties druidProperties;

    /**
     * 跳转代码生成器界面
     */
    @RequestMapping("")
    public String blackboard(Model model) {
        //仅在dev环境下允许生成代码
        String envDev = "dev";
        String envPropPath = "spring.profiles.active";
        //获取环境信息
        Environment env = SpringContextHolder.getBean(Environment.class);
        // The property must equal dev exactly, so a missing property or a list such as dev,local
        // shows the disabled page.
        if (!envDev.equals(env.getProperty(envPropPath))) {
            return PREFIX + "/codeUnable.html";
        } else {
            //获取业务模板
            List<Map<String, Object>> bizTps = DefaultTemplateFactory.getBizTemplates();
            //获取前端模板
            List<Map<String, Object>> frontTps = DefaultTemplateFactory.getFrontTemplates();
            model.addAttribute("tables", tableService.getAllTables());
            model.addAttribute("params", DefaultTemplateFactory.getDefaultParams());
            model.addAttribute("bizTemplates", bizTps);
            model.addAttribute("frontTemplates", frontTps);
        }
        return PREFIX + "/code.html";
    }

    /**
     * 通过代码生成器生成代码
     */
    @ApiOperation("生成代码")
    @RequestMapping(value = "/generate", method = RequestMethod.POST)
    @ResponseBody
    public Object generate(GenQo genQo) {
        checkDevEnv();
        // Connection details come from the configured datasource and overwrite any values bound
        // from the request.
        setDBConnInfo(genQo);
        //进行生成并执行后置处理
        WebGeneratorConfig webGeneratorConfig = new WebGeneratorConfig(genQo);
        // Both steps run on the same config built from genQo, first the MP step, then the Hussar
        // step.
        webGeneratorConfig.doMpGeneration();
        webGeneratorConfig.doHussarGeneration();
        return SUCCESS_TIP;
    }

    /**
     * 校验生成的文件是否重名
     */
    @RequestMapping(value = "/fileCheck", method = RequestMethod.POST)
    @ResponseBody
    public List<String> fileCheck(GenQo genQo) {
        checkDevEnv();
        //保存dao、service、entity的生成开关
        boolean[] switches = {genQo.getDaoSwitch(), genQo.getServiceSwitch(), genQo.getEntitySwitch()};
        setDBConnInfo(genQo);
        //关闭dao、service、entity的生成
        genQo.setDaoSwitch(false);
        // With these outputs off, the generation step below only lays out the target folders used
        // for the name check.
        genQo.setServiceSwitch(false);
        genQo.setEntitySwitch(false);
        //只为获取配置对象
        WebGeneratorConfig webGeneratorConfig = new WebGeneratorConfig(genQo);
        //只为获取虚拟生成的文件夹，用于校验是否有文件重名
        webGeneratorConfig.doMpGeneration();
        //开关复位以便下次使用
        genQo.setDaoSwitch(switches[0]);
        // These restores happen before the check, so fileCheckService receives the switches the
        // client sent, not the cleared ones.
        genQo.setServiceSwitch(switches[1]);
        genQo.setEntitySwitch(switches[2]);
        //校验器
        return fileCheckService.fileCheck(genQo, webGeneratorConfig);
    }


    /**
     * 仅在dev环境下允许生成代码
     */
    private void checkDevEnv() {
        // The endpoints repeat the page's profile test, so a direct POST outside dev fails with an
        // IllegalStateException before anything is generated.
        Environment env = SpringContextHolder.getBean(Environment.class);
        if (!"dev".equals(env.getProperty("spring.profiles.active"))) {
            throw new IllegalStateException("仅在dev环境下允许生成代码");
        }
    }

    /**
     * 设置数据库连接信息
     */
    private void setDBConnInfo(GenQo genQo) {
        // Changes the caller's genQo in place, so later generation connects with the configured
        // Druid settings.
        genQo.setUrl(druidProperties.getUrl());
        genQo.setUserName(druidProperties.getUsername());
        genQo.setPassword(druidProperties.getPassword());
    }
}
