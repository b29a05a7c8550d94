/*
 * Checks the member-role endpoint against the user platform's team entries, and the two timeout
 * test calls against their providers. Services are stopped through the base class to reach the
 * error and fallback answers.
 */
package com.teldenor;

import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

class MemberRoleControllerTest extends ServiceTestBase {

    @Test
    void memberRoles() throws Exception {
        // z7 is its own operator, so 2; z8 leads a team under z7, so 1; z9 has no team entry, so
        // 0.
        post("/goods/service/getTestMemberRole?memberId=z7", "")
                .andExpect(jsonPath("$.data.roleType").value(2))
                .andExpect(jsonPath("$.data.roleDesc").value("运营商"));
        post("/goods/service/getTestMemberRole?memberId=z8", "").andExpect(jsonPath("$.data.roleType").value(1));
        post("/goods/service/getTestMemberRole?memberId=z9", "").andExpect(jsonPath("$.data.roleType").value(0));
    }

    @Test
    void userPlatformDownGivesAnErrorNotACommonMember() throws Exception {
        // An outage answers 504 with no data, rather than reporting a common member.
        without("user", () -> post("/goods/service/getTestMemberRole?memberId=z7", "")
                .andExpect(jsonPath("$.code").value(504)).andExpect(jsonPath("$.data").doesNotExist()));
    }

    @Test
    void testCallsAnswerFromTheProviders() throws Exception {
        post("/goods/service/testGet?time=100", "").andExpect(jsonPath("$.data").value("/test/get answered after 100 ms"));
        post("/goods/service/testGet1?time=100", "").andExpect(jsonPath("$.data").value("/test/get1 answered after 100 ms"));
    }

    @Test
    void testCallsFallBackOnTimeoutOrWhenTheProviderIsDown() throws Exception {
        // A 3500 ms wait falls back to "fail", just as a stopped provider does; each client has
        // its own fallback text.
        post("/goods/service/testGet?time=3500", "").andExpect(jsonPath("$.data").value("fail"));
        without("test", () -> {
            post("/goods/service/testGet?time=100", "").andExpect(jsonPath("$.data").value("fail"));
            post("/goods/service/testGet1?time=100", "").andExpect(jsonPath("$.data").value("fail1"));
        });
    }
}
