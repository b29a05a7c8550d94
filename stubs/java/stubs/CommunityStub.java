/*
 * Answers from one fixed entry, store 9's commission_set; any other store and key pair gets code
 * 400 with no data.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;
import com.teldenor.constant.CodeEnums;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the community service's system parameters (the community client): answers a
 * store's parameter, in JSON, from the settings that it holds; store 9 has a commission_set.
 */
final class CommunityStub {

    private static final Map<String, String> PARAMETERS = new HashMap<>();

    static {
        PARAMETERS.put("9:commission_set",
                "{\"vipCommission\":0.2,\"parentCommission\":0.1,\"storeCommission\":0.05,\"operatorCommission\":0.02}");
    }

    static HttpServer serve(int port) throws IOException {
        HttpServer server = StandIns.server(port);
        StandIns.route(server, "/underline/sys/paramter/findParamKey", exchange -> {
            Map<?, ?> query = StandIns.MAPPER.readValue(exchange.getRequestBody(), Map.class);
            String value = PARAMETERS.get(query.get("storeId") + ":" + query.get("paramKey"));
            Map<String, Object> body = new LinkedHashMap<>();
            if (value == null) {
                body.put("code", CodeEnums.PARA_ERR.getCode());
                body.put("msg", "no parameter " + query.get("paramKey") + " for store " + query.get("storeId"));
            } else {
                body.put("code", CodeEnums.SUCCESS.getCode());
                body.put("msg", CodeEnums.SUCCESS.getMsg());
                body.put("data", Collections.singletonMap("paramValue", value));
            }
            StandIns.json(exchange, body);
        });
        return server;
    }
}
