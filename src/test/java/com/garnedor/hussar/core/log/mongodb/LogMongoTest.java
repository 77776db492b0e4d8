/*
 * Replaces MongoDB with an in-memory mongo-java-server bound to a free local port, inserts three
 * log documents in the layout the log viewer reads, and checks the viewer page, the paged and
 * filtered find endpoint and the text download. The download size limit on the shared
 * HussarProperties bean is lowered to see the refusal and restored in finally, so other tests in
 * the same context keep the configured value.
 */
package com.garnedor.hussar.core.log.mongodb;

import static org.hamcrest.Matchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.garnedor.hussar.BaseTest;
import com.garnedor.hussar.config.properties.HussarProperties;
import com.mongodb.BasicDBObject;
import com.mongodb.MongoClient;
import com.mongodb.ServerAddress;

import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.data.mongodb.core.MongoTemplate;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

/**
 * 日志查看：mongo-java-server 在本进程的空闲端口上代替 MongoDB
 */
public class LogMongoTest extends BaseTest {

    /**
     * The MongoClient built here points at the in-memory server, so the MongoTemplate used below
     * reads and writes that server.
     */
    @TestConfiguration
    static class InProcessMongo {
        /**
         * shutdownNow stops the in-memory server when the context closes.
         */
        @Bean(destroyMethod = "shutdownNow")
        MongoServer mongoServer() {
            return new MongoServer(new MemoryBackend());
        }

        @Bean
        MongoClient mongo(MongoServer server) {
            // bind() with no arguments takes a free local port and returns the bound address, so
            // no fixed port is needed.
            InetSocketAddress address = server.bind();
            return new MongoClient(new ServerAddress(address));
        }
    }

    @Autowired
    private MongoTemplate mongoTemplate;

    @Autowired
    private HussarProperties hussarProperties;

    /**
     * Inserts one document into logs: date parsed from time into a Date, level, message, and a
     * nested source with fixed class a.B and file B.java plus the given method and line.
     */
    private void log(String time, String level, String message, String method, int line) throws Exception {
        mongoTemplate.getCollection("logs").insert(new BasicDBObject("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time))
                .append("level", level).append("message", message)
                .append("source", new BasicDBObject("className", "a.B").append("methodName", method)
                        .append("fileName", "B.java").append("lineNumber", line)));
    }

    @Test
    public void findAndDownload() throws Exception {
        log("2020-01-01 10:00:00", "INFO", "alpha one", "run", 1);
        log("2020-01-02 10:00:00", "WARN", "beta two", "stop", 2);
        log("2020-01-03 10:00:00", "ERROR", "Alpha three", "run", 3);
        Cookie c = admin();

        mvc.perform(get("/logMongo").cookie(c)).andExpect(content().string(containsString("<h1>")));
        // Filter alpha matches "alpha one" and "Alpha three", so matching ignores case; count is 2
        // while limit 1 returns one row, the later-dated "Alpha three" with its source fields
        // flattened.
        mvc.perform(post("/logMongo/find").cookie(c).param("page", "1").param("limit", "1").param("message", "alpha"))
                .andExpect(jsonPath("$.code").value(0)).andExpect(jsonPath("$.count").value(2))
                .andExpect(jsonPath("$.data.length()").value(1))
                .andExpect(jsonPath("$.data[0].message").value("Alpha three"))
                .andExpect(jsonPath("$.data[0].className").value("a.B"))
                .andExpect(jsonPath("$.data[0].lineNumber").value(3));
        // Method run matches entries 1 and 3, and the window starting 2020-01-01 12:00 excludes
        // entry 1 (10:00), leaving only the ERROR entry; the parameter names are sent exactly as
        // the endpoint reads them.
        mvc.perform(post("/logMongo/find").cookie(c).param("page", "1").param("limit", "10").param("methodName", "run")
                .param("fileName", "B.java").param("dateSelectStrat", "2020-01-01 12:00:00").param("dateSelectEnd", "2020-01-04 00:00:00"))
                .andExpect(jsonPath("$.count").value(1)).andExpect(jsonPath("$.data[0].level").value("ERROR"));

        String file = mvc.perform(post("/logMongo/dowlond").cookie(c).param("download_methodName", "run"))
                .andReturn().getResponse().getContentAsString();
        // download_methodName=run matches entries 1 and 3, giving two CRLF-separated lines, newest
        // first; split drops trailing empty strings, so a final CRLF adds no third element.
        String[] lines = file.split("\r\n");
        assertEquals(2, lines.length);
        assertTrue(lines[0], lines[0].endsWith("[ERROR] - [a.B] (B.java:3) - Alpha three "));

        // A limit of 1 is below the three stored entries, so the unfiltered download answers with
        // a script alert instead of a file.
        int limit = hussarProperties.getDownloadLogLimit();
        hussarProperties.setDownloadLogLimit(1);
        try {
            mvc.perform(post("/logMongo/dowlond").cookie(c)).andExpect(content().string(containsString("alert(")));
        } finally {
            hussarProperties.setDownloadLogLimit(limit);
        }
    }
}
