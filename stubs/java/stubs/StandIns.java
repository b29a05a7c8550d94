/*
 * Runs each named set of handlers on JDK HttpServers bound to loopback at fixed ports; "test"
 * opens two ports. Starting a running name does nothing, and an unknown name throws
 * IllegalArgumentException. stop removes the name, stops its servers at once and shuts down their
 * thread pools, which HttpServer.stop does not do itself. route turns any handler exception into a
 * 500 plain-text reply.
 */
package stubs;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.protobuf.Message;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starts the small stand-ins for the services that this one calls, on this machine, at the ports
 * that application.yml points at. They are not the real services: each answers from the request
 * and from the few products, users and settings that it holds.
 * Run with no arguments for all of them, or name some: product user change community test.
 */
public final class StandIns {

    static final ObjectMapper MAPPER = new ObjectMapper();

    private static final Map<String, List<HttpServer>> RUNNING = new LinkedHashMap<>();

    interface Handler {
        void handle(HttpExchange exchange) throws Exception;
    }

    public static void main(String[] args) throws IOException {
        List<String> names = args.length > 0 ? Arrays.asList(args)
                : Arrays.asList("product", "user", "change", "community", "test");
        for (String name : names) {
            start(name);
        }
        System.out.println("stand-ins running: " + RUNNING.keySet());
    }

    public static synchronized void start(String name) throws IOException {
        if (RUNNING.containsKey(name)) {
            return;
        }
        List<HttpServer> servers = new ArrayList<>();
        switch (name) {
            case "product":
                servers.add(ProductServiceStub.serve(8281));
                break;
            case "user":
                servers.add(UserPlatformStub.serve(8282));
                break;
            case "change":
                servers.add(UserChangeStub.serve(8283));
                break;
            case "community":
                servers.add(CommunityStub.serve(8284));
                break;
            case "test":
                servers.add(TestProviderStub.serve(8291));
                servers.add(TestProviderStub.serve(8191));
                break;
            default:
                throw new IllegalArgumentException("no stand-in named " + name);
        }
        RUNNING.put(name, servers);
    }

    public static synchronized void stop(String name) {
        List<HttpServer> servers = RUNNING.remove(name);
        if (servers != null) {
            for (HttpServer server : servers) {
                server.stop(0);
                ((ExecutorService) server.getExecutor()).shutdownNow();
            }
        }
    }

    static HttpServer server(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    static void route(HttpServer server, String path, Handler handler) {
        server.createContext(path, exchange -> {
            try {
                handler.handle(exchange);
            } catch (Exception e) {
                reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    static void proto(HttpExchange exchange, Message message) throws IOException {
        reply(exchange, 200, "application/x-protobuf", message.toByteArray());
    }

    static void json(HttpExchange exchange, Object body) throws IOException {
        reply(exchange, 200, "application/json;charset=UTF-8", MAPPER.writeValueAsBytes(body));
    }

    static void reply(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
