/*
 * Checks ProtoBufMessageUtils.MessageCollectionConvert, which converts each protobuf message to
 * the given class. Two team entries give two maps, the first keyed by field name with
 * channelUserId z7. An empty collection throws IllegalArgumentException instead of returning an
 * empty result.
 */
package com.teldenor.util;

import com.hs.user.base.proto.UserTeamInfoServiceProto.UserTeamInfoEntity;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

class ProtoBufMessageUtilsTest {

    @Test
    void collectionOfMessagesConvertsToAListOfTheSameLength() {
        Collection<Map> result = ProtoBufMessageUtils.MessageCollectionConvert(Arrays.asList(
                UserTeamInfoEntity.newBuilder().setChannelUserId("z7").setOperatorId("z7").build(),
                UserTeamInfoEntity.newBuilder().setChannelUserId("z8").build()), Map.class);
        assertThat(result).hasSize(2);
        // Taking the first element relies on the result keeping the input order.
        assertThat(result.iterator().next()).containsEntry("channelUserId", "z7");
    }

    @Test
    void emptyCollectionIsRefused() {
        assertThatThrownBy(() -> ProtoBufMessageUtils.MessageCollectionConvert(Collections.emptyList(), Map.class))
                .isInstanceOf(IllegalArgumentException.class);
    }
}
