/*
 * Lays out the cells of a table in a grid, one string per cell, with the leading cells styled as
 * headers. Any position below mRow gets the 48dp bold 14sp header style, and every later cell gets
 * the 35dp regular 12sp style. With mRow set to the column count, exactly the first row of the
 * grid becomes the header. Each bind sets the height, background and text style explicitly, so a
 * recycled header view is reset correctly when it is reused for a content cell.
 */
package com.obvenex.app.excel.adapter;

import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obvenex.app.R;

import dev.utils.app.SizeUtils;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ExcelFormAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Number of leading cells treated as header; with the default 1, only position 0 is a header.
     */
    private int mRow = 1;
    /**
     * Converted to pixels once, when the adapter is built.
     */
    private int mTitleHeight = SizeUtils.dipConvertPx(48.0F);
    private int mContentHeight = SizeUtils.dipConvertPx(35.0F);

    public ExcelFormAdapter(@Nullable List<String> data) {
        super(R.layout.item_excel_form, data);
    }

    public void setRow(int row) {
        mRow = row;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        TextView title = helper.getView(R.id.title);
        title.setText(item);
        LinearLayout layout = helper.getView(R.id.container);
        // The header test below is the same as position < mRow. For example, with mRow = 3,
        // positions 0, 1 and 2 are headers and position 3 is the first content cell.
        int position = helper.getBindingAdapterPosition();
        // 首行为标题
        if (mRow - position - 1 >= 0) {
            // The cast needs the RecyclerView to use a GridLayoutManager; any other layout
            // manager's params would throw ClassCastException. Setting the params back after
            // changing the height makes the view re-layout.
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) layout.getLayoutParams();
            params.height = mTitleHeight;
            layout.setBackground(layout.getResources().getDrawable(R.drawable.selector_excel_form_title));
            layout.setLayoutParams(params);
            title.setTextSize(14);
            title.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) layout.getLayoutParams();
            params.height = mContentHeight;
            layout.setBackground(layout.getResources().getDrawable(R.drawable.selector_excel_form_content));
            layout.setLayoutParams(params);
            title.setTextSize(12);
            title.setTypeface(Typeface.DEFAULT);
        }
    }

}
