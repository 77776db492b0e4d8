/*
 * Spring Boot entry point that scans components under both com.garnedor.hussar and com.evlato,
 * registers servlet components, and maps every dao package below those two roots as MyBatis
 * mappers.
 */
package com.garnedor.hussar;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.servlet.ServletComponentScan;

/**
 * 启动类
 */
@SpringBootApplication(scanBasePackages = {"com.garnedor.hussar", "com.evlato"})
@ServletComponentScan
@MapperScan({"com.garnedor.hussar.**.dao", "com.evlato.**.dao"})
public class HussarApplication {

    public static void main(String[] args) {
        SpringApplication.run(HussarApplication.class, args);
    }
}
