/*
 * Under the dev profile, creates a small gen_demo table with column and table comments and drives
 * the code generator through /code, /code/generate and /code/fileCheck into a fresh temporary
 * directory. The same form goes to generate and then to fileCheck, so the second call reports the
 * files the first call just wrote. The test checks selected output paths, two content details and
 * a total of eleven existing files.
 */
package com.garnedor.hussar.core.modeling;

import static org.hamcrest.Matchers.hasItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.alibaba.fastjson.JSON;
import com.garnedor.hussar.BaseTest;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.test.context.TestPropertySource;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * dev环境：列出表，生成到临时目录，再查出将被覆盖的文件
 */
@TestPropertySource(properties = "spring.profiles.active=dev")
public class CodeGenerateTest extends BaseTest {

    /**
     * Request parameter names of the nine output switches; form() sets every one to true so every
     * kind of artifact is generated.
     */
    private static final String[] SWITCHES = {"controllerSwitch", "daoSwitch", "serviceSwitch", "entitySwitch",
            "indexPageSwitch", "addPageSwitch", "editPageSwitch", "jsSwitch", "infoJsSwitch"};

    @Test
    public void generateThenCheck() throws Exception {
        // IF NOT EXISTS lets the test run again against a database that already has the table.
        jdbc.execute("CREATE TABLE IF NOT EXISTS gen_demo (ID varchar(32) NOT NULL PRIMARY KEY COMMENT '编号', "
                + "NAME varchar(50) COMMENT '名称') COMMENT='演示' ENGINE=InnoDB DEFAULT CHARSET=utf8mb4");
        Cookie c = admin();
        Map<String, Object> model = mvc.perform(get("/code").cookie(c)).andExpect(view().name("/core/modeling/code.html"))
                .andReturn().getModelAndView().getModel();
        assertTrue(model.get("tables").toString().contains("gen_demo"));

        // A new temporary directory per run means no generated file exists before generate is
        // called.
        File dir = Files.createTempDirectory("gen").toFile();
        mvc.perform(form(post("/code/generate").cookie(c), dir)).andExpect(jsonPath("$.code").value(200));
        // Java sources land under com/example plus module demo; pages and scripts go under webapp
        // in demo/genDemo, named from the table gen_demo.
        String main = dir.getPath() + "/src/main/";
        String java = main + "java/com/example/demo/";
        for (String f : new String[]{java + "controller/GenDemoController.java", java + "dao/GenDemoMapper.java",
                java + "dao/mapping/GenDemoMapper.xml", java + "service/IGenDemoService.java",
                java + "service/impl/GenDemoServiceImpl.java", java + "model/GenDemo.java",
                main + "webapp/WEB-INF/view/demo/genDemo/genDemo_edit.html", main + "webapp/static/demo/genDemo/genDemo_info.js"}) {
            assertTrue(f, new File(f).isFile());
        }
        assertTrue(new String(Files.readAllBytes(new File(java + "controller/GenDemoController.java").toPath()), "UTF-8")
                .contains("private IGenDemoService genDemoService;"));
        // The generated mapper XML must contain no cache element.
        assertFalse(new String(Files.readAllBytes(new File(java + "dao/mapping/GenDemoMapper.xml").toPath()), "UTF-8").contains("<cache"));

        List<String> existing = JSON.parseArray(mvc.perform(form(post("/code/fileCheck").cookie(c), dir))
                .andReturn().getResponse().getContentAsString(), String.class);
        // fileCheck returns the paths of output files that already exist; with all nine switches
        // on, eleven are expected, compared as File.getPath() strings.
        assertEquals(existing.toString(), 11, existing.size());
        assertThat(existing, hasItem(new File(java + "model/GenDemo.java").getPath()));
    }

    /**
     * Adds project path, package, module, table and all switches to r and returns the same builder
     * for direct use with perform.
     */
    private MockHttpServletRequestBuilder form(MockHttpServletRequestBuilder r, File dir) {
        r.param("projectPath", dir.getPath()).param("projectPackage", "com.example").param("moduleName", "demo")
                .param("tableName", "gen_demo");
        for (String s : SWITCHES) {
            r.param(s, "true");
        }
        return r;
    }
}
