package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * Stand-in for the airline's servers, which are not here: one HTTP server on loopback that the
 * start command and the tests run. Each part of the app adds its own handlers to it. Starting
 * it points the app's base-URL setting (the system property {@code mdp.api.url}) at it.
 */
public final class AirlineServer {
    private AirlineServer() {
    }

    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        SearchHandlers.register(server);
        AccountHandlers.register(server);
        server.createContext("/trips", HomeHandlers.TRIPS);
        server.createContext("/profile", HomeHandlers.PROFILE);
        server.createContext("/vouchers", HomeHandlers.VOUCHERS);
        server.start();
        System.setProperty("mdp.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server;
    }
}
