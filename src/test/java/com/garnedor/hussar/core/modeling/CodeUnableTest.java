/*
 * Without the dev profile, /code must show the unavailable page and both generate and fileCheck
 * must fail with an IllegalStateException, which MockMvc surfaces as the cause of the exception
 * thrown by perform.
 */
package com.garnedor.hussar.core.modeling;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.garnedor.hussar.BaseTest;

import javax.servlet.http.Cookie;

import org.junit.Test;

/**
 * 非dev环境：代码生成不可用
 */
public class CodeUnableTest extends BaseTest {

    @Test
    public void refusedOutsideDev() throws Exception {
        Cookie c = admin();
        mvc.perform(get("/code").cookie(c)).andExpect(view().name("/core/modeling/codeUnable.html"));
        for (String url : new String[]{"/code/generate", "/code/fileCheck"}) {
            try {
                mvc.perform(post(url).cookie(c).param("tableName", "x"));
                // Reached only if the request did not throw, so a request that succeeds fails the
                // test.
                fail(url);
            } catch (Exception e) {
                assertTrue(url, e.getCause() instanceof IllegalStateException);
            }
        }
    }
}
