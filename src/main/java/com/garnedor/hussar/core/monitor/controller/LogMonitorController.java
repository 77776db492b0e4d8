package com.garnedor.hussar.core.monitor.controller;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 日志监控界面
 */
@Controller
@RequestMapping("sys/logmonitor")
public class LogMonitorController {
}
