/*
 * Each call builds one FragmentTransaction and commits it with commitAllowingStateLoss, so calls
 * made after the activity saved its state do not throw; such a change can be lost if the activity
 * is recreated. addFragments puts a whole set into one container with only one visible.
 * showFragment later switches the visible one by hiding the rest rather than replacing them, so
 * hidden fragments keep their views and state.
 */
package app.support;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/** Adds, replaces and switches fragments in a container. */
public class FragmentUtils {

    public static void addFragment(FragmentManager manager, Fragment fragment, @IdRes int containerId) {
        manager.beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }

    public static void add(FragmentManager manager, Fragment fragment, @IdRes int containerId) {
        addFragment(manager, fragment, containerId);
    }

    public static void replaceFragment(FragmentManager manager, Fragment fragment, @IdRes int containerId) {
        manager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /** Adds all fragments to the container and shows the one at showIndex only. */
    public static void addFragments(FragmentManager manager, Fragment[] fragments, @IdRes int containerId, int showIndex) {
        FragmentTransaction transaction = manager.beginTransaction();
        // All adds and hides go into one transaction, so the hidden fragments never appear in
        // between. A showIndex outside 0..length-1 leaves every fragment hidden.
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(containerId, fragments[i]);
            if (i != showIndex) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /** Shows the fragment at showIndex and hides the others; all must be added to one manager. */
    public static void showFragment(int showIndex, Fragment... fragments) {
        FragmentManager manager = null;
        // The manager comes from the first fragment that is attached; if none is attached, the
        // call does nothing.
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.getFragmentManager() != null) {
                manager = fragment.getFragmentManager();
                break;
            }
        }
        if (manager == null) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == showIndex) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    public static void selectFragment(int showIndex, Fragment... fragments) {
        showFragment(showIndex, fragments);
    }
}
