/*
 * Declares a Feign client for the user platform at the address in appcenter.user.service, with two
 * POSTs that exchange protobuf messages. One sends a UserInfoRequest to the channelUserId path,
 * and the other sends a batch team-info query. Failures are answered by
 * UserPlatformFeignClientFallbackFactory.
 */
package com.teldenor.feign;

import com.hs.user.base.proto.ResultResponse;
import com.hs.user.base.proto.UserBaseServiceProto;
import com.hs.user.base.proto.UserTeamInfoServiceProto;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "user-platform-client", url = "${appcenter.user.service}", fallbackFactory = UserPlatformFeignClientFallbackFactory.class)
public interface UserPlatformFeignClient {


    @PostMapping("/base/user/info/pd/get/by/channelUserId")
    ResultResponse.ResultSet getHsrjUserByChannelId(@RequestBody UserBaseServiceProto.UserInfoRequest dto);

    @PostMapping("/user/team/info/query/batch")
    UserTeamInfoServiceProto.UserTeamInfoQueryBatchResponse queryHead(@RequestBody UserTeamInfoServiceProto.UserTeamInfoQueryBatchRequest dto);
}
