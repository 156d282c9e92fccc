// Stand-in for Firebase's ProtobufDataEncoderContext (firebase-encoders-proto, not served; obfuscated b_2), as the
// tree's encoding/ copy calls it: C(o) = encode, p/v/k/b/m/x = add a field's int/long/float/double/string-or-bytes/
// boolean. Plain: nothing is written to the stream.
package com.google.firebase.encoders.proto;

import java.io.OutputStream;
import java.util.Map;

public final class b_2 {
    public final OutputStream output;

    public b_2(OutputStream output, Map<Class<?>, ?> objectEncoders, Map<Class<?>, ?> valueEncoders,
            Object fallbackEncoder) {
        // The encoder maps and fallback are ignored, where the library looks up in them how each
        // object is written.
        this.output = output;
    }

    public b_2 C(Object value) {
        return this;
    }

    public b_2 p(Object field, int value, boolean inline) {
        return this;
    }

    public b_2 v(Object field, long value, boolean inline) {
        return this;
    }

    public b_2 k(Object field, float value, boolean inline) {
        return this;
    }

    public b_2 b(Object field, double value, boolean inline) {
        return this;
    }

    public b_2 m(Object field, String value, boolean inline) {
        return this;
    }

    public b_2 m(Object field, byte[] value, boolean inline) {
        return this;
    }

    public b_2 x(Object field, boolean value, boolean inline) {
        return this;
    }
}
