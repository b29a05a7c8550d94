/*
 * Implements the user platform client directly, with no remote call. It returns the same replies
 * as UserPlatformFeignClientFallbackFactory but logs nothing: an empty ResultSet for the user
 * lookup, and a team query response marked with code 1 and a fixed message.
 */
package com.teldenor.feign;

import com.hs.user.base.proto.ResultResponse;
import com.hs.user.base.proto.UserBaseServiceProto;
import com.hs.user.base.proto.UserTeamInfoServiceProto;

import org.springframework.stereotype.Component;

@Component
public class UserPlatformFeignClientHystrix implements UserPlatformFeignClient {



    @Override
    public ResultResponse.ResultSet getHsrjUserByChannelId(UserBaseServiceProto.UserInfoRequest dto) {
        ResultResponse.ResultSet.Builder builder = ResultResponse.ResultSet.newBuilder();
        return builder.build();
    }

    @Override
    public UserTeamInfoServiceProto.UserTeamInfoQueryBatchResponse queryHead(UserTeamInfoServiceProto.UserTeamInfoQueryBatchRequest dto) {
        UserTeamInfoServiceProto.UserTeamInfoQueryBatchResponse.Builder builder = UserTeamInfoServiceProto.UserTeamInfoQueryBatchResponse.newBuilder();
        UserTeamInfoServiceProto.ResponseCode.Builder responseCodeBuilder=UserTeamInfoServiceProto.ResponseCode.newBuilder();
        responseCodeBuilder.setCode(1);
        responseCodeBuilder.setMsg("团长服务不可用【中台】");
        // Passing the builder makes protobuf build the nested ResponseCode at this point, so the
        // code and message must be set beforehand.
        builder.setResponseCode(responseCodeBuilder);
        return builder.build();
    }
}
