/*
 * Posts price requests through MockMvc for productType 5 (direct-mail goods) and 6
 * (class-representative goods), checking prices, commissions, the Redis entries the service caches
 * and its error codes. The base class clears those keys before each test and can stop one external
 * service around a block.
 */
package com.teldenor;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.ResultMatcher;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

class GoodsPriceCommissionTest extends ServiceTestBase {

    /**
     * Builds the body by concatenation and puts the ids into the array unquoted, so "" sends an
     * empty productIdList and "101,102" sends [101,102].
     */
    ResultActions price(String user, int productType, String ids) throws Exception {
        return post("/goods/getGoodsPriceCommission",
                "{\"channelUserId\":\"" + user + "\",\"productType\":" + productType + ",\"productIdList\":[" + ids + "]}");
    }

    /** The commission of product i in a successful answer. */
    static ResultMatcher commission(int i, String value) {
        return jsonPath("$.data.userProductPriceCommissons[" + i + "].commisson").value(value);
    }

    @Test
    void directMailPricesAndOperatorCommission() throws Exception {
        // Product 101's data is just 1.239, op 0.459 and recommend 0.009, and the operator's 1.68
        // matches each cut to two places and summed: 1.23+0.45+0.00. For 102 the same gives
        // 0.50+0.30+0.20, or 1.00. Prices are rounded instead, so 12.345 gives 12.35.
        price("7", 5, "101,102")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.userProductPriceCommissons[0].productId").value(101))
                .andExpect(jsonPath("$.data.userProductPriceCommissons[0].price").value("12.35"))
                .andExpect(jsonPath("$.data.userProductPriceCommissons[0].originalPrice").value("20.00"))
                .andExpect(commission(0, "1.68"))
                .andExpect(jsonPath("$.data.userProductPriceCommissons[1].price").value("8.50"))
                .andExpect(jsonPath("$.data.userProductPriceCommissons[1].originalPrice").value("9.99"))
                .andExpect(commission(1, "1.00"));
        // The role is cached as JSON under zy_user_role:<user>.
        assertThat(redis.opsForValue().get("zy_user_role:7")).contains("\"isOperator\":true");
    }

    @Test
    void directMailCommissionFollowsTheRole() throws Exception {
        // User 8 leads a team and gets only the just commission, 1.23. User 9 has a direct-mail id
        // but no team, and 99 has no id; both are answered 0, with no decimals.
        price("8", 5, "101").andExpect(commission(0, "1.23"));
        price("9", 5, "101").andExpect(commission(0, "0"));
        price("99", 5, "101").andExpect(commission(0, "0"));
        // a role in Redis is used without asking the user services, which don't know user 55
        redis.opsForValue().set("zy_user_role:55", "{\"isHead\":true,\"isOperator\":false}");
        price("55", 5, "101").andExpect(commission(0, "1.23"));
    }

    @Test
    void classRepresentativePricesAndOperatorCommission() throws Exception {
        // 201 ratio: (0.10+0.05+0.03)*5.00/1.07; 202 fixed: (1.00+0.50+0.20)/1.07;
        // 203 the store default (0.2+0.1+0.05)*2.00/1.07; each cut to 2 places
        price("7", 6, "201,202,203")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.userProductPriceCommissons[0].productId").value(201))
                .andExpect(jsonPath("$.data.userProductPriceCommissons[0].price").value("30.00"))
                .andExpect(jsonPath("$.data.userProductPriceCommissons[0].originalPrice").value("35.00"))
                .andExpect(commission(0, "0.84"))
                .andExpect(commission(1, "1.58"))
                .andExpect(commission(2, "0.65"));
        // The store default is cached under "203:9", product 203 of store 9.
        assertThat(redis.opsForValue().get("203:9")).contains("\"vipCommission\":0.2");
    }

    /**
     * Only the VIP share is paid: 0.10*5.00/1.07 cuts to 0.46, 1.00/1.07 to 0.93, and the store
     * default 0.2*2.00/1.07 to 0.37.
     */
    @Test
    void classRepresentativeSuperMemberGetsTheVipShare() throws Exception {
        price("8", 6, "201,202,203")
                .andExpect(commission(0, "0.46"))
                .andExpect(commission(1, "0.93"))
                .andExpect(commission(2, "0.37"));
    }

    @Test
    void storeDefaultComesFromRedisAndIsZeroWhenTheCommunityServiceFails() throws Exception {
        // With no cached entry and the community service down, the commission is 0.00. Once 0.5 is
        // seeded, the cached value is used: 0.5*2.00/1.07 cuts to 0.93.
        without("community", () -> price("8", 6, "203").andExpect(commission(0, "0.00")));
        redis.opsForValue().set("203:9", "{\"vipCommission\":0.5,\"vipType\":1}");
        without("community", () -> price("8", 6, "203").andExpect(commission(0, "0.93")));
    }

    @Test
    void requestChecks() throws Exception {
        // A blank user gives 9000, an empty or 21-id list gives 9001, and productType 7 gives
        // 9002.
        price("", 5, "101").andExpect(jsonPath("$.code").value(9000));
        price("7", 5, "").andExpect(jsonPath("$.code").value(9001));
        price("7", 5, "1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21").andExpect(jsonPath("$.code").value(9001));
        price("7", 7, "101").andExpect(jsonPath("$.code").value(9002));
    }

    @Test
    void productServiceDownAnswers9003() throws Exception {
        without("product", () -> {
            price("7", 5, "101").andExpect(jsonPath("$.code").value(9003));
            price("7", 6, "201").andExpect(jsonPath("$.code").value(9003));
        });
    }
}
