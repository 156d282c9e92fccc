/*
 * Shows a row of filter thumbnails in a RecyclerView and keeps track of one selected item. Each
 * bind first runs the holder's own bind. It then sets the text color from viewStyle, the name, and
 * a stroked background on the selected position, and draws a rounded thumbnail from the entity's
 * cached bitmap. A tap moves the selection, redraws the old and new items with payload 0 and
 * passes the tapped entity to the listener.
 */
package com.brimera.puzzle.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.obvenex.core.base.BaseViewHolder2;
import com.brimera.puzzle.R;
import com.brimera.puzzle.bean.ImageFilterEntity;

import app.support.ColorUtils;
import app.support.ImageLoader;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    /**
     * Called only when a tap changes the selected position, never when the selected item is tapped
     * again.
     */
    public interface OnFilterSelectedListener{
        void onFilterSelected(ImageFilterEntity entity);
    }
    /**
     * Set from initSelectedPosition in the constructor and replaced on each tap;
     * setSelectedPosition leaves it unchanged.
     */
    public ImageFilterEntity selectedEntity;
    /**
     * The index drawn with the stroked background. It starts at 0 whatever initSelectedPosition
     * is, until setSelectedPosition or a tap changes it.
     */
    public int selectedPosition = 0;
    public int defaultColor = Color.BLACK;
    public int cornerRadius = SizeUtils.dp2px(8.0f);
    /**
     * Taken off each side of the background's layout size to give the thumbnail size.
     */
    public int imagePadding = SizeUtils.dp2px(2.0f);
    public List<ImageFilterEntity> entities;
    public OnFilterSelectedListener listener;
    public MODEL model = MODEL.MODEL_1;
    public enum MODEL{
        MODEL_1,
        MODEL_2;
        /**
         * Returns a new array holding both constants in declaration order.
         */
        public static MODEL[] getValues(){
            return new MODEL[]{MODEL_1,MODEL_2};
        }
    }
    /**
     * initSelectedPosition must be a valid index into entities, or get throws.
     */
    public FilterAdapter(int viewStyle,List<ImageFilterEntity> entities, OnFilterSelectedListener listener,int initSelectedPosition) {
        this.viewStyle = viewStyle;
        this.entities = entities;
        selectedEntity = entities.get(initSelectedPosition);
        this.listener = listener;
    }
    public void setModel(MODEL model) {
        this.model = model;
    }
    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }
    /**
     * 222 makes the name white and 333 makes it gray; any other value leaves the layout's color.
     */
    public int viewStyle;
    public class FilterViewHolder extends BaseViewHolder2<ImageFilterEntity> {

        private ImageView thumbnailView;
        private TextView nameView;
        private RelativeLayout backgroundView;

        public FilterViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView() {
            thumbnailView = (ImageView) findView(R.id.iv_filter);
            nameView = (TextView) findView(R.id.tv_filter);
            backgroundView = (RelativeLayout) findView(R.id.rl_bg);

        }
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the row takes the parent's layout
        // params without being added twice.
        return new FilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_puzzle_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
        final ImageFilterEntity entity = entities.get(position);
        holder.bind(position,entity);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, @SuppressLint("RecyclerView") final int position, @NonNull List<Object> payloads) {
        // The default implementation calls the two-argument overload, so holder.bind runs before
        // the view changes below. Both full binds and payload 0 redraws end up here.
        super.onBindViewHolder(holder, position, payloads);
        final ImageFilterEntity entity = entities.get(position);
        if (viewStyle==222){
            holder.nameView.setTextColor(ColorUtils.getColor(R.color.white));
        }else if (viewStyle==333){
            holder.nameView.setTextColor(ColorUtils.getColor(R.color.color_666666));
        }
        if (!TextUtils.isEmpty(entity.getName())) {
            holder.nameView.setText(entity.getName());
        } else {
            holder.nameView.setText("");
        }

        // The stroke marks only selectedPosition. All other rows get a transparent color, so a
        // recycled row loses an earlier highlight.
        if (selectedPosition == position) {
            holder.backgroundView.setBackground(ResourceUtils.getDrawable(R.drawable.bg_solid_transparent_conner_8_stroke_190aff_2));
        } else {

                holder.backgroundView.setBackgroundColor(ColorUtils.getColor(R.color.transparent));
        }

        ViewGroup.LayoutParams layoutParams = holder.backgroundView.getLayoutParams();

        // The first call loads and filters the bitmap on the binding thread, and later binds reuse
        // the cached one.
        final Bitmap bitmap = entity.getThumbnailRunnable().getBitmap();

        int radius=cornerRadius;

        // With imagePadding at 4 px, a 100 px wide background gives a 92 px wide image.
        ImageLoader.loadRoundedBitmap(bitmap,  radius, holder.thumbnailView, layoutParams.width - imagePadding * 2
                , layoutParams.height - imagePadding * 2);

        holder.itemView.setOnClickListener(v -> {
            // The index is found through equals, which compares names, so the first entity with
            // that name is the one redrawn.
            notifyItemChanged(entities.indexOf(selectedEntity),0);
            selectedEntity = entities.get(position);
            // A second tap on the selected item only refreshes it. The position does not change
            // and the listener is not called.
            if (selectedPosition != position) {
                int lastSelectedPosition = selectedPosition;
                selectedPosition = position;
                notifyItemChanged(lastSelectedPosition,0);
                notifyItemChanged(selectedPosition,0);
                if (listener!=null)
                    {selectedEntity.setPosition(position);
                        listener.onFilterSelected(selectedEntity);}
            }
        });

    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redraws every row, because the old selected index is not kept here.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }
}
