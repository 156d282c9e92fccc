// Stand-in for AndroidX FragmentManager (AAR, not served here): keeps the fragments of an activity
// (getSupportFragmentManager) or of a parent fragment (getChildFragmentManager), runs their
// transactions (commit on the main thread's next turn, commitNow at once; also run before the host
// starts), puts their views in their containers and moves each fragment to the host's state.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity activity;
    private final Fragment parent;
    final ArrayList<Fragment> mAdded = new ArrayList<>();
    final ArrayList<Fragment> mActive = new ArrayList<>();
    private final ArrayList<FragmentTransaction> pending = new ArrayList<>();
    private final ArrayList<FragmentTransaction> backStack = new ArrayList<>();
    private int curState = Fragment.INITIALIZING;
    private boolean destroyed;
    private boolean stateSaved;
    private boolean scheduled;
    private Handler handler;

    private final Runnable execPending = new Runnable() {
        @Override
        public void run() {
            scheduled = false;
            execPendingActions();
        }
    };

    FragmentManager(FragmentActivity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
    }

    FragmentActivity getHost() {
        return parent != null ? parent.mHost : activity;
    }

    Fragment getParentFragment() {
        return parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (mAdded.get(i).mFragmentId == id) {
                return mAdded.get(i);
            }
        }
        for (Fragment f : mActive) {
            if (f.mFragmentId == id) {
                return f;
            }
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (tag.equals(mAdded.get(i).mTag)) {
                return mAdded.get(i);
            }
        }
        for (Fragment f : mActive) {
            if (tag.equals(f.mTag)) {
                return f;
            }
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(mAdded);
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isStateSaved() {
        return stateSaved;
    }

    public boolean executePendingTransactions() {
        return execPendingActions();
    }

    public int getBackStackEntryCount() {
        return backStack.size();
    }

    public void popBackStack() {
        enqueue(new FragmentTransaction(this, true), false);
    }

    public boolean popBackStackImmediate() {
        // This stub pops even after onSaveInstanceState, since it never checks stateSaved;
        // AndroidX throws IllegalStateException when popBackStackImmediate is called after the
        // state has been saved.
        execPendingActions();
        if (backStack.isEmpty()) {
            return false;
        }
        popLast();
        return true;
    }

    // ---- transactions ----

    void enqueue(FragmentTransaction tx, boolean allowStateLoss) {
        // Only destruction is checked here, so commit() and popBackStack() after
        // onSaveInstanceState still queue normally in this stub; AndroidX throws
        // IllegalStateException for a commit or pop without state loss allowed once the state is
        // saved.
        if (destroyed) {
            if (allowStateLoss) {
                return;
            }
            throw new IllegalStateException("FragmentManager has been destroyed");
        }
        pending.add(tx);
        if (!scheduled) {
            scheduled = true;
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.post(execPending);
        }
    }

    void execNow(FragmentTransaction tx) {
        execPendingActions();
        run(tx);
    }

    boolean execPendingActions() {
        boolean did = false;
        while (!pending.isEmpty()) {
            FragmentTransaction tx = pending.remove(0);
            if (tx.pop) {
                if (!backStack.isEmpty()) {
                    popLast();
                }
            } else {
                run(tx);
            }
            did = true;
        }
        return did;
    }

    private void run(FragmentTransaction tx) {
        List<Fragment> touched = new ArrayList<>();
        tx.executeOps(touched);
        if (tx.addToBackStack) {
            backStack.add(tx);
            for (FragmentTransaction.Op op : tx.ops) {
                op.fragment.mBackStackNesting++;
                for (Fragment f : op.removed) {
                    f.mBackStackNesting++;
                }
            }
        }
        moveTouched(touched);
    }

    private void popLast() {
        FragmentTransaction tx = backStack.remove(backStack.size() - 1);
        for (FragmentTransaction.Op op : tx.ops) {
            op.fragment.mBackStackNesting--;
            for (Fragment f : op.removed) {
                f.mBackStackNesting--;
            }
        }
        List<Fragment> touched = new ArrayList<>();
        tx.executePopOps(touched);
        moveTouched(touched);
    }

    private void moveTouched(List<Fragment> touched) {
        for (Fragment f : touched) {
            moveToExpectedState(f);
        }
    }

    // ---- the operations that transactions are made of ----

    void addFragment(Fragment f) {
        if (mAdded.contains(f)) {
            throw new IllegalStateException("Fragment already added: " + f);
        }
        if (f.mFragmentManager != null && f.mFragmentManager != this) {
            throw new IllegalStateException("Fragment " + f + " is already added to another FragmentManager");
        }
        f.mFragmentManager = this;
        if (!mActive.contains(f)) {
            mActive.add(f);
        }
        mAdded.add(f);
        f.mAdded = true;
        f.mRemoving = false;
        f.mDetached = false;
    }

    void removeFragment(Fragment f) {
        mAdded.remove(f);
        f.mAdded = false;
        f.mRemoving = true;
    }

    void showFragment(Fragment f, boolean show) {
        if (f.mHidden == !show) {
            return;
        }
        f.mHidden = !show;
        if (f.mView != null) {
            f.mView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        f.onHiddenChanged(f.mHidden);
    }

    void detachFragment(Fragment f) {
        if (!f.mDetached) {
            f.mDetached = true;
            mAdded.remove(f);
            f.mAdded = false;
        }
    }

    void attachFragment(Fragment f) {
        if (f.mDetached) {
            f.mDetached = false;
            if (!mAdded.contains(f)) {
                mAdded.add(f);
            }
            f.mAdded = true;
        }
    }

    // ---- states ----

    void noteStateSaved() {
        stateSaved = true;
    }

    void dispatchStateChange(int state) {
        if (state > Fragment.INITIALIZING) {
            stateSaved = false;
        }
        curState = state;
        if (state > Fragment.CREATED) {
            execPendingActions();
        }
        List<Fragment> all = new ArrayList<>(mActive);
        if (state < Fragment.RESUMED) {
            java.util.Collections.reverse(all);
        }
        for (Fragment f : all) {
            moveToExpectedState(f);
        }
        if (state == Fragment.INITIALIZING && parent == null) {
            destroyed = true;
            pending.clear();
            if (handler != null) {
                handler.removeCallbacks(execPending);
            }
        }
    }

    private int expectedState(Fragment f) {
        int max = curState;
        switch (f.mMaxState) {
            case INITIALIZED:
                max = Math.min(max, Fragment.ATTACHED);
                break;
            case CREATED:
                max = Math.min(max, Fragment.CREATED);
                break;
            case STARTED:
                max = Math.min(max, Fragment.STARTED);
                break;
            default:
                break;
        }
        if (f.mRemoving) {
            max = Math.min(max, f.mBackStackNesting > 0 ? Fragment.CREATED : Fragment.INITIALIZING);
        } else if (f.mDetached) {
            max = Math.min(max, Fragment.CREATED);
        } else if (!f.mAdded) {
            max = Fragment.INITIALIZING;
        }
        return max;
    }

    void moveToExpectedState(Fragment f) {
        int target = expectedState(f);
        while (f.mState < target) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    f.performAttach(this);
                    break;
                case Fragment.ATTACHED:
                    f.performCreate();
                    break;
                case Fragment.CREATED:
                    f.performCreateView(findContainer(f));
                    break;
                case Fragment.VIEW_CREATED:
                    f.performActivityCreated();
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.performStart();
                    break;
                default:
                    f.performResume();
                    break;
            }
        }
        while (f.mState > target) {
            switch (f.mState) {
                case Fragment.RESUMED:
                    f.performPause();
                    break;
                case Fragment.STARTED:
                    f.performStop();
                    break;
                case Fragment.ACTIVITY_CREATED:
                case Fragment.VIEW_CREATED:
                    f.performDestroyView();
                    break;
                case Fragment.CREATED:
                    f.performDestroy();
                    break;
                default:
                    f.performDetach();
                    break;
            }
        }
        if (f.mState == Fragment.INITIALIZING && !f.mAdded && !f.mDetached && f.mBackStackNesting <= 0) {
            mActive.remove(f);
        }
    }

    private ViewGroup findContainer(Fragment f) {
        if (f.mContainerId == 0) {
            return null;
        }
        View v = null;
        if (parent != null) {
            if (parent.mView != null) {
                v = parent.mView.findViewById(f.mContainerId);
            }
        } else if (activity != null) {
            v = activity.findViewById(f.mContainerId);
        }
        if (!(v instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.mContainerId)
                    + " for fragment " + f);
        }
        return (ViewGroup) v;
    }
}
