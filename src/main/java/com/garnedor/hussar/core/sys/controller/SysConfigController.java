package com.garnedor.hussar.core.sys.controller;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 配置参数控制器
 */
@Controller
@RequestMapping("sys/config")
public class SysConfigController {

}
