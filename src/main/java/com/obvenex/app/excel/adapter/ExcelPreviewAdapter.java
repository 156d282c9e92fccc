/*
 * Shows a strip of preview thumbnails, one per list of strings, with a "n/total" counter and a
 * border on the selected item. The adapter never loads images itself: each bind passes the
 * ImageView and its item to OnImageviewSetEvent. A tap reports the item's position through the
 * same callback. The selection is held in mIndex and is only changed through setIndex, never by a
 * tap.
 */
package com.obvenex.app.excel.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obvenex.app.R;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ExcelPreviewAdapter extends BaseQuickAdapter<ArrayList<String>, BaseViewHolder> {

    /**
     * Position drawn as selected; it is compared with the binding position on each bind.
     */
    private int mIndex = 0;
    private OnImageviewSetEvent mEvent;

    public ExcelPreviewAdapter(@Nullable List<ArrayList<String>> data) {
        super(R.layout.item_pic_preview, data);
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public void setOnImageviewSet(OnImageviewSetEvent event) {
        mEvent = event;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ArrayList<String> item) {
        TextView count = helper.getView(R.id.pic_count);
        LinearLayout parent = helper.getView(R.id.container);
        FrameLayout selected = helper.getView(R.id.image_selected);

        // One-based counter, for example the third of ten items shows "3/10".
        count.setText((helper.getBindingAdapterPosition() + 1) + "/" + getData().size());
        ImageView imageView = helper.getView(R.id.image);
        if (mEvent != null) {
            // Runs on every bind, so the callback must set the image each time, because a recycled
            // ImageView still holds the last image it showed.
            mEvent.onImageviewSet(imageView, item, helper.getLayoutPosition());
        }

        // Both branches set the border and the text colour, so a recycled view that was selected
        // before is reset.
        if (mIndex == helper.getBindingAdapterPosition()) {
            selected.setBackgroundResource(R.drawable.thumbnail_suit_border_select);
            count.setTextColor(count.getResources().getColor(R.color.ff5b47a8));
        } else {
            selected.setBackgroundResource(0);
            count.setTextColor(count.getResources().getColor(R.color.f202020));
        }

        // The position is read when the tap happens rather than when the row is bound, so it stays
        // correct after items shift.
        parent.setOnClickListener(v -> {
            if (mEvent != null) {
                mEvent.onClickPosition(helper.getBindingAdapterPosition());
            }
        });
    }

    public interface OnImageviewSetEvent {
        void onImageviewSet(ImageView item, ArrayList<String> subData, int position);
        void onClickPosition(int position);
    }
}
