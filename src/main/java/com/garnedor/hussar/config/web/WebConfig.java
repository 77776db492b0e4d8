package com.garnedor.hussar.config.web;

import com.google.code.kaptcha.servlet.KaptchaServlet;

import org.springframework.boot.web.servlet.ServletRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 验证码图片 /kaptcha，验证码存于会话属性 KAPTCHA_SESSION_KEY
 */
@Configuration
public class WebConfig {

    @Bean
    public ServletRegistrationBean kaptchaServlet() {
        ServletRegistrationBean registration = new ServletRegistrationBean(new KaptchaServlet(), "/kaptcha");
        registration.addInitParameter("kaptcha.textproducer.char.length", "4");
        registration.addInitParameter("kaptcha.image.width", "120");
        registration.addInitParameter("kaptcha.image.height", "40");
        return registration;
    }
}
