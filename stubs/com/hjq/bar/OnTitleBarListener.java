// Stand-in for hjq TitleBar's OnTitleBarListener (com.github.getActivity:TitleBar, JitPack AAR, not
// served): clicks on the left part, the title and the right part of a TitleBar; each does nothing
// unless overridden.
package com.hjq.bar;

public interface OnTitleBarListener {
    default void onLeftClick(TitleBar titleBar) {
    }

    default void onTitleClick(TitleBar titleBar) {
    }

    default void onRightClick(TitleBar titleBar) {
    }
}
