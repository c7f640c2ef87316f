/*
 * Encodes bytes as standard Base64 text using the alphabet 'A'-'Z', 'a'-'z', '0'-'9', '+', '/' and
 * pads with '='. The static block fills the alphabet and an inverse lookup table once at class
 * load, and encode reads from the alphabet.
 */
package cn.jpush.im.android.codec.base64;

/**
 * Base64 编码.
 */
public final class Base64 {

    private static char[] ALPHABET = new char[64];
    /**
     * Maps each ASCII code below 128 to its 6-bit alphabet index; codes outside the alphabet hold
     * 0xff, which is -1 as a byte.
     */
    private static byte[] DECODE_TABLE = new byte[128];

    //初始化加码，减码索引表
    static {
        // 'A'-'Z'
        for (char c = 65, i = 0; c <= 90; c++, i++) {
            ALPHABET[i] = c;
        }

        // 'a'-'z'
        for (char c = 97, i = 26; c <= 122; c++, i++) {
            ALPHABET[i] = c;
        }

        // '0'-'9'
        for (char c = 48, i = 52; c <= 57; c++, i++) {
            ALPHABET[i] = c;
        }

        // '+','/'
        ALPHABET[62] = '+';
        ALPHABET[63] = '/';

        // load DECODE_TABLE
        for (int i = 0; i < DECODE_TABLE.length; i++) {
            // Every slot is marked invalid first, so only the 64 alphabet characters receive a
            // real index in the next loop.
            DECODE_TABLE[i] = (byte) 0xff;
        }

        for (int i = 0; i < ALPHABET.length; i++) {
            // The character itself is the table index: 'a' (97) maps to 26, and '/' (47) maps to
            // 63.
            DECODE_TABLE[ALPHABET[i]] = (byte) i;
        }
    }


    /**
     * Works on 3-byte groups, each giving 4 characters, so the output length is always a multiple
     * of 4. A null array throws NullPointerException at rawData.length.
     */
    public static char[] encode(byte[] rawData) {
        int rawDataLength = rawData.length;

        // 不含填充符 '=' 的输出长度
        int encodedLength = (rawDataLength * 4 + 2) / 3;

        // Rounds up to whole 4-character groups: 1 byte gives 4 slots, of which (1*4+2)/3 = 2 hold
        // data and 2 are '='; 2 bytes give (8+2)/3 = 3 data characters and one '='.
        char[] out = new char[((rawDataLength + 2) / 3) * 4];

        int outCursor = 0;
        int workCursor = 0;

        while (workCursor < rawDataLength) {

            // 每次取 3 个 byte，不足的补 0
            int byte0 = rawData[workCursor++] & 0xFF;
            int byte1 = workCursor < rawDataLength ? rawData[workCursor++] & 0xFF : 0;
            int byte2 = workCursor < rawDataLength ? rawData[workCursor++] & 0xFF : 0;

            // Splits the 24 bits into four 6-bit indexes: the top 6 bits of byte0; byte0's low 2
            // bits with byte1's high 4; byte1's low 4 with byte2's high 2; and byte2's low 6.
            int alphabetIndex1 = byte0 >>> 2;
            int alphabetIndex2 = (byte0 & 3) << 4 | byte1 >>> 4;
            int alphabetIndex3 = (byte1 & 0xF) << 2 | byte2 >>> 6;
            int alphabetIndex4 = byte2 & 0x3F;

            out[outCursor++] = ALPHABET[alphabetIndex1];
            out[outCursor++] = ALPHABET[alphabetIndex2];
            // Slots at or past encodedLength come only from zero-filled missing bytes, so they get
            // '=' instead of an alphabet character.
            out[outCursor] = outCursor < encodedLength ? ALPHABET[alphabetIndex3] : '=';
            outCursor++;
            out[outCursor] = outCursor < encodedLength ? ALPHABET[alphabetIndex4] : '=';
            outCursor++;
        }

        return out;
    }

}
