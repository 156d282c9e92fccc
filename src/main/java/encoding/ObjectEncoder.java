/*
 * Encodes objects using encoders registered per class. The nested builder collects TypedEncoder
 * and ValueEncoder registrations, keeping each class in at most one of the two maps, and build()
 * hands copies of both maps plus the fallback to a new ObjectEncoder. encode passes the output
 * stream, both maps and the fallback to a new b_2 and calls its C method with the data.
 * encodeToBytes runs encode into an in-memory stream and returns the bytes. Unless replaced, the
 * fallback throws EncodingException naming the object's class.
 */
package encoding;

import app.encoding.TypedEncoder;
import app.encoding.ValueEncoder;
import app.query.QueryBuilder2;
import app.query.QueryListener;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class ObjectEncoder {
    public final Map<Class<?>, TypedEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final TypedEncoder<Object> fallbackEncoder;
    
    public ObjectEncoder(Map<Class<?>, TypedEncoder<?>> objectEncoders, Map<Class<?>, ValueEncoder<?>> valueEncoders, TypedEncoder<Object> fallbackEncoder) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    public static ObjectEncoderBuilder builder() {
        return new ObjectEncoderBuilder();
    }

    public void encode(@NonNull Object data, @NonNull OutputStream output) throws IOException {
        // A new b_2 is created on every call, so no writer state carries from one encode call to
        // the next.
        new com.google.firebase.encoders.proto.b_2(output, objectEncoders, valueEncoders, fallbackEncoder).C(data);
    }

    /**
     * Converts the object into a byte array, in protobuf format.
     *
     * @param value the object to encode and return as a byte array.
     * @return a byte array of protobuf-encoded data.
     */
    @NonNull
    public byte[] encodeToBytes(@NonNull Object value) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // An IOException is dropped, and whatever bytes reached the stream before it are returned;
        // runtime exceptions such as EncodingException still propagate.
        try {
            encode(value, stream);
        } catch (IOException ignored) {
        }
        return stream.toByteArray();
    }

    public static final class ObjectEncoderBuilder implements QueryBuilder2<ObjectEncoderBuilder> {
        /**
         * Throws for any object it is given and names the object's canonical class name in the
         * message.
         */
        public static final TypedEncoder<Object> defaultFallbackEncoder = (obj, encoderContext) -> {
            throw new EncodingException(
                    "Couldn't find encoder for type "
                            + obj.getClass().getCanonicalName());
        };
        public final Map<Class<?>, TypedEncoder<?>> objectEncoders = new HashMap<>();
        public final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();
        public TypedEncoder<Object> fallbackEncoder = defaultFallbackEncoder;

        /**
         * Both maps are copied, so later registrations on this builder do not reach an encoder
         * that is already built; the fallback is passed by reference.
         */
        public ObjectEncoder build() {
            return new ObjectEncoder(
                    new HashMap<>(objectEncoders), new HashMap<>(valueEncoders), fallbackEncoder);
        }

        public @NonNull ObjectEncoderBuilder configure(@NonNull QueryListener builderAction2) {
            // Lets the listener register encoders on this builder, then returns the builder for
            // chaining.
            builderAction2.accept(this);
            return this;
        }

        @Override
        public @NonNull <U> ObjectEncoderBuilder sortBy(
                @NonNull Class<U> type, @NonNull TypedEncoder<? super U> objectEncoder) {
            // The last registration for a class wins: filter(X) followed by sortBy(X) leaves X
            // only in objectEncoders.
            objectEncoders.put(type, objectEncoder);
            valueEncoders.remove(type);
            return this;
        }

        @Override
        public @NonNull <U> ObjectEncoderBuilder filter(
                @NonNull Class<U> type, @NonNull ValueEncoder<? super U> valueEncoder) {
            // Mirrors sortBy: a value encoder replaces any typed encoder registered for the same
            // class.
            valueEncoders.put(type, valueEncoder);
            objectEncoders.remove(type);
            return this;
        }

        public @NonNull ObjectEncoderBuilder setFallbackEncoder(
                @NonNull TypedEncoder<Object> objectEncoder) {
            fallbackEncoder = objectEncoder;
            return this;
        }
    }
}
