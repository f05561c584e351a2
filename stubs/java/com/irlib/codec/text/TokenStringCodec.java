// Stand-in for the IR library's token text codec: hands on to the JDK's UTF-8 decoding.
package com.irlib.codec.text;

import java.nio.charset.StandardCharsets;

public class TokenStringCodec {

    public String toText(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
