/*
 * Round-trips protobuf packets through bytes and checks that the header fields, the body's extra
 * and the body's oneof case survive. One packet carries a typed Type31Body; the other carries raw
 * bytes in the type 1000 body.
 */
package cn.jpush.im.android.core.protocol.envelope;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.ByteString;

import org.junit.Test;

import cn.jpush.im.android.core.protocol.body3.Type31Body;

public class PacketProtoTest {

    private static PacketHeader header(int type) {
        // The msgId 9007199254740993 is 2^53+1, the first integer a double cannot hold, so it
        // shows the id travels as a 64-bit integer without rounding. The non-ASCII content checks
        // that UTF-8 bytes survive.
        return PacketHeader.newBuilder().setType(type).setSubType(2).setVersion(1).setMsgId(9007199254740993L)
                .setContent(ByteString.copyFromUtf8("内容")).build();
    }

    @Test
    public void packetWithHeaderExtraAndBodySurvivesTheWire() throws Exception {
        PacketProto sent = PacketProto.newBuilder().setHeader(header(31)).setBody(PacketBody.newBuilder()
                .setExtra(PacketExtra.newBuilder().setErrorCode(800013))
                .setType31Body(Type31Body.getDefaultInstance())).build();
        PacketProto got = PacketProto.parseFrom(sent.toByteArray());
        // Protobuf messages compare by field values, so equality shows that nothing was lost; the
        // checks below spell out each value.
        assertEquals(sent, got);
        assertEquals(31, got.getHeader().getType());
        assertEquals(2, got.getHeader().getSubType());
        assertEquals(9007199254740993L, got.getHeader().getMsgId());
        assertEquals("内容", got.getHeader().getContent().toStringUtf8());
        assertEquals(800013, got.getBody().getExtra().getErrorCode());
        // Setting Type31Body, even to its default instance, selects that case of the body's oneof.
        assertEquals(PacketBody.BodyCase.TYPE31_BODY, got.getBody().getBodyCase());

        PacketProto raw = PacketProto.newBuilder().setHeader(header(1000)).setBody(PacketBody.newBuilder()
                .setType1000Body(ByteString.copyFromUtf8("{\"a\":1}"))).build();
        PacketBody body = PacketProto.parseFrom(raw.toByteArray()).getBody();
        assertEquals(PacketBody.BodyCase.TYPE1000_BODY, body.getBodyCase());
        assertEquals("{\"a\":1}", body.getType1000Body().toStringUtf8());
    }
}
