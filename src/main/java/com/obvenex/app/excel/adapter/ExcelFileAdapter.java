/*
 * Binds one row of a spreadsheet file list, showing the file name, a stored date plus the size,
 * error styling, and a check icon in manage mode. The date and error flag are read from the
 * default MmkvStorage under keys made of a prefix plus the file path. The first time a path is
 * bound, the current time is stored under its date key, so the row keeps showing that first-seen
 * time on later binds. The error flag is only read here, never written.
 */
package com.obvenex.app.excel.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obvenex.app.R;
import com.obvenex.app.excel.bean.ExcelFileBean;

import app.support.MmkvStorage;
import app.support.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ExcelFileAdapter extends BaseQuickAdapter<ExcelFileBean, BaseViewHolder> {

    /**
     * Read at bind time, so a change only affects rows bound afterwards.
     */
    private boolean isManage;
    /**
     * Locale.ENGLISH keeps the digits and separators fixed whatever the device locale is, giving
     * strings like "2024-01-05 09:30".
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);

    /**
     * Each prefix has the file path appended to form a per-file key. Other code building these
     * keys must use the same concatenation.
     */
    public static final String SP_TAG_DATE = "EXCEL_FILE_DATE";
    public static final String SP_TAG_ERROR = "EXCEL_FILE_ERROR";

    public ExcelFileAdapter(@Nullable List<ExcelFileBean> data) {
        super(R.layout.item_excel_file, data);
    }

    public void setManage(boolean manage) {
        isManage = manage;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ExcelFileBean item) {
        TextView title = helper.getView(R.id.title);
        TextView desc = helper.getView(R.id.desc);
        ImageView icon = helper.getView(R.id.file_type);
        ImageView check = helper.getView(R.id.select_icon);
        title.setText(item.getName());

        // For the path "/sdcard/a.xlsx" the key is "EXCEL_FILE_DATE/sdcard/a.xlsx".
        String latestTag = SP_TAG_DATE + item.getPath();
        String errorTag = SP_TAG_ERROR + item.getPath();
        String latestTime = MmkvStorage.getDefault().getString(latestTag);
        boolean isError = MmkvStorage.getDefault().getBoolean(errorTag);
        // An empty stored date means this path has not been bound before. The current time is
        // saved and shown, so the row shows when the file was first listed, not when it was
        // modified.
        if (TextUtils.isEmpty(latestTime)) {
            String now = TimeUtils.formatTime(System.currentTimeMillis(), format);
            MmkvStorage.getDefault().putString(latestTag, now);
            desc.setText(now + " " + item.getSize());
        } else {
            desc.setText(latestTime + " " + item.getSize());
        }
        if (isError) {
            icon.setImageResource(R.mipmap.icon_excel_file_error);
            title.setTextColor(getContext().getResources().getColor(R.color.f21264F));
            desc.setTextColor(getContext().getResources().getColor(R.color.f999999));
        } else {
            icon.setImageResource(R.mipmap.icon_excel_file);
            title.setTextColor(getContext().getResources().getColor(R.color.f202020));
            desc.setTextColor(getContext().getResources().getColor(R.color.f666666));
        }

        // Outside manage mode the check icon is GONE, so it takes up no space in the row.
        if (isManage) {
            check.setVisibility(View.VISIBLE);
            check.setImageResource(item.getCheck() ? R.mipmap.icon_check : R.mipmap.icon_uncheck);
        } else {
            check.setVisibility(View.GONE);
        }
    }
}
