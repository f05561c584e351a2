// Stand-in for the IR library's token decoder: hands on to the JDK's Base64 decoder.
package com.irlib.codec.bytes;

import java.util.Base64;

public class TokenCodec {

    public static byte[] decode(byte[] encoded) {
        return Base64.getMimeDecoder().decode(encoded);
    }
}
