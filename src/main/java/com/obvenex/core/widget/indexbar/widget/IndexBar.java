/*
 * Adds nothing to the base View: no drawing, touch handling, attributes or state, and only the
 * two-argument constructor that layout inflation needs.
 */
package com.obvenex.core.widget.indexbar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The side index bar of layout contact_list (ContactListBinding). Nothing in the app sets its
 * letters or listens to it, so it is a plain view here; the layout inflater calls the constructor.
 */
public class IndexBar extends View {
    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
