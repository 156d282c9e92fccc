/*
 * Sends requests on a namespace and hands out sequence numbers to callers.
 */
package cast.internal;

public interface MessageSender {
    long getNextSequenceNumber();

    void sendRequest(String namespace, String message, long requestId, @androidx.annotation.Nullable String destinationId) throws IllegalStateException;
}
