/*
 * Checks Base64.encode against standard Base64 with '=' padding: inputs of one to three and five
 * bytes, empty input, and bytes whose encoding uses '+' and '/'.
 */
package cn.jpush.im.android.codec.base64;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

public class Base64Test {

    /**
     * Encodes the UTF-8 bytes and reads the output back as text.
     */
    private static String encode(String text) {
        return new String(Base64.encode(text.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void encodesWithPadding() {
        assertEquals("aGVsbG8=", encode("hello"));
        assertEquals("TWFu", encode("Man"));
        assertEquals("bWE=", encode("ma"));
        assertEquals("bQ==", encode("m"));
        assertEquals("", encode(""));
        assertEquals("/+8=", new String(Base64.encode(new byte[]{(byte) 0xff, (byte) 0xef})));
    }
}
