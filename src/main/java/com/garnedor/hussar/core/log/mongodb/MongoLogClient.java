/*
 * Factory method that log4j2's MongoDB appender calls for its connection, shortening the server
 * selection wait.
 */
package com.garnedor.hussar.core.log.mongodb;

import com.mongodb.MongoClient;
import com.mongodb.MongoClientOptions;
import com.mongodb.ServerAddress;

/**
 * log4j2 MongoDB 追加器的连接（log4j2.xml 的 factoryMethodName）：localhost:27017，
 * 等待服务器2秒（驱动默认30秒），没有MongoDB时启动不至久等。
 */
public class MongoLogClient {

    public static MongoClient getMongoClient() {
        // Builds a new client on each call, pointing at localhost:27017 and giving up on server
        // selection after 2000 ms.
        return new MongoClient(new ServerAddress("localhost", 27017),
                MongoClientOptions.builder().serverSelectionTimeout(2000).build());
    }
}
