/*
 * Builds the Beetl template engine and its Spring view resolver: templates load from the templates
 * folder on the classpath, custom tags and a function are registered once the group template
 * exists, and the resolver is tried ahead of other view resolvers.
 */
package com.garnedor.hussar.config.web;

import com.garnedor.hussar.config.properties.GlobalProperties;
import com.garnedor.hussar.core.beetl.CheckboxTag;
import com.garnedor.hussar.core.beetl.IsRepeatAuthenticateTag;
import com.garnedor.hussar.core.beetl.RadioTag;
import com.garnedor.hussar.core.beetl.SelectTag;

import java.util.Collections;

import org.beetl.core.GroupTemplate;
import org.beetl.core.resource.ClasspathResourceLoader;
import org.beetl.ext.spring.BeetlGroupUtilConfiguration;
import org.beetl.ext.spring.BeetlSpringViewResolver;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * beetl 视图配置，页面在 classpath:templates 下，注册字典标签与重复认证函数
 */
@Configuration
public class BeetlConfig {

    @Bean(initMethod = "init")
    public BeetlGroupUtilConfiguration beetlConfiguration(final GlobalProperties globalProperties) {
        // The anonymous subclass hooks initOther, which runs during the init method named in the
        // Bean annotation, so the registrations happen once the GroupTemplate is ready.
        BeetlGroupUtilConfiguration configuration = new BeetlGroupUtilConfiguration() {
            @Override
            protected void initOther() {
                GroupTemplate gt = this.getGroupTemplate();
                gt.registerTag("select", SelectTag.class);
                gt.registerTag("radio", RadioTag.class);
                gt.registerTag("checkbox", CheckboxTag.class);
                // The function passes on only its first argument and ignores any others.
                gt.registerFunction("IsRepeatAuthenticate", (paras, ctx) -> IsRepeatAuthenticateTag.IsRepeatAuthenticate(paras[0]));
                // Every template sees a shared variable title taken from the global properties.
                gt.setSharedVars(Collections.singletonMap("title", globalProperties.getTitle()));
            }
        };
        configuration.setResourceLoader(new ClasspathResourceLoader(BeetlConfig.class.getClassLoader(), "templates"));
        return configuration;
    }

    @Bean
    public BeetlSpringViewResolver beetlViewResolver(BeetlGroupUtilConfiguration beetlConfiguration) {
        BeetlSpringViewResolver resolver = new BeetlSpringViewResolver();
        resolver.setContentType("text/html;charset=UTF-8");
        // Order 0 makes this resolver be tried before resolvers with a higher order value.
        resolver.setOrder(0);
        resolver.setConfig(beetlConfiguration);
        return resolver;
    }
}
