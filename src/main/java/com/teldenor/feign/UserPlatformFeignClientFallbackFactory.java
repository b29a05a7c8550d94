/*
 * Builds the user platform client's fallback. Feign passes the failure cause to create, and the
 * returned object logs that cause with its stack trace. It then answers the same call with a
 * locally built protobuf message instead of throwing.
 */
package com.teldenor.feign;

import com.hs.user.base.proto.ResultResponse;
import com.hs.user.base.proto.UserBaseServiceProto;
import com.hs.user.base.proto.UserTeamInfoServiceProto;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class UserPlatformFeignClientFallbackFactory implements FallbackFactory<UserPlatformFeignClient> {

    private static final Logger log = LoggerFactory.getLogger(UserPlatformFeignClientFallbackFactory.class);

    @Override
    public UserPlatformFeignClient create(Throwable cause) {
        return new UserPlatformFeignClient() {


            @Override
            public ResultResponse.ResultSet getHsrjUserByChannelId(UserBaseServiceProto.UserInfoRequest dto) {
                log.info("getHsrjUserByChannelId异常:", cause);
                // For a failed user lookup, callers get only an empty ResultSet with every field
                // left at its default, so there is no error code to check.
                ResultResponse.ResultSet.Builder builder = ResultResponse.ResultSet.newBuilder();
                return builder.build();
            }

            @Override
            public UserTeamInfoServiceProto.UserTeamInfoQueryBatchResponse queryHead(UserTeamInfoServiceProto.UserTeamInfoQueryBatchRequest dto) {
                log.info("queryHead异常:", cause);
                UserTeamInfoServiceProto.UserTeamInfoQueryBatchResponse.Builder builder = UserTeamInfoServiceProto.UserTeamInfoQueryBatchResponse.newBuilder();
                // The team query reply carries a ResponseCode with code 1 and a fixed message,
                // which lets callers detect the failure from the code.
                UserTeamInfoServiceProto.ResponseCode.Builder responseCodeBuilder = UserTeamInfoServiceProto.ResponseCode.newBuilder();
                responseCodeBuilder.setCode(1);
                responseCodeBuilder.setMsg("团长服务不可用【中台】");
                builder.setResponseCode(responseCodeBuilder);
                return builder.build();
            }
        };
    }
}
