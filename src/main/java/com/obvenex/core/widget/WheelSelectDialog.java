/*
 * Shows a bottom-sheet wheel picker over a list of labels and, when confirm is tapped, reports the
 * matching value from a parallel array. Views are found and configured in onCreate, so the title
 * must be set before the first show, and setCurrentIndex only works after it. The wheel shows
 * three rows, starts at index 1 and does not wrap. Out-of-range lookups in the adapter yield an
 * empty label.
 */
package com.obvenex.core.widget;

import common.CollectionUtils;


import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obvenex.core.R;
import com.obvenex.core.widget.wheel.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class WheelSelectDialog<T> extends Dialog {

    public ImageView confirmButton;

    public WheelView wheelView;

    /**
     * Parallel to items: values[i] is reported for label i, so it needs at least as many entries
     * as items.
     */
    public T[] values;

    public WheelSelectDialog<T>.WheelAdapter adapter;

    public List<String> items = new ArrayList<>();

    public String title;

    public TextView titleView;

    public OnSelectListener listener;

    public WheelSelectDialog(@NonNull Context context, List<String> items, T[] values) {
        super(context, R.style.AlertDialogTheme);
        this.items = items;
        this.values = values;
    }

    /**
     * wheelView is assigned in onCreate, so the dialog must have been shown first; negative
     * indexes are ignored.
     */
    public WheelSelectDialog setCurrentIndex(int currentIndex) {
        if (currentIndex >= 0) {
            wheelView.setCurrentItem(currentIndex);
        }
        return this;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public WheelSelectDialog setDialogTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_comm_wheel_select);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Clearing the decor padding together with MATCH_PARENT width lets the sheet reach both
        // screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.DialogAnimationBottom);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        confirmButton = findViewById(R.id.tv_ok);
        wheelView = findViewById(R.id.wheelView);
        titleView = findViewById(R.id.tv_title);
        adapter = new WheelAdapter(items);
        wheelView.setAdapter(adapter);
        wheelView.setDividerColor(getContext().getResources().getColor(R.color.white));
        wheelView.setLineSpacingMultiplier(2.2f);
        wheelView.setCyclic(false);
        // The default selection is the second row; call setCurrentIndex after show to change it.
        wheelView.setCurrentItem(1);
        wheelView.setTextColorCenter(getContext().getResources().getColor(R.color.colorPrimary));
        wheelView.setTextColorOut(getContext().getResources().getColor(R.color.color_999999));
        wheelView.setItemsVisibleCount(3);
        // The title view is made visible only when a title was set before onCreate and
        // CollectionUtils judges it non-empty.
        if (!CollectionUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }

        // Reads the current index for both the value and the position; the dialog is dismissed
        // only when a listener is set.
        confirmButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelect(values[wheelView.getCurrentItem()], wheelView.getCurrentItem());
                dismiss();
            }
        });

    }

    public class WheelAdapter implements com.contrarywind.adapter.WheelAdapter {

        public List<String> items;

        public WheelAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public Object getItem(int index) {
            // Out-of-range indexes give an empty string instead of throwing.
            if (index >= 0 && index < items.size()) {
                return items.get(index);
            }
            return "";
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public int indexOf(Object o) {
            // Returns -1 when the label is not in the list.
            return items.indexOf(o);
        }
    }

    public interface OnSelectListener {
        void onSelect(Object value, int position);
    }

}
