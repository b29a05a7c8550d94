/*
 * Builds the fallback for TestFeignClient1. When a call fails, Feign hands the cause to create and
 * calls the same method on the returned object. That method logs the cause with its stack trace
 * and returns a fixed marker string: fail for testGet and fail1 for testGet1.
 */
package com.teldenor.feign;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class TestFeignClient1FallbackFactory implements FallbackFactory<TestFeignClient1> {

    private static final Logger log = LoggerFactory.getLogger(TestFeignClient1FallbackFactory.class);

    @Override
    public TestFeignClient1 create(Throwable cause) {
        return new TestFeignClient1() {
            @Override
            public String testGet(int timeout) {
                log.info("testGet 熔断异常:", cause);
                return "fail";
            }

            @Override
            public String testGet1(int timeout) {
                log.info("testGet 熔断1异常:", cause);
                return "fail1";
            }
        };
    }
}
