/*
 * Binds a row for each column title, showing the text with a check or uncheck icon taken from the
 * bean's select flag.
 */
package com.obvenex.app.excel.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obvenex.app.R;
import com.obvenex.app.excel.bean.ExcelTitleBean;

import dev.utils.app.ResourceUtils;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ExcelTitleSelAdapter extends BaseQuickAdapter<ExcelTitleBean, BaseViewHolder> {

    public ExcelTitleSelAdapter(@Nullable List<ExcelTitleBean> data) {
        super(R.layout.item_excel_title_sel, data);
    }

    /**
     * The drawable goes in the right-hand slot of the TextView's compound drawables. Left, top and
     * bottom are cleared, and the icon keeps its intrinsic size.
     */
    private void allSelectUIChange(TextView allSelect, boolean isSelect){
        Drawable select = ResourceUtils.getResources().getDrawable(isSelect ? R.mipmap.icon_check : R.mipmap.icon_uncheck);
        allSelect.setCompoundDrawablesWithIntrinsicBounds(null, null, select, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ExcelTitleBean item) {
        TextView titleText = helper.getView(R.id.title);
        titleText.setText(item.getValue());
        allSelectUIChange(titleText, item.getSelect());
    }
}
