package app.lifecycle;

/**
 * Implemented by objects that free their own resources when dispose is called.
 */
public interface Releasable {
    /**
     * release this Object
     */
    void dispose();
}
