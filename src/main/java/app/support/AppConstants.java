package app.support;

/** App-wide constants. */
public class AppConstants {

    /** The crash log of the last run; while it exists, the home screen offers to report it. */
    public static final String PRIVACY_PATH = SearchHistoryAdapter.HISTORY_KEY;
}
