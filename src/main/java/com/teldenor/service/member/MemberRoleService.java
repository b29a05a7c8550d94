/*
 * Sends the user platform a head query for one channel user and turns the reply into a role in two
 * forms. getZYMemberRoleInfo returns a role code with its description. getZyUserRelation returns a
 * map of two boolean flags, or null when the platform reports code 1. Both build the same request,
 * with channel id 2, app type 2 and the one user id, and apply the same rule to the returned entry
 * list.
 */
package com.teldenor.service.member;

import com.hs.user.base.proto.UserTeamInfoServiceProto;
import com.teldenor.Exception.ApiException;
import com.teldenor.constant.CodeEnums;
import com.teldenor.feign.UserPlatformFeignClient;
import com.teldenor.pojo.response.enums.RoleTypeEnums;
import com.teldenor.pojo.response.member.MemberRoleResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Derives a member's role from the user platform's head query. Exactly one team entry means group
 * leader. If that entry's channel user id equals its operator id, the member is an operator. A
 * failed query (response code 1 or an exception) gives ApiException PLATFORM_SERVICE_DOWN.
 */
@Service
public class MemberRoleService {
    private static final Logger log = LoggerFactory.getLogger(MemberRoleService.class);

    @Autowired
    UserPlatformFeignClient userPlatformFeignClient;

    /**
     * ZYGoodInfoService reads both flags by these keys, and the JSON it caches in Redis uses them
     * too, so renamed keys would not match maps already cached.
     */
    public static final String KEY_IS_HEAD = "isHead";
    public static final String KEY_IS_OPERATOR = "isOperator";

    /**
     * 获取直邮会员角色信息
     */
    public MemberRoleResult getZYMemberRoleInfo(String yxUserId){
        MemberRoleResult memberRoleResult = new MemberRoleResult();
        // Stays the result when the list is empty or holds more than one entry.
        RoleTypeEnums roleTypeEnums = RoleTypeEnums.COMMON_MEMBER;
        try {
            UserTeamInfoServiceProto.UserTeamInfoQueryBatchRequest.Builder builder=UserTeamInfoServiceProto.UserTeamInfoQueryBatchRequest.newBuilder();
            builder .setChannelId(2);
            builder.setAppType(2);
            builder.addChannelUserId(yxUserId);
            // buildPartial builds the request without protobuf's check for unset required fields.
            UserTeamInfoServiceProto.UserTeamInfoQueryBatchResponse response =userPlatformFeignClient.queryHead(builder.buildPartial());
            if (response.getResponseCode().getCode() == 1){
                throw new IllegalStateException(response.getResponseCode().getMsg());
            }
            List<UserTeamInfoServiceProto.UserTeamInfoEntity> list = response.getUserTeamInfoListList();
            if (list != null && !list.isEmpty()){
                if (list.size() == 1){
                    roleTypeEnums = RoleTypeEnums.GROUOP_LEADER;
                    UserTeamInfoServiceProto.UserTeamInfoEntity entry = list.get(0);
                    if (entry.getChannelUserId().equals(entry.getOperatorId())){
                        roleTypeEnums = RoleTypeEnums.OPERATOR;
                    }
                }else{
                    // Duplicate entries are only logged, and the role stays COMMON_MEMBER.
                    log.error("团长重复,get head error,memberId:{}",yxUserId);
                }
            }
        }catch (Exception e){
            log.error("=========getZYMemberRoleInfo异常=="+ExceptionUtils.getFullStackTrace(e));
            // The underlying message, including the platform's own message from the code-1 branch,
            // reaches only the log; callers see just PLATFORM_SERVICE_DOWN.
            throw new ApiException(CodeEnums.PLATFORM_SERVICE_DOWN.getCode(), CodeEnums.PLATFORM_SERVICE_DOWN.getMsg());
        }
        memberRoleResult.setRoleType(roleTypeEnums.getCode());
        memberRoleResult.setRoleDesc(roleTypeEnums.getMsg());
        return memberRoleResult;
    }

    /**
     * 获取直邮用户角色
     */
    public Map<String, Boolean> getZyUserRelation(String memberId) {
        // There is no try/catch here, so client exceptions go to the caller;
        // ZYGoodInfoService.getZyUserRole catches them.
        Map<String, Boolean> result = new HashMap<>();
        Boolean isHead = false;
        Boolean isOperator = false;
        UserTeamInfoServiceProto.UserTeamInfoQueryBatchRequest.Builder builder = UserTeamInfoServiceProto.UserTeamInfoQueryBatchRequest.newBuilder();
        builder.setChannelId(2);
        builder.setAppType(2);
        builder.addChannelUserId(memberId);
        UserTeamInfoServiceProto.UserTeamInfoQueryBatchResponse response = userPlatformFeignClient.queryHead(builder.buildPartial());

        // 获取code状态码
        UserTeamInfoServiceProto.ResponseCode responseCode = response.getResponseCode();
        int code = responseCode.getCode();
        log.info("==========中台code===="+code);
        // Null marks a failed query, distinct from a map with both flags false.
        if(code==1){
            log.info("========请求中台用户服务异常====");
            return null;
        }
        List<UserTeamInfoServiceProto.UserTeamInfoEntity> list = response.getUserTeamInfoListList();
        if (list != null && !list.isEmpty()){
            if (list.size() == 1){
                isHead = true;
                UserTeamInfoServiceProto.UserTeamInfoEntity entry = list.get(0);
                // The operator flag is set only inside the single-entry branch, so isOperator true
                // always comes with isHead true.
                if (entry.getChannelUserId().equals(entry.getOperatorId())){
                  isOperator  = true;
                }
            }else{
                log.error("团长重复,get head error,memberId:{}",memberId);
            }
        }
        // A non-null result always holds both keys, which processUserCommission depends on when it
        // unboxes the two flags.
        result.put(KEY_IS_HEAD,isHead);
        result.put(KEY_IS_OPERATOR,isOperator);
        return result;
    }
}
