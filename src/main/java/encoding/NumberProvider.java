/*
 * Declares one method that supplies an int to its callers.
 */
package encoding;

public interface NumberProvider {
    int getNumber();
}
