package com.garnedor.hussar.core.monitor.controller;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 缓存监控
 */
@Controller
@RequestMapping("sys/cachemonitor")
public class CacheMonitorController {
}
