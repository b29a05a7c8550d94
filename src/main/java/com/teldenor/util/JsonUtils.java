/*
 * Serialises and parses with one shared ObjectMapper on default settings, so input with a property
 * the target class lacks fails to parse. Callers can't tell such a failure from JSON that is
 * literally null.
 */
package com.teldenor.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JSON on Jackson. A failure is logged and gives null.
 */
public class JsonUtils {

    private static final Logger log = LoggerFactory.getLogger(JsonUtils.class);

    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static String objectToJson(Object data) {
        try {
            return MAPPER.writeValueAsString(data);
        } catch (JsonProcessingException e) {
            log.warn("objectToJson failed", e);
            return null;
        }
    }

    /**
     * Catches every Exception, so a null jsonData is also logged and gives null.
     */
    public static <T> T jsonToPojo(String jsonData, Class<T> beanType) {
        try {
            return MAPPER.readValue(jsonData, beanType);
        } catch (Exception e) {
            log.warn("jsonToPojo failed: {}", jsonData, e);
            return null;
        }
    }
}
