/*
 * Wraps one protocol message: a type and subtype, a message id, optional text content, an optional
 * extra block, and a body object whose class depends on the type. Outgoing packets are built with
 * the first two constructors. Incoming bytes are parsed by the byte-array constructor, which
 * copies the header fields and picks the body field that matches the header type. toProtobuf goes
 * the other way: it rebuilds the header and places the body in the field for the current type. A
 * table of strings filled when the class loads supplies the log messages and the toString labels.
 */
package cn.jpush.im.android.protocol.packet;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import cn.jpush.im.android.core.protocol.ProtoRoot;
import cn.jpush.im.android.core.protocol.body1.Type1Body;
import cn.jpush.im.android.core.protocol.body1.Type23Body;
import cn.jpush.im.android.core.protocol.body1.Type2Body;
import cn.jpush.im.android.core.protocol.body3.Type13Body;
import cn.jpush.im.android.core.protocol.body3.Type14Body;
import cn.jpush.im.android.core.protocol.body3.Type15Body;
import cn.jpush.im.android.core.protocol.body3.Type16Body;
import cn.jpush.im.android.core.protocol.body3.Type31Body;
import cn.jpush.im.android.core.protocol.body3.Type32Body;
import cn.jpush.im.android.core.protocol.body3.Type33Body;
import cn.jpush.im.android.core.protocol.body3.Type34Body;
import cn.jpush.im.android.core.protocol.body3.Type35Body;
import cn.jpush.im.android.core.protocol.body3.Type36Body;
import cn.jpush.im.android.core.protocol.body3.Type37Body;
import cn.jpush.im.android.core.protocol.body3.Type38Body;
import cn.jpush.im.android.core.protocol.body3.Type3Body;
import cn.jpush.im.android.core.protocol.body3.Type4Body;
import cn.jpush.im.android.core.protocol.body3.Type55Body;
import cn.jpush.im.android.core.protocol.body3.Type57Body;
import cn.jpush.im.android.core.protocol.body3.Type58Body;
import cn.jpush.im.android.core.protocol.body39.Type39Body;
import cn.jpush.im.android.core.protocol.body39.Type40Body;
import cn.jpush.im.android.core.protocol.body39.Type41Body;
import cn.jpush.im.android.core.protocol.body39.Type66Body;
import cn.jpush.im.android.core.protocol.body5.Type18Body;
import cn.jpush.im.android.core.protocol.body5.Type19Body;
import cn.jpush.im.android.core.protocol.body5.Type5Body;
import cn.jpush.im.android.core.protocol.body5.Type6Body;
import cn.jpush.im.android.core.protocol.body5.Type7Body;
import cn.jpush.im.android.core.protocol.body61.Type61Body;
import cn.jpush.im.android.core.protocol.body63.Type63Body;
import cn.jpush.im.android.core.protocol.body63.Type64Body;
import cn.jpush.im.android.core.protocol.body63.Type67Body;
import cn.jpush.im.android.core.protocol.body63.Type68Body;
import cn.jpush.im.android.core.protocol.body8.Type10Body;
import cn.jpush.im.android.core.protocol.body8.Type11Body;
import cn.jpush.im.android.core.protocol.body8.Type12Body;
import cn.jpush.im.android.core.protocol.body8.Type42Body;
import cn.jpush.im.android.core.protocol.body8.Type43Body;
import cn.jpush.im.android.core.protocol.body8.Type56Body;
import cn.jpush.im.android.core.protocol.body8.Type59Body;
import cn.jpush.im.android.core.protocol.body8.Type65Body;
import cn.jpush.im.android.core.protocol.body8.Type69Body;
import cn.jpush.im.android.core.protocol.body8.Type80Body;
import cn.jpush.im.android.core.protocol.body8.Type81Body;
import cn.jpush.im.android.core.protocol.body8.Type82Body;
import cn.jpush.im.android.core.protocol.body8.Type83Body;
import cn.jpush.im.android.core.protocol.body8.Type84Body;
import cn.jpush.im.android.core.protocol.body8.Type85Body;
import cn.jpush.im.android.core.protocol.body8.Type8Body;
import cn.jpush.im.android.core.protocol.body8.Type9Body;
import cn.jpush.im.android.core.protocol.envelope.PacketBody;
import cn.jpush.im.android.core.protocol.envelope.PacketExtra;
import cn.jpush.im.android.core.protocol.envelope.PacketHeader;
import cn.jpush.im.android.core.protocol.envelope.PacketProto;
import cn.jpush.im.android.message.Logger;

 public final class Packet {
	 /**
	  * Eleven entries filled by the static block. Indexes 0 to 3 are used in log warnings and
	  * indexes 4 to 10 as toString labels.
	  */
	 private static final String[] strings;
    /**
     * Starts at -1, meaning no error. toString shows the code, and any error message, only when it
     * is zero or greater. Package-private, so other classes in this package may set it.
     */
    int errorCode;
    /**
     * Written into the header by toProtobuf and read back from the header when parsing.
     */
    long                msgId;
    /**
     * The class depends on type: a TypeNBody message for most types, a ProtoRoot inner class for
     * 45 to 48, and a raw ByteString for 1000. Left null when a parsed type has no matching case.
     */
    private Object      body;
    /**
     * Set only by the byte-array constructor, so packets built for sending return null from
     * getHeader.
     */
    private PacketHeader header;
    /**
     * Comes from the parsed body. toProtobuf copies it into the outgoing body only when it is
     * non-null.
     */
    PacketExtra         extra;
    private String      errorMessage;
    /**
     * Sent in the header as UTF-8, but only when it is non-blank.
     */
    String              content;
    private int         type;
    int                 subType;
    /**
     * Defaults to true. Only the type-1000 constructor can turn it off.
     */
    private boolean     ackRequired;

     // Builds the class's string table when the class is loaded.
     static {
         // One slot per entry. Slots 0 to 10 are filled in order by the state machine below.
         String[] decoded = new String[11];
         int index = 0;
         String encoded = "";
         // State -1 stores into slot 0. Each later state stores into the next slot, and state 9
         // stores the last one.
         int state = -1;
         outer: while (true) {
             // Each pass of the outer loop turns one entry into its final characters.
             char[] chars = encoded.toCharArray();
             int length = chars.length;
             int pos = 0;
             int done;
             // done == 0 means characters still need transforming, and done == 1 means the length
             // check runs next. An entry longer than one character fails that check at pos 0,
             // which resets done to 0, so every character is transformed before the entry is
             // stored.
             if (length <= 1) {
                 done = 0;
             } else {
                 done = 1;
             }
             while (true) {
                 if (done == 0) {
                     int keyPos = pos;
                     char[] target = chars;
                     while (true) {
                         char ch = target[pos];
                         int key;
                         // The key cycles through five values by position. For example, characters
                         // 0 and 5 use the same key.
                         switch (keyPos % 5) {
                             case 0:
                                 key = 38;
                                 break;
                             case 1:
                                 key = 31;
                                 break;
                             case 2:
                                 key = 83;
                                 break;
                             case 3:
                                 key = 71;
                                 break;
                             default:
                                 key = 106;
                                 break;
                         }
                         // Each character is XORed once with its position's key. The array is
                         // changed in place, and then pos moves past it.
                         target[pos] = (char) (key ^ ch);
                         pos = keyPos + 1;
                         // Leaves after a single character so that the outer check can test
                         // whether the whole entry is finished.
                         if (length != 0) {
                             break;
                         }
                         target = chars;
                         keyPos = pos;
                         pos = length;
                     }
                     done = 1;
                     continue;
                 }
                 // When pos reaches length, every character has been converted. The result is
                 // interned so that equal strings share one instance.
                 if (length <= pos) {
                     String value = new String(chars).intern();
                     // The state picks the slot for this entry and also the next state, index and
                     // input. Cases run default, then 0 through 9, writing slots 0 through 10.
                     switch (state) {
                         case 0:
                             decoded[index] = value;
                             index = 2;
                             encoded = "";
                             state = 1;
                             continue outer;
                         case 1:
                             decoded[index] = value;
                             index = 3;
                             encoded = "";
                             state = 2;
                             continue outer;
                         case 2:
                             decoded[index] = value;
                             index = 4;
                             encoded = "";
                             state = 3;
                             continue outer;
                         case 3:
                             decoded[index] = value;
                             index = 5;
                             encoded = "";
                             state = 4;
                             continue outer;
                         case 4:
                             decoded[index] = value;
                             index = 6;
                             encoded = "";
                             state = 5;
                             continue outer;
                         case 5:
                             decoded[index] = value;
                             index = 7;
                             encoded = "";
                             state = 6;
                             continue outer;
                         case 6:
                             decoded[index] = value;
                             index = 8;
                             encoded = "";
                             state = 7;
                             continue outer;
                         case 7:
                             decoded[index] = value;
                             index = 9;
                             encoded = "";
                             state = 8;
                             continue outer;
                         case 8:
                             decoded[index] = value;
                             index = 10;
                             encoded = "";
                             state = 9;
                             continue outer;
                         case 9:
                             decoded[index] = value;
                             // The static field is published only after all eleven slots have been
                             // written.
                             strings = decoded;
                             break outer;
                         default:
                             decoded[index] = value;
                             index = 1;
                             encoded = "";
                             state = 0;
                             continue outer;
                     }
                 }
                 // The entry is not finished yet, so the next loop turn transforms the character
                 // at pos.
                 done = 0;
             }
         }
     }

    /**
     * Builds an outgoing packet with an explicit type and subtype. header and extra stay null,
     * ackRequired stays true, and errorCode stays -1.
     */
    public Packet( int type, int subType, long msgId, String content, Object object ) {
        this.ackRequired    = true;
        this.errorCode      = -1;

        this.type = type;
        this.subType = subType;
        this.msgId = msgId;
        this.content = content;
        this.body = object;
    }

    /**
     * Builds a packet with type 1000 and subtype 1. toProtobuf casts a type-1000 body to
     * ByteString, so object must be a ByteString or null.
     */
    public Packet( long msgId, String content, boolean ackRequired, Object object ) {
        this.ackRequired    = true;
        this.errorCode      = -1;

        this.type = 1000;
        this.subType = 1;
        this.msgId = msgId;
        this.content = content;
        this.body = object;
        // Overrides the true default set above, so the caller's flag is the final value.
        this.ackRequired = ackRequired;
    }

    /**
     * Parses wire bytes. If parseFrom throws InvalidProtocolBufferException, construction stops
     * before any header field is copied.
     */
    public Packet(byte[] data) throws InvalidProtocolBufferException {
        ackRequired         = true;
        errorCode           = -1;

        PacketProto proto = PacketProto.parseFrom(data);

        header = proto.getHeader();
        PacketBody packetBody = proto.getBody();

        this.type = header.getType();
        this.subType = header.getSubType();
        this.msgId = header.getMsgId();
        if (header.getContent() != null) {
            // The header carries the content as bytes, which are decoded here as UTF-8.
            this.content = header.getContent().toStringUtf8();
        }
        // Kept so that a caller can read it, for example RequestTask.dispatch reading the error
        // code.
        extra = packetBody.getExtra();
        // Reads only the body field named for the header type. Case order has no effect: type 43
        // is listed before 37 and is still matched by value.
        switch(this.type) {
            case 1:
                this.body = packetBody.getType1Body();
                break;
            case 2:
                this.body = packetBody.getType2Body();
                break;
            case 3:
                this.body = packetBody.getType3Body();
                break;
            case 4:
                this.body = packetBody.getType4Body();
                break;
            case 5:
                this.body = packetBody.getType5Body();
                break;
            case 6:
                this.body = packetBody.getType6Body();
                break;
            case 7:
                this.body = packetBody.getType7Body();
                break;
            case 8:
                this.body = packetBody.getType8Body();
                break;
            case 9:
                this.body = packetBody.getType9Body();
                break;
            case 10:
                this.body = packetBody.getType10Body();
                break;
            case 11:
                this.body = packetBody.getType11Body();
                break;
            case 12:
                this.body = packetBody.getType12Body();
                break;
            case 13:
                this.body = packetBody.getType13Body();
                break;
            case 14:
                this.body = packetBody.getType14Body();
                break;
            case 15:
                this.body = packetBody.getType15Body();
                break;
            case 16:
                this.body = packetBody.getType16Body();
                break;
            case 18:
                this.body = packetBody.getType18Body();
                break;
            case 19:
                this.body = packetBody.getType19Body();
                break;
            case 23:
                this.body = packetBody.getType23Body();
                break;
            case 31:
                this.body = packetBody.getType31Body();
                break;
            case 32:
                this.body = packetBody.getType32Body();
                break;
            case 33:
                this.body = packetBody.getType33Body();
                break;
            case 34:
                this.body = packetBody.getType34Body();
                break;
            case 35:
                this.body = packetBody.getType35Body();
                break;
            case 36:
                this.body = packetBody.getType36Body();
                break;
            case 43:
                this.body = packetBody.getType43Body();
                break;
            case 37:
                this.body = packetBody.getType37Body();
                break;
            case 38:
                this.body = packetBody.getType38Body();
                break;
            case 39:
                this.body = packetBody.getType39Body();
                break;
            case 40:
                this.body = packetBody.getType40Body();
                break;
            case 41:
                this.body = packetBody.getType41Body();
                break;
            case 42:
                this.body = packetBody.getType42Body();
                break;
            case 45:
                this.body = packetBody.getType45Body();
                break;
            case 46:
                this.body = packetBody.getType46Body();
                break;
            case 47:
                this.body = packetBody.getType47Body();
                break;
            case 48:
                this.body = packetBody.getType48Body();
                break;
            case 55:
                this.body = packetBody.getType55Body();
                break;
            case 56:
                this.body = packetBody.getType56Body();
                break;
            case 57:
                this.body = packetBody.getType57Body();
                break;
            case 58:
                this.body = packetBody.getType58Body();
                break;
            case 59:
                this.body = packetBody.getType59Body();
                break;
            case 60:
                this.body = packetBody.getType60Body();
                break;
            case 61:
                this.body = packetBody.getType61Body();
                break;
            case 63:
                this.body = packetBody.getType63Body();
                break;
            case 64:
                this.body = packetBody.getType64Body();
                break;
            case 65:
                this.body = packetBody.getType65Body();
                break;
            case 66:
                this.body = packetBody.getType66Body();
                break;
            case 67:
                this.body = packetBody.getType67Body();
                break;
            case 68:
                this.body = packetBody.getType68Body();
                break;
            case 69:
                this.body = packetBody.getType69Body();
                break;
            case 80:
                this.body = packetBody.getType80Body();
                break;
            case 81:
                this.body = packetBody.getType81Body();
                break;
            case 82:
                this.body = packetBody.getType82Body();
                break;
            case 83:
                this.body = packetBody.getType83Body();
                break;
            case 84:
                this.body = packetBody.getType84Body();
                break;
            case 85:
                this.body = packetBody.getType85Body();
                break;
            case 1000:
                this.body = packetBody.getType1000Body();
                break;
            default:
                // Type numbers without a case are logged with the number appended, and the packet
                // keeps a null body instead of failing.
                Logger.warn(strings[1], strings[0] + this.type);
                this.body = null;
        }
    }

    /**
     * Returns this so that the call can be chained after a constructor.
     */
    public final Packet setContent(String value) {
        this.content = value;
        return this;
    }

    /**
     * Builds a new PacketProto from the current fields on every call. The version is always 1. The
     * stored header from parsing is not reused.
     */
    public final PacketProto toProtobuf() {
        PacketHeader.Builder headerBuilder = PacketHeader.newBuilder().setType(this.type).setSubType(this.subType).setVersion(1).setMsgId(this.msgId);
        // Blank content is left out of the header. For example, "   " is omitted, while " a " is
        // sent untrimmed as " a ".
        if (this.content != null && !"".equalsIgnoreCase(this.content.trim())) {
            headerBuilder.setContent(ByteString.copyFromUtf8(this.content));
        }

        PacketProto.Builder packetBuilder = PacketProto.newBuilder().setHeader(headerBuilder.build());
        // Local copies of the fields, used below to choose and fill the body field.
        int type = this.type;
        Object body = this.body;
        PacketExtra extra = this.extra;
        PacketBody.Builder bodyBuilder = PacketBody.newBuilder();
        if (extra != null) {
            bodyBuilder.setExtra(extra);
        }
        // With a null body, the packet still gets a body message that holds only extra, if it is
        // present.
        if (body != null) {
            // Each case casts body to the class that matches type. If setBody stored an object of
            // another class, a ClassCastException is raised here.
            switch (type) {
                case 1:
                    bodyBuilder.setType1Body((Type1Body) body);
                    break;
                case 2:
                    bodyBuilder.setType2Body((Type2Body) body);
                    break;
                case 3:
                    bodyBuilder.setType3Body((Type3Body) body);
                    break;
                case 4:
                    bodyBuilder.setType4Body((Type4Body) body);
                    break;
                case 5:
                    bodyBuilder.setType5Body((Type5Body) body);
                    break;
                case 6:
                    bodyBuilder.setType6Body((Type6Body) body);
                    break;
                case 7:
                    bodyBuilder.setType7Body((Type7Body) body);
                    break;
                case 8:
                    bodyBuilder.setType8Body((Type8Body) body);
                    break;
                case 9:
                    bodyBuilder.setType9Body((Type9Body) body);
                    break;
                case 10:
                    bodyBuilder.setType10Body((Type10Body) body);
                    break;
                case 11:
                    bodyBuilder.setType11Body((Type11Body) body);
                    break;
                case 12:
                    bodyBuilder.setType12Body((Type12Body) body);
                    break;
                case 13:
                    bodyBuilder.setType13Body((Type13Body) body);
                    break;
                case 14:
                    bodyBuilder.setType14Body((Type14Body) body);
                    break;
                case 15:
                    bodyBuilder.setType15Body((Type15Body) body);
                    break;
                case 16:
                    bodyBuilder.setType16Body((Type16Body) body);
                    break;
                case 18:
                    bodyBuilder.setType18Body((Type18Body) body);
                    break;
                case 19:
                    bodyBuilder.setType19Body((Type19Body) body);
                    break;
                case 23:
                    bodyBuilder.setType23Body((Type23Body) body);
                    break;
                case 31:
                    bodyBuilder.setType31Body((Type31Body) body);
                    break;
                case 32:
                    bodyBuilder.setType32Body((Type32Body) body);
                    break;
                case 33:
                    bodyBuilder.setType33Body((Type33Body) body);
                    break;
                case 34:
                    bodyBuilder.setType34Body((Type34Body) body);
                    break;
                case 35:
                    bodyBuilder.setType35Body((Type35Body) body);
                    break;
                case 36:
                    bodyBuilder.setType36Body((Type36Body) body);
                    break;
                case 37:
                    bodyBuilder.setType37Body((Type37Body) body);
                    break;
                case 38:
                    bodyBuilder.setType38Body((Type38Body) body);
                    break;
                case 39:
                    bodyBuilder.setType39Body((Type39Body) body);
                    break;
                case 40:
                    bodyBuilder.setType40Body((Type40Body) body);
                    break;
                case 41:
                    bodyBuilder.setType41Body((Type41Body) body);
                    break;
                case 42:
                    bodyBuilder.setType42Body((Type42Body) body);
                    break;
                case 43:
                    bodyBuilder.setType43Body((Type43Body) body);
                    break;
                case 45:
                    // Types 45 to 48 use the ProtoRoot inner classes, not the body-package
                    // classes.
                    bodyBuilder.setType45Body((ProtoRoot.Type45Body) body);
                    break;
                case 46:
                    bodyBuilder.setType46Body((ProtoRoot.Type46Body) body);
                    break;
                case 47:
                    bodyBuilder.setType47Body((ProtoRoot.Type47Body) body);
                    break;
                case 48:
                    bodyBuilder.setType48Body((ProtoRoot.Type48Body) body);
                    break;
                case 55:
                    bodyBuilder.setType55Body((Type55Body) body);
                    break;
                case 56:
                    bodyBuilder.setType56Body((Type56Body) body);
                    break;
                case 57:
                    bodyBuilder.setType57Body((Type57Body) body);
                    break;
                case 58:
                    bodyBuilder.setType58Body((Type58Body) body);
                    break;
                case 59:
                    bodyBuilder.setType59Body((Type59Body) body);
                    break;
                case 61:
                    bodyBuilder.setType61Body((Type61Body) body);
                    break;
                case 63:
                    bodyBuilder.setType63Body((Type63Body) body);
                    break;
                case 64:
                    bodyBuilder.setType64Body((Type64Body) body);
                    break;
                case 65:
                    bodyBuilder.setType65Body((Type65Body) body);
                    break;
                case 66:
                    bodyBuilder.setType66Body((Type66Body) body);
                    break;
                case 67:
                    bodyBuilder.setType67Body((Type67Body) body);
                    break;
                case 68:
                    bodyBuilder.setType68Body((Type68Body) body);
                    break;
                case 69:
                    bodyBuilder.setType69Body((Type69Body) body);
                    break;
                case 80:
                    bodyBuilder.setType80Body((Type80Body) body);
                    break;
                case 81:
                    bodyBuilder.setType81Body((Type81Body) body);
                    break;
                case 82:
                    bodyBuilder.setType82Body((Type82Body) body);
                    break;
                case 83:
                    bodyBuilder.setType83Body((Type83Body) body);
                    break;
                case 84:
                    bodyBuilder.setType84Body((Type84Body) body);
                    break;
                case 85:
                    bodyBuilder.setType85Body((Type85Body) body);
                    break;
                case 1000:
                    // Type 1000 carries raw bytes with no nested message.
                    bodyBuilder.setType1000Body((ByteString) body);
                    break;
                default:
                    // An unknown type is logged with its number and its body is dropped, but the
                    // packet is still built and returned.
                    Logger.warn(strings[1], strings[3] + type + strings[2]);
                    break;
            }
        }
        // A body message is always attached, even when it is empty.
        return packetBuilder.setBody(bodyBuilder.build()).build();
    }

    /**
     * No check against type is made here. A mismatch shows up only later, as a cast failure in
     * toProtobuf.
     */
    public final void setBody(Object value) {
        this.body = value;
    }

    public final int getType() {
        return this.type;
    }

    public final long getMsgId() {
        return this.msgId;
    }

    public final PacketExtra getExtra() {
        return this.extra;
    }

    public final Object getBody() {
        return this.body;
    }

    /**
     * Null unless the packet was built from bytes.
     */
    public final PacketHeader getHeader() {
        return this.header;
    }

    public final boolean isAckRequired() {
        return this.ackRequired;
    }

    @Override
    public final String toString() {
        // Appends type, subtype, msgId and content. For example, with errorCode -1, both error
        // parts are empty strings. With errorCode 5 and a null errorMessage, only the code is
        // shown.
        StringBuilder sb = new StringBuilder(strings[7]).append(this.type).append(strings[6]).append(this.subType).append(strings[9]).append(this.msgId).append(strings[10]).append(this.content).append((this.errorCode < 0? "": strings[5] + this.errorCode)).append(((this.errorCode < 0 || this.errorMessage == null)? "": strings[8] + this.errorMessage));
        // A null body ends the text after the header fields. Otherwise the body's own toString is
        // appended after a label.
        if (this.body == null) {
            return sb.toString();
        } else {
            return sb.append(strings[4]).append(this.body.toString()).toString();
        }
    }
}
