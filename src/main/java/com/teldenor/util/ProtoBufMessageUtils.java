/*
 * Converts protobuf messages into plain Java objects by printing them to JSON with JsonFormat,
 * keeping fields that hold default values, and parsing that JSON with fastjson into the requested
 * class. The collection method joins every printed message into one JSON array string and parses
 * it once. Null or empty arguments fail the Spring assertions with an exception, while conversion
 * errors are logged and turn into a null result.
 */
package com.teldenor.util;

import com.alibaba.fastjson.JSON;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.util.JsonFormat;

import java.util.Collection;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;

public class ProtoBufMessageUtils {

    private static final Logger logger = LoggerFactory.getLogger(ProtoBufMessageUtils.class);

    public static <T> T MessageConvert(final Message msg, final Class<T> target) {
        Assert.notNull(msg, "protoBuf Message could not be null !!");
        Assert.notNull(target, "target class could not be null !!");
        String tmp = "";
        try {
            // Default-valued fields such as zero, false or empty strings are written out, so they
            // appear in the JSON handed to fastjson.
            tmp = JsonFormat.printer().includingDefaultValueFields().print(msg);
            if (!StringUtils.isNotBlank(tmp)) return null;
            return JSON.parseObject(tmp, target);
        } catch (Exception e) {
            logger.warn("ProtoBuf message convert failed, msg:{},tmp:{}," ,msg.toString(),tmp,e);
            return null;
        }
    }

    public static <T> Collection<T> MessageCollectionConvert(Collection collection, final Class<T> target) {
        Assert.notNull(target, "target class could not be null !!");
        Assert.notEmpty(collection, "collection could not be empty !!");
        StringBuilder appender = new StringBuilder("[");
        try {
            collection.stream().forEach(c->{
                try {
                    // A non-protobuf element makes this cast throw ClassCastException, which is
                    // not caught here, so the outer catch returns null for the whole collection.
                    String dataStr = JsonFormat.printer().includingDefaultValueFields().print((MessageOrBuilder) c);
                    if (StringUtils.isNotBlank(dataStr)) {
                        appender.append(dataStr).append(",");
                    }
                } catch (InvalidProtocolBufferException e) {
                    // A message that fails to print is skipped, so the result can hold fewer items
                    // than the input.
                    logger.warn("ProtoBuf message convert failed, msg:{}", c.toString(), e);
                }
            });
            // swap the trailing comma for the closing bracket, or close an empty array
            if(appender.toString().length() > 1){
                appender.replace(appender.length() - 1, appender.length(), "]");
            } else {
                appender.append("]");
            }
            if(!StringUtils.isNotBlank(appender.toString())) return null;
            // For example, two messages printing as {"a":1} and {"a":2} give "[{"a":1},{"a":2}]",
            // which is parsed into a list of two target objects.
            return JSON.parseArray(appender.toString(), target);
        } catch (Exception e) {
            logger.warn("ProtoBuf message collection convert failed" ,appender.toString(),e);
            return null;
        }
    }
}
