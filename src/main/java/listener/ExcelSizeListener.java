/*
 * Three separate callbacks for the table panel; implementers must provide all of them, since none
 * has a default.
 */
package listener;

/** Table settings of an Excel sticker. */
public interface ExcelSizeListener {
    void onLineSizeChanged(int lineSize);

    /** Which option was picked; exactly one flag is true. */
    void onOptionChanged(boolean first, boolean second, boolean third, boolean fourth);

    /** The new column or row count: the other one is 0. */
    void onSizeChanged(int columns, int rows);
}
