/*
 * Exposes three POST endpoints under /goods/service. testGet and testGet1 pass the required time
 * parameter to two injected clients and wrap each returned string with JsonResult.ok.
 * getTestMemberRole loads role data for a member through MemberRoleService. Only getTestMemberRole
 * turns an ApiException into an error JsonResult, and exceptions from the client calls propagate
 * out of the controller.
 */
package com.teldenor.control.member;

import cn.hutool.json.JSONUtil;

import com.teldenor.Exception.ApiException;
import com.teldenor.feign.TestFeignClient;
import com.teldenor.feign.TestFeignClient1;
import com.teldenor.pojo.JsonResult;
import com.teldenor.pojo.response.member.MemberRoleResult;
import com.teldenor.redis.RedisUtil;
import com.teldenor.service.member.MemberRoleService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/goods/service")
@Api(value="用户角色",tags = { "用户角色"})
public class MemberRoleController {

    private static final Logger log = LoggerFactory.getLogger(MemberRoleController.class);

    @Autowired
    RedisUtil redisUtil;

    @Autowired
    MemberRoleService memberRoleService;

    @Autowired
    TestFeignClient feignClient;

    @Autowired
    TestFeignClient1 testFeignClient1;

    @ApiOperation(value="测试", notes="测试")
    @PostMapping("/testGet")
    public JsonResult<String> testGet(@RequestParam Integer time){
        log.info("==testGet dto="+time);
        String result = feignClient.testGet(time);
        log.info("===========response=========");
        return  JsonResult.ok(result);
    }

    @ApiOperation(value="测试", notes="测试")
    @PostMapping("/testGet1")
    public JsonResult<String> testGet1(@RequestParam Integer time){
        log.info("==testGet dto="+time);
        String result = testFeignClient1.testGet1(time);
        log.info("===========response=========");
        return  JsonResult.ok(result);
    }


    /**
     * 测试
     * @param memberId 会员id
     */
    @ApiOperation(value="熔断测试", notes="熔断测试")
    @PostMapping("/getTestMemberRole")
    public JsonResult<MemberRoleResult> getTestMemberRole(@RequestParam String memberId) {
        log.info("==getTestMemberRole dto=");
        // This stays null until the service call returns. The catch returns early, so the success
        // response never carries this initial null.
        MemberRoleResult memberRoleResult = null;
        try {
            // Any exception other than ApiException is not caught here and leaves the method
            // unhandled.
            memberRoleResult = memberRoleService.getZYMemberRoleInfo(memberId);
            log.info("==memberRoleResult="+ JSONUtil.toJsonStr(memberRoleResult));
        } catch (ApiException e) {
            log.info("=====memberRoleResult==异常==" + ExceptionUtils.getFullStackTrace(e)+"=dto=");
            return JsonResult.build(e.getCode(), e.getErrMsg());
        }
        return JsonResult.ok(memberRoleResult);
    }


}
