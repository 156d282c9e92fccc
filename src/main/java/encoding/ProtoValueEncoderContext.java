package encoding;

import app.encoding.FieldDescriptor;
import app.encoding.ValueWriter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

/**
 * A ValueEncoderContext implemented to encode values for the Firebase protocol buffers encoding
 * scheme.
 */
public class ProtoValueEncoderContext implements ValueWriter {
    /** The writer that values are passed to. */
    public final com.google.firebase.encoders.proto.b_2 protoWriter;
    /** Whether a value has been added the encoder context. */
    public boolean valueSet = false;
    /** The currently processing field which is being encoded. */
    public FieldDescriptor currentField;
    /** Flag passed along with every value to the writer. */
    public boolean inline = false;

    /**
     * Creates the context on top of the given writer.
     *
     * @param protoWriter remote encoder to write values with.
     */
    public ProtoValueEncoderContext(com.google.firebase.encoders.proto.b_2 protoWriter) {
        // currentField is null and inline false until reset is first called.
        this.protoWriter = protoWriter;
    }

    /**
     * Validate marking value set.
     */
    public final void markValueSet() {
        // One value per field. A second write before the next reset throws here, before anything
        // reaches the writer.
        if (valueSet) {
            throw new EncodingException(
                    "Cannot encode a second value in the ValueEncoderContext");
        }
        valueSet = true;
    }

    /**
     * Reset the internal fields associated with a single field.
     *
     * @param currentField
     *        The field currently being written to.
     * @param inline
     *        Flag passed along with every value to the writer.
     */
    public void reset(FieldDescriptor currentField, boolean inline) {
        // Must be called before each field. Otherwise the next write targets the previous field,
        // or throws because valueSet is still true.
        this.valueSet = false;
        this.currentField = currentField;
        this.inline = inline;
    }

    @NonNull
    @Override
    public ValueWriter add(int value) throws IOException {
        markValueSet();
        protoWriter.p(currentField, value, inline);
        return this;
    }

    @NonNull
    @Override
    public ValueWriter writeLong(long value) throws IOException {
        markValueSet();
        protoWriter.v(currentField, value, inline);
        return this;
    }

    @NonNull
    @Override
    public ValueWriter writeFloat(float value) throws IOException {
        markValueSet();
        protoWriter.k(currentField, value, inline);
        return this;
    }

    @NonNull
    @Override
    public ValueWriter writeDouble(double value) throws IOException {
        markValueSet();
        protoWriter.b(currentField, value, inline);
        return this;
    }

    @NonNull
    @Override
    public ValueWriter writeString(@Nullable String value) throws IOException {
        markValueSet();
        protoWriter.m(currentField, value, inline);
        return this;
    }

    @NonNull
    @Override
    public ValueWriter writeBytes(@NonNull byte[] value) throws IOException {
        markValueSet();
        // Same writer method name as strings, so the byte[] overload is picked by the argument
        // type.
        protoWriter.m(currentField, value, inline);
        return this;
    }

    @NonNull
    @Override
    public ValueWriter writeBoolean(boolean value) throws IOException {
        markValueSet();
        protoWriter.x(currentField, value, inline);
        return this;
    }
}
