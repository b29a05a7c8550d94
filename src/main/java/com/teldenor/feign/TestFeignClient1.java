/*
 * Mirrors the two endpoints of TestFeignClient but targets localhost port 8191. Timeout goes out
 * as the time query parameter, and the body comes back as a string. Failures go to
 * TestFeignClient1FallbackFactory.
 */
package com.teldenor.feign;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "test-client1",url = "http://localhost:8191",fallbackFactory = TestFeignClient1FallbackFactory.class)
public interface TestFeignClient1 {

    @PostMapping(value = "/test/get")
    String testGet(@RequestParam("time") int timeout);

    @PostMapping(value = "/test/get1")
    String testGet1(@RequestParam("time") int timeout);


}
