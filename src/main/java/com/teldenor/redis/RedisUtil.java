/*
 * Reads and writes Redis strings through StringRedisTemplate: set stores String.valueOf(value) to
 * expire after the given seconds, so null becomes the text null, and get gives null for an absent
 * or expired key.
 */
package com.teldenor.redis;

import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * The Redis cache. Values are kept as their text.
 */
@Component
public class RedisUtil {

    @Autowired
    StringRedisTemplate redisTemplate;

    public Object get(String key) {
        return redisTemplate.opsForValue().get(key);
    }

    public void set(String key, Object value, long seconds) {
        redisTemplate.opsForValue().set(key, String.valueOf(value), seconds, TimeUnit.SECONDS);
    }
}
