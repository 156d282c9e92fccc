/*
 * Has one abstract method, so it can be passed as a two-argument lambda.
 */
package callback;

/** The generated serial-number image: its file path and its text. */
public interface ResultListener {
    void onResult(String path, String text);
}
