/*
 * Fallback for the user-change client. After a failed call it logs the cause with its stack trace
 * and returns null instead of a string, so callers of getZyIdUserByHsrjId must null-check the
 * result.
 */
package com.teldenor.feign;

import com.teldenor.feign.dto.UserChangeDto;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class UserChangeFeignClientFallbackFactory implements FallbackFactory<UserChangeFeignClient> {

    private static final Logger log = LoggerFactory.getLogger(UserChangeFeignClientFallbackFactory.class);

    @Override
    public UserChangeFeignClient create(Throwable cause) {
        return new UserChangeFeignClient() {

            @Override
            public String getZyIdUserByHsrjId(UserChangeDto userChangeDto) {
                log.info("=====用户转换异常===", cause);
                return null;
            }
        };
    }
}
