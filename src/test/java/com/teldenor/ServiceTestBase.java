package com.teldenor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import java.util.Arrays;

import stubs.StandIns;

/**
 * The service as its start class joins it, with the stand-ins of the services it calls and the
 * real Redis; every key that the tests make is cleared before each test.
 */
@SpringBootTest
@AutoConfigureMockMvc
abstract class ServiceTestBase {

    static final String[] STAND_INS = {"product", "user", "change", "community", "test"};

    @Autowired
    MockMvc mockMvc;

    @Autowired
    StringRedisTemplate redis;

    @BeforeAll
    static void startStandIns() throws Exception {
        for (String name : STAND_INS) {
            StandIns.start(name);
        }
    }

    @BeforeEach
    void clearKeys() {
        redis.delete(Arrays.asList("zy_user_role:7", "zy_user_role:8", "zy_user_role:9", "zy_user_role:55",
                "zy_user_role:99", "kdb_user_role:7", "kdb_user_role:8", "203:9"));
    }

    ResultActions post(String url, String json) throws Exception {
        return mockMvc.perform(MockMvcRequestBuilders.post(url).contentType(MediaType.APPLICATION_JSON).content(json));
    }

    /** Runs the action with one stand-in stopped, and starts it again after. */
    void without(String standIn, ThrowingRunnable action) throws Exception {
        StandIns.stop(standIn);
        try {
            action.run();
        } finally {
            StandIns.start(standIn);
        }
    }

    interface ThrowingRunnable {
        void run() throws Exception;
    }
}
