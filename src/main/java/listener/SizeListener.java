/*
 * Single no-argument callback, usable as a lambda.
 */
package listener;

/** Told when the page becomes visible. */
public interface SizeListener {
    void onPageVisible();
}
