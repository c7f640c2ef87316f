/*
 * Encodes a SyncEventMessage with every field set, including a repeated uid list and byte fields,
 * then parses it back and checks that it is equal and that several fields kept their values.
 */
package cn.jpush.im.android.protocol.proto.event;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.ByteString;

import org.junit.Test;

import java.util.Arrays;

public class SyncEventMessageTest {

    @Test
    public void eventSurvivesTheWire() throws Exception {
        SyncEventMessage sent = SyncEventMessage.newBuilder().setEventId(77).setEventType(5).setFromUid(10)
                .setGid(200).setFromGid(201).addAllToUid(Arrays.asList(11L, 12L))
                .setDescription(ByteString.copyFromUtf8("加入群组")).setCtime(1700000000L).setExtra(6)
                .setExtraData(ByteString.copyFromUtf8("{}")).setReturnCode(0).setOperation(3).build();
        SyncEventMessage got = SyncEventMessage.parseFrom(sent.toByteArray());
        assertEquals(sent, got);
        // The repeated uids keep their order across the round trip.
        assertEquals(Arrays.asList(11L, 12L), got.getToUidList());
        // The description is bytes, so the text is compared after decoding it as UTF-8.
        assertEquals("加入群组", got.getDescription().toStringUtf8());
        assertEquals(1700000000L, got.getCtime());
        assertEquals(201, got.getFromGid());
    }
}
