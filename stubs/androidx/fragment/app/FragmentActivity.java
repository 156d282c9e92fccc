// Stand-in for AndroidX FragmentActivity (AAR, not served here): an activity whose
// getSupportFragmentManager() fragments follow its lifecycle (created in onCreate, views and
// onActivityCreated with pending transactions before onStart, started, resumed after onResume, and
// back down in onPause, onStop and onDestroy); Back pops the fragment back stack first.
package androidx.fragment.app;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

public class FragmentActivity extends ComponentActivity {
    final FragmentManager mFragments = new FragmentManager(this, null);
    private boolean mCreated;

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments.dispatchStateChange(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        if (!mCreated) {
            mCreated = true;
            mFragments.dispatchStateChange(Fragment.ACTIVITY_CREATED);
        }
        mFragments.execPendingActions();
        super.onStart();
        mFragments.dispatchStateChange(Fragment.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mFragments.dispatchStateChange(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragments.dispatchStateChange(Fragment.STARTED);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is written to outState and onCreate ignores savedInstanceState for fragments, so
        // in this stub fragments are not restored when the activity is recreated, unlike AndroidX,
        // which saves and restores the FragmentManager's state through this Bundle.
        mFragments.noteStateSaved();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFragments.dispatchStateChange(Fragment.ACTIVITY_CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.dispatchStateChange(Fragment.INITIALIZING);
    }

    @Override
    public void onBackPressed() {
        if (!mFragments.popBackStackImmediate()) {
            super.onBackPressed();
        }
    }
}
