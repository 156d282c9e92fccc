// Stand-in for Firebase's EncodingException (firebase-encoders, not served): an unchecked encoding failure.
package com.google.firebase.encoders;

public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }

    public EncodingException(String message, Exception cause) {
        super(message, cause);
    }
}
