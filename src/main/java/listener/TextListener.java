/*
 * Four separate methods, one per row, so a class is needed rather than a lambda.
 */
package listener;

/** Clicks on the four rows of a panel, top to bottom. */
public interface TextListener {
    void onRowOneClick();

    void onRowTwoClick();

    void onRowThreeClick();

    void onRowFourClick();
}
