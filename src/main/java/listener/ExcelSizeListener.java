package listener;

/** Table settings of an Excel sticker. */
public interface ExcelSizeListener {
    void onLineSizeChanged(int lineSize);

    /** Which option was picked; exactly one flag is true. */
    void onOptionChanged(boolean first, boolean second, boolean third, boolean fourth);

    /** Rows or columns to add: one of the two is 0. */
    void onSizeChanged(int rows, int columns);
}
