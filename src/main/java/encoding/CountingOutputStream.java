/*
 * Counts the bytes written to it and keeps none of them, so callers can measure output size by
 * reading getCount() or count afterwards.
 */
package encoding;

import androidx.annotation.NonNull;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public long count = 0;

    public long getCount() {
        return count;
    }

    @Override
    public void write(int b) {
        this.count++;
    }

    @Override
    public void write(byte[] buffer) {
        this.count += buffer.length;
    }

    @Override
    public void write(@NonNull byte[] buffer, int offset, int length) {
        // The last check catches int overflow, e.g. offset 10 with length Integer.MAX_VALUE wraps
        // negative, passes the length bound, then throws here.
        if (offset >= 0 && offset <= buffer.length && length >= 0 && (offset + length) <= buffer.length
                && (offset + length) >= 0) {
            this.count += length;
        } else {
            throw new IndexOutOfBoundsException();
        }
    }
}
