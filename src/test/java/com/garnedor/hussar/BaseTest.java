/*
 * Base class for the MockMvc integration tests. Each subclass gets an autowired MockMvc and
 * JdbcTemplate, and its own application context is pushed into the static holder before every
 * test. A signed-in session cookie comes from login or admin, and later requests carry it through
 * as or through cookie directly. The test property turns the captcha off, so a plain username and
 * password post is enough to sign in.
 */
package com.garnedor.hussar;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import javax.servlet.http.Cookie;

import com.garnedor.hussar.core.util.SpringContextHolder;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Boots the whole application on the test database and signs in through POST /login.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(properties = "hussar.kaptcha-open=false")
@AutoConfigureMockMvc
public abstract class BaseTest {

    /**
     * Account used by admin(); several tests also query rows whose user column is this literal.
     */
    public static final String ADMIN = "admin";
    public static final String ADMIN_PASSWORD = "123456";

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected JdbcTemplate jdbc;

    @Autowired
    private ApplicationContext context;

    /** Test classes with other settings run other contexts: static lookups must see this test's one. */
    @Before
    public void bindContext() {
        new SpringContextHolder().setApplicationContext(context);
    }

    /** Signs in and returns the session cookie. */
    protected Cookie login(String account, String password) throws Exception {
        // The response status is not checked: a failed sign-in shows up only as a missing session
        // cookie, and the method then returns null.
        MvcResult result = mvc.perform(post("/login").param("username", account).param("password", password)).andReturn();
        for (String header : result.getResponse().getHeaders("Set-Cookie")) {
            if (header.startsWith("JSESSIONID=")) {
                // The value is cut from index 11, the length of the prefix, up to the first ';'.
                // For example, "JSESSIONID=abc; Path=/" gives "abc".
                return new Cookie("JSESSIONID", header.substring(11, header.indexOf(';')));
            }
        }
        // Reached when no Set-Cookie header starts with the session prefix, for example when the
        // post creates no new session.
        return null;
    }

    protected Cookie admin() throws Exception {
        return login(ADMIN, ADMIN_PASSWORD);
    }

    /** A request in the given session. */
    protected MockHttpServletRequestBuilder as(Cookie session, MockHttpServletRequestBuilder request) {
        // Returns the same builder with the cookie added, so it can be chained further or passed
        // straight to mvc.perform.
        return request.cookie(session);
    }
}
