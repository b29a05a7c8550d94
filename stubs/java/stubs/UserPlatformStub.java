/*
 * Serves team entries and user details in protobuf from fixed tables. The batch query returns
 * entries only for z7 and z8 and skips other ids. The user lookup sets a code and data only for
 * users 7, 8 and 9, so an unknown user gets a reply with default fields.
 */
package stubs;

import com.google.protobuf.Any;
import com.hs.user.base.proto.ResultResponse;
import com.hs.user.base.proto.UserBaseServiceProto;
import com.hs.user.base.proto.UserTeamInfoServiceProto;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the user platform (appcenter.user.service): the team entries of direct-mail users
 * and the class-representative users' places, in protobuf, from the few users that it holds.
 */
final class UserPlatformStub {

    /** Team entries by direct-mail id: z7 leads a team as its own operator, z8 leads one under z7. */
    private static final Map<String, String> OPERATOR_OF_LEADER = new HashMap<>();

    /** Class-representative users by channel user id; 7 is the operator of all three. */
    private static final Map<String, UserBaseServiceProto.userInfoPdCombine> USERS = new HashMap<>();

    static {
        OPERATOR_OF_LEADER.put("z7", "z7");
        OPERATOR_OF_LEADER.put("z8", "z7");
        for (String id : new String[] {"7", "8", "9"}) {
            USERS.put(id, UserBaseServiceProto.userInfoPdCombine.newBuilder()
                    .setUserId("u" + id).setOperator(7).setCompanyId(1).setFatherId(7).setGrandfatherId(7).build());
        }
    }

    static HttpServer serve(int port) throws IOException {
        HttpServer server = StandIns.server(port);
        StandIns.route(server, "/user/team/info/query/batch", exchange -> {
            UserTeamInfoServiceProto.UserTeamInfoQueryBatchRequest request =
                    UserTeamInfoServiceProto.UserTeamInfoQueryBatchRequest.parseFrom(exchange.getRequestBody());
            UserTeamInfoServiceProto.UserTeamInfoQueryBatchResponse.Builder response =
                    UserTeamInfoServiceProto.UserTeamInfoQueryBatchResponse.newBuilder()
                            .setResponseCode(UserTeamInfoServiceProto.ResponseCode.newBuilder().setCode(0).setMsg("ok"));
            for (String channelUserId : request.getChannelUserIdList()) {
                String operatorId = OPERATOR_OF_LEADER.get(channelUserId);
                if (operatorId != null) {
                    response.addUserTeamInfoList(UserTeamInfoServiceProto.UserTeamInfoEntity.newBuilder()
                            .setChannelUserId(channelUserId).setOperatorId(operatorId));
                }
            }
            StandIns.proto(exchange, response.build());
        });
        StandIns.route(server, "/base/user/info/pd/get/by/channelUserId", exchange -> {
            UserBaseServiceProto.UserInfoRequest request =
                    UserBaseServiceProto.UserInfoRequest.parseFrom(exchange.getRequestBody());
            UserBaseServiceProto.userInfoPdCombine user = USERS.get(request.getChannelUserId());
            ResultResponse.ResultSet.Builder response = ResultResponse.ResultSet.newBuilder();
            if (user != null) {
                response.setCode(ResultResponse.ResponseCode.RESP_CODE_SUCCESS).setData(Any.pack(user));
            }
            StandIns.proto(exchange, response.build());
        });
        return server;
    }
}
