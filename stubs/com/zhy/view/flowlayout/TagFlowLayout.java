// Stand-in for zhy FlowLayout's TagFlowLayout (com.hyman:flowlayout-lib, AAR, not served): a
// FlowLayout of its adapter's tags. A click on a tag selects it or, when selected, unselects it
// (the tag and its views then carry the checked/selected state for their drawables), and the
// OnSelectListener gets the selected positions. The adapter's data change makes the tags again with
// nothing selected.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter<?> adapter;
    private final Set<Integer> selected = new LinkedHashSet<>();
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChanged(() -> {
            selected.clear();
            makeTags();
        });
        selected.clear();
        makeTags();
    }

    private void makeTags() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = viewOf(adapter, i);
            TagView tag = new TagView(getContext());
            tagView.setDuplicateParentStateEnabled(true);
            ViewGroup.LayoutParams childParams = tagView.getLayoutParams();
            MarginLayoutParams tagParams = childParams instanceof MarginLayoutParams
                    ? new MarginLayoutParams((MarginLayoutParams) childParams)
                    : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (childParams instanceof MarginLayoutParams) {
                ((MarginLayoutParams) childParams).setMargins(0, 0, 0, 0);
            }
            tag.addView(tagView, new FrameLayout.LayoutParams(
                    childParams == null ? LayoutParams.WRAP_CONTENT : childParams.width,
                    childParams == null ? LayoutParams.WRAP_CONTENT : childParams.height));
            addView(tag, tagParams);
            final int position = i;
            tag.setOnClickListener(v -> onTagClick(tag, position));
        }
    }

    private <T> View viewOf(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }

    /**
     * In this stub, any number of tags may be selected, and the adapter is never called back. The
     * library's TagFlowLayout caps the selection at its max_select attribute, which is unlimited
     * by default. It also calls the adapter's onSelected or unSelected with the tag's position and
     * view on each change.
     */
    private void onTagClick(TagView tag, int position) {
        if (selected.remove(position)) {
            tag.setChecked(false);
        } else {
            selected.add(position);
            tag.setChecked(true);
        }
        if (onSelectListener != null) onSelectListener.onSelected(new HashSet<>(selected));
    }

    /** The frame of one tag; it carries the checked state for the tag's view. */
    private static final class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (checked) mergeDrawableStates(state, CHECKED_STATE);
            return state;
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked == checked) return;
            this.checked = checked;
            setSelected(checked);
            refreshDrawableState();
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }
    }
}
