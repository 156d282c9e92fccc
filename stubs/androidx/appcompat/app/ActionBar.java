// Stand-in for AndroidX AppCompat's ActionBar (AAR, not served here): hands on to the framework
// action bar that the activity makes from the Toolbar given to setSupportActionBar (its up button
// reaches onOptionsItemSelected as android.R.id.home). Second names as the code calls them: Y =
// setDisplayHomeAsUpEnabled, k0 = setHomeAsUpIndicator, A0 = setTitle, y0 = setSubtitle.
package androidx.appcompat.app;

/**
 * AppCompat's ActionBar is abstract; this concrete class only forwards to the framework bar.
 */
public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void Y(boolean showHomeAsUp) {
        setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setHomeAsUpIndicator(int resId) {
        bar.setHomeAsUpIndicator(resId);
    }

    public void k0(int resId) {
        setHomeAsUpIndicator(resId);
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }

    public void A0(CharSequence title) {
        setTitle(title);
    }

    public void setSubtitle(CharSequence subtitle) {
        bar.setSubtitle(subtitle);
    }

    public void y0(CharSequence subtitle) {
        setSubtitle(subtitle);
    }
}
