/*
 * Declares a Feign client at the address in user.change.service. It posts a UserChangeDto and
 * returns the raw response body as a string, and its failures go to
 * UserChangeFeignClientFallbackFactory.
 */
package com.teldenor.feign;

import com.teldenor.feign.dto.UserChangeDto;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "user-change-client", url = "${user.change.service}", fallbackFactory = UserChangeFeignClientFallbackFactory.class)
public interface UserChangeFeignClient {

    @PostMapping(value = "/user/exchangeHsrjUserId")
    String getZyIdUserByHsrjId(@RequestBody UserChangeDto userChangeDto);
}
