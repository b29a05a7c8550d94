/*
 * Declares a Feign client fixed at localhost port 8291 with two POST endpoints. Each sends timeout
 * as the time query parameter and returns the body as a string. Failures go to
 * TestFeignClientFallbackFactory.
 */
package com.teldenor.feign;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "test-client",url = "http://localhost:8291",fallbackFactory = TestFeignClientFallbackFactory.class)
public interface TestFeignClient {
    @PostMapping(value = "/test/get")
    String testGet(@RequestParam("time") int timeout);

    @PostMapping(value = "/test/get1")
    String testGet1(@RequestParam("time") int timeout);

}
