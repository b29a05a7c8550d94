package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the two test providers that TestFeignClient and TestFeignClient1 call: waits the
 * asked number of milliseconds, then answers a text naming the path and the time.
 */
final class TestProviderStub {

    static HttpServer serve(int port) throws IOException {
        HttpServer server = StandIns.server(port);
        StandIns.route(server, "/test/get", TestProviderStub::answer);
        StandIns.route(server, "/test/get1", TestProviderStub::answer);
        return server;
    }

    private static void answer(HttpExchange exchange) throws Exception {
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        long time = Long.parseLong(query.replaceAll(".*\\btime=(\\d+).*", "$1"));
        Thread.sleep(time);
        String text = exchange.getRequestURI().getPath() + " answered after " + time + " ms";
        StandIns.reply(exchange, 200, "text/plain;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }
}
