// Stand-in for AndroidX FragmentTransaction (AAR, not served here): a list of add, replace, remove,
// show, hide, attach and detach operations that its FragmentManager runs in order; with
// addToBackStack it is kept so that popBackStack undoes it.
package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;
    static final int OP_HIDE = 4;
    static final int OP_SHOW = 5;
    static final int OP_DETACH = 6;
    static final int OP_ATTACH = 7;
    static final int OP_MAX_LIFECYCLE = 8;

    static final class Op {
        final int cmd;
        final Fragment fragment;
        final Lifecycle.State maxState;
        final List<Fragment> removed = new ArrayList<>();
        Lifecycle.State oldMaxState;

        Op(int cmd, Fragment fragment, Lifecycle.State maxState) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.maxState = maxState;
        }
    }

    private final FragmentManager manager;
    final ArrayList<Op> ops = new ArrayList<>();
    final boolean pop;
    boolean addToBackStack;
    String name;
    private boolean committed;

    FragmentTransaction(FragmentManager manager) {
        this(manager, false);
    }

    FragmentTransaction(FragmentManager manager, boolean pop) {
        this.manager = manager;
        this.pop = pop;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return doAdd(0, fragment, tag, OP_ADD);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return doAdd(containerViewId, fragment, null, OP_ADD);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return doAdd(containerViewId, fragment, tag, OP_ADD);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        if (containerViewId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        return doAdd(containerViewId, fragment, tag, OP_REPLACE);
    }

    private FragmentTransaction doAdd(int containerViewId, Fragment fragment, String tag, int cmd) {
        if (tag != null) {
            if (fragment.mTag != null && !tag.equals(fragment.mTag)) {
                throw new IllegalStateException("Can't change tag of fragment " + fragment + ": was "
                        + fragment.mTag + " now " + tag);
            }
            fragment.mTag = tag;
        }
        if (containerViewId != 0) {
            if (fragment.mFragmentId != 0 && fragment.mFragmentId != containerViewId) {
                throw new IllegalStateException("Can't change container ID of fragment " + fragment);
            }
            fragment.mContainerId = fragment.mFragmentId = containerViewId;
        }
        ops.add(new Op(cmd, fragment, null));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(new Op(OP_REMOVE, fragment, null));
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        ops.add(new Op(OP_HIDE, fragment, null));
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        ops.add(new Op(OP_SHOW, fragment, null));
        return this;
    }

    public FragmentTransaction detach(Fragment fragment) {
        ops.add(new Op(OP_DETACH, fragment, null));
        return this;
    }

    public FragmentTransaction attach(Fragment fragment) {
        ops.add(new Op(OP_ATTACH, fragment, null));
        return this;
    }

    public FragmentTransaction setMaxLifecycle(Fragment fragment, Lifecycle.State state) {
        // The state is stored without any check, so DESTROYED is accepted here, and expectedState
        // applies no cap for it; AndroidX throws IllegalArgumentException when setMaxLifecycle is
        // given DESTROYED.
        ops.add(new Op(OP_MAX_LIFECYCLE, fragment, state));
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        this.addToBackStack = true;
        this.name = name;
        return this;
    }

    public boolean isEmpty() {
        return ops.isEmpty();
    }

    public int commit() {
        markCommitted();
        manager.enqueue(this, false);
        // This always returns -1, even when addToBackStack was called; AndroidX returns the new
        // back stack entry's identifier in that case and a negative number only otherwise.
        return -1;
    }

    public int commitAllowingStateLoss() {
        markCommitted();
        manager.enqueue(this, true);
        return -1;
    }

    /**
     * This stub accepts a transaction that called addToBackStack and pushes it onto the back
     * stack; AndroidX throws IllegalStateException from commitNow for such a transaction, and also
     * throws there once the state is saved, which this stub never checks.
     */
    public void commitNow() {
        markCommitted();
        manager.execNow(this);
    }

    public void commitNowAllowingStateLoss() {
        // This does exactly what commitNow does in this stub; in AndroidX the two differ only in
        // whether a commit after saved state is allowed.
        commitNow();
    }

    private void markCommitted() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
    }

    void executeOps(List<Fragment> touched) {
        for (Op op : ops) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case OP_ADD:
                    manager.addFragment(f);
                    break;
                case OP_REPLACE:
                    op.removed.clear();
                    for (Fragment old : new ArrayList<>(manager.mAdded)) {
                        if (old != f && old.mContainerId == f.mContainerId) {
                            manager.removeFragment(old);
                            op.removed.add(old);
                            touched.add(old);
                        }
                    }
                    if (!manager.mAdded.contains(f)) {
                        manager.addFragment(f);
                    }
                    break;
                case OP_REMOVE:
                    manager.removeFragment(f);
                    break;
                case OP_HIDE:
                    manager.showFragment(f, false);
                    break;
                case OP_SHOW:
                    manager.showFragment(f, true);
                    break;
                case OP_DETACH:
                    manager.detachFragment(f);
                    break;
                case OP_ATTACH:
                    manager.attachFragment(f);
                    break;
                default:
                    op.oldMaxState = f.mMaxState;
                    f.mMaxState = op.maxState;
                    break;
            }
            touched.add(f);
        }
    }

    void executePopOps(List<Fragment> touched) {
        for (int i = ops.size() - 1; i >= 0; i--) {
            Op op = ops.get(i);
            Fragment f = op.fragment;
            switch (op.cmd) {
                case OP_ADD:
                    manager.removeFragment(f);
                    break;
                case OP_REPLACE:
                    manager.removeFragment(f);
                    touched.add(f);
                    for (Fragment old : op.removed) {
                        manager.addFragment(old);
                        touched.add(old);
                    }
                    break;
                case OP_REMOVE:
                    manager.addFragment(f);
                    break;
                case OP_HIDE:
                    manager.showFragment(f, true);
                    break;
                case OP_SHOW:
                    manager.showFragment(f, false);
                    break;
                case OP_DETACH:
                    manager.attachFragment(f);
                    break;
                case OP_ATTACH:
                    manager.detachFragment(f);
                    break;
                default:
                    f.mMaxState = op.oldMaxState;
                    break;
            }
            touched.add(f);
        }
    }
}
