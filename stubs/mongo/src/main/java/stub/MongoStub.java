package stub;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

/**
 * Stand-in for a MongoDB server: no real MongoDB can be had here, so this tiny program serves the
 * MongoDB wire protocol through mongo-java-server with its memory backend (data is lost when it
 * stops). It listens on localhost:27017 unless a port is given as the first argument, and it is
 * enough for the log4j2 MongoDB appender and the log viewer (/logMongo).
 */
public class MongoStub {

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 27017;
        MongoServer server = new MongoServer(new MemoryBackend());
        server.bind("localhost", port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::shutdownNow));
        System.out.println("MongoDB stand-in (mongo-java-server, memory backend) listening on localhost:" + port);
        Thread.currentThread().join();
    }
}
