package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the user-id exchange (user.change.service): gives the direct-mail id of a user of
 * the shopping app, in JSON, from the few users that it holds; a non-zero code for any other.
 */
final class UserChangeStub {

    private static final Map<String, String> DIRECT_MAIL_IDS = new HashMap<>();

    static {
        DIRECT_MAIL_IDS.put("7", "z7");
        DIRECT_MAIL_IDS.put("8", "z8");
        DIRECT_MAIL_IDS.put("9", "z9");
    }

    static HttpServer serve(int port) throws IOException {
        HttpServer server = StandIns.server(port);
        StandIns.route(server, "/user/exchangeHsrjUserId", exchange -> {
            String userId = String.valueOf(StandIns.MAPPER.readValue(exchange.getRequestBody(), Map.class).get("userId"));
            Map<String, Object> body = new LinkedHashMap<>();
            String directMailId = DIRECT_MAIL_IDS.get(userId);
            if (directMailId == null) {
                body.put("code", 1);
                body.put("msg", "unknown user " + userId);
            } else {
                body.put("code", 0);
                body.put("data", Collections.singletonMap(userId, directMailId));
            }
            StandIns.json(exchange, body);
        });
        return server;
    }
}
