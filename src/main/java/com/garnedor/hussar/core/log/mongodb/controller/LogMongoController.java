/*
 * Serves a page and two endpoints over stored log entries: a paged JSON search and a plain-text
 * file download. Both handlers build the same filter object from request parameters. Missing text
 * filters become empty strings, and a missing date range becomes a fixed early start through the
 * current time. The filter then goes to the log service. Search returns one page plus the total
 * count. Download fetches every match, refuses when the count exceeds a configured limit, and
 * otherwise writes each entry as one line of the file.
 */
package com.garnedor.hussar.core.log.mongodb.controller;

import com.garnedor.hussar.config.properties.HussarProperties;
import com.garnedor.hussar.core.constant.HttpCode;
import com.garnedor.hussar.core.log.mongodb.model.LogMongo;
import com.garnedor.hussar.core.log.mongodb.service.ILogMongoService;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * mongodb日志控制器
 */
@Controller
@RequestMapping("/logMongo")
 
public class LogMongoController {
    private static Logger log = LogManager.getLogger(LogMongoController.class);

    /**
     * Supplies the row limit that dowlond checks before building a file.
     */
    @Autowired
    private HussarProperties hussarProperties;

    /**
     * Runs the filtered queries: find uses the paged list and the count, and dowlond uses the
     * unpaged list.
     */
    @Resource
    private ILogMongoService logMongoService;

    @RequestMapping("")
    public String index() {
        // Returns a view path rather than a body, since this handler has no ResponseBody.
        return "/core/log/mongodb/logMongo.html";
    }

    @RequestMapping("/find")
    @ResponseBody
    public Map find(HttpServletRequest request, @RequestParam("page") int page, @RequestParam("limit") int limit) {
        LogMongo logMongo = new LogMongo();
        try {
            // Absent text filters become empty strings rather than null, so the service gets a
            // string to quote into each of its patterns.
            logMongo.setMessage(request.getParameter("message") == null ? "" : request.getParameter("message"));
            logMongo.setMethodName(request.getParameter("methodName") == null ? "" : request.getParameter("methodName"));
            logMongo.setFileName(request.getParameter("fileName") == null ? "" : request.getParameter("fileName"));

            String startTime = (request.getParameter("dateSelectStrat") == null ? "" : request.getParameter("dateSelectStrat"));
            String endTime = request.getParameter("dateSelectEnd") == null ? "" : request.getParameter("dateSelectEnd");

            // Without a start time, the range opens at a fixed early moment, so the lower date
            // bound is always set.
            if ("".equals(startTime)) {
                startTime = "1990-01-01 00:00:00";
            }
            // Parsing expects the exact pattern with a space and seconds; text it cannot read
            // throws, and the catch below handles it.
            logMongo.setDateSelectStrat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startTime));
            if ("".equals(endTime)) {
                // A missing end time means the moment of the request, so everything logged up to
                // now is included.
                logMongo.setDateSelectEnd(new Date());
            } else {
                logMongo.setDateSelectEnd(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTime));
            }
        } catch (Exception e) {
            log.error(e.getMessage());
            e.printStackTrace();
            // A parse failure returns this error map with the HttpCode value and a message, and
            // the query never runs.
            Map error = new HashMap();
            error.put("code", HttpCode.INTERNAL_SERVER_ERROR.value());
            error.put("message", "日期格式有误");
            return error;
        }
        // The page parameter is 1-based while PageRequest is 0-based: page 3 with limit 20 becomes
        // index 2, which skips 40 entries.
        Pageable pageable = new PageRequest(page - 1, limit);
        List<LogMongo> data = logMongoService.findByChoose(logMongo, pageable);
        Map datas = new HashMap();
        // Code 0 marks success; count is the total number of matches across all pages, not the
        // size of data, so the client can work out the page count.
        datas.put("code", 0);
        datas.put("message", "");
        datas.put("count", logMongoService.findCount(logMongo));
        datas.put("data", data);
        return datas;
    }

    /**
     * Same filters as find, read from download_-prefixed parameters. It writes straight to the
     * response and returns null, or only a message when a date cannot be read.
     */
    @RequestMapping("/dowlond")
    @ResponseBody
    public Object dowlond(HttpServletRequest request, HttpServletResponse response) {
        // Set before getWriter is called, so the alert script is written as UTF-8; it does not
        // affect the raw bytes written for the file below.
        response.setCharacterEncoding("UTF-8");
        LogMongo logMongo = new LogMongo();

        String message = request.getParameter("download_message");
        String methodName = request.getParameter("download_methodName");
        String fileName = request.getParameter("download_fileName");
        String dateSelectStrat = request.getParameter("download_dateSelectStrat");
        String startTime = dateSelectStrat == null ? "" : dateSelectStrat;
        String dateSelectEnd = request.getParameter("download_dateSelectEnd");
        String endTime = dateSelectEnd == null ? "" : dateSelectEnd;

        logMongo.setFileName(fileName == null ? "" : fileName);
        logMongo.setMethodName(methodName == null ? "" : methodName);
        logMongo.setMessage(message == null ? "" : message);

        try {
            if ("".equals(startTime)) {
                startTime = "1990-01-01 00:00:00";
            }
            logMongo.setDateSelectStrat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startTime));
            if ("".equals(endTime)) {
                logMongo.setDateSelectEnd(new Date());
            } else {
                logMongo.setDateSelectEnd(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTime));
            }
        } catch (Exception e) {
            log.error(e.getMessage());
            e.printStackTrace();
            return "日期格式有误";
        }
        // Loads every match at once, newest first, so the size check below runs only after the
        // whole result is in memory.
        List<LogMongo> data = logMongoService.findByChooseNoPager(logMongo);
        // Only a count strictly above the limit is refused: exactly as many rows as the limit
        // still download, and one more triggers the alert.
        if (data.size() > hussarProperties.getDownloadLogLimit()) {
            try {
                PrintWriter printWriter = response.getWriter();
                // Instead of a file, the browser receives a script that shows an alert asking for
                // a narrower range.
                printWriter.write("<script>alert(\"日志过大，请缩减日志范围\");</script>");
                printWriter.flush();
                printWriter.close();
            } catch (IOException e) {
                log.error(e.getMessage());
                e.printStackTrace();
            }

            return null;
        }

        StringBuilder sbf = new StringBuilder();
        // Includes milliseconds, after a colon, so entries within the same second stay
        // distinguishable in the file.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        String template = "[date] [level] - [className] (fileName:lineNumber) - messgae";
        for (LogMongo entry : data) {
            sbf.append(template
                    .replace("date", sdf.format(entry.getDate()))
                    .replace("level", entry.getLevel())
                    .replace("className", entry.getClassName())
                    .replace("fileName", entry.getFileName())
                    .replace("lineNumber", String.valueOf(entry.getLineNumber()))
                    .replace("messgae", entry.getMessage())).append(" \r\n");
        }
        try {
            // getBytes uses the platform default charset; for a ByteArrayInputStream, available is
            // the full length, so one read fills the array.
            InputStream inputStream = new ByteArrayInputStream(sbf.toString().getBytes());
            byte[] by = new byte[inputStream.available()];
            inputStream.read(by);
            inputStream.close();
            SimpleDateFormat fileDate = new SimpleDateFormat("yyyyMMdd");
            // Encodes the name as GBK and reinterprets those bytes as ISO-8859-1, so the header
            // carries the raw GBK bytes; the full file name is the current day as yyyyMMdd, then
            // this name, then .log.
            String fileNames = new String("日志下载".getBytes("GBK"), "ISO8859-1");
            response.addHeader("content-type", "application/x-msdownload");
            response.addHeader("Content-Disposition", "attachment;filename=" + fileDate.format(new Date()) + fileNames + ".log");
            OutputStream outputStream = response.getOutputStream();
            outputStream.write(by);
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            log.error(e.getMessage());
            e.printStackTrace();
        }

        // The body has already been written to the output stream, so nothing is returned for
        // rendering.
        return null;
    }
}
