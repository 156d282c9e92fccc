/*
 * Shows feedback question beans in a RecyclerView with one of two row layouts, chosen once by the
 * Type given to the constructor. onCreateViewHolder inflates a rounded cover image for MINE or a
 * cover-and-title cell for LIST. onBindViewHolder hands each bean to its holder, which loads the
 * cover and forwards row clicks to the adapter's listener.
 */
package com.obvenex.app.feedback.adapter;

import app.binding3.ImageTitleGridBinding;
import app.binding3.CornerImageBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.obvenex.app.R;
import com.obvenex.app.feedback.bean.FeedbackQuestionBean;

import dev.utils.app.SizeUtils;

import app.support.ImageLoader;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class VideoStrategyAdapter extends RecyclerView.Adapter<VideoStrategyAdapter.BaseViewHolder> {

    public List<FeedbackQuestionBean> items;
    /**
     * Fixed for the whole adapter: getItemViewType is not overridden here, so every row uses the
     * layout this type picks.
     */
    public Type type;


    public VideoStrategyAdapter(List<FeedbackQuestionBean> items, Type type) {
        this.items = items;
        this.type = type;
    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The holder knows its own layout, so binding is delegated to it.
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // type must be non-null, since switching on a null enum throws NullPointerException;
        // viewType is ignored.
        switch (type) {
            case MINE:{
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.corner_image, parent, false);
                return new VideoStrategyAdapter.CoverViewHolder(view);
            }
            case LIST:
            // LIST and any other value fall through to the titled grid cell.
            default:{
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_title_grid, parent, false);
                return new VideoStrategyAdapter.TitleViewHolder(view);
            }

        }

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (items == null) {
            return 0;
        }
        return this.items.size();
    }

    /**
     * Holders are inner classes so bind can read the adapter's listener field.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(FeedbackQuestionBean bean);

    }

    public class TitleViewHolder extends BaseViewHolder {
        public ImageTitleGridBinding binding;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ImageTitleGridBinding.bind(itemView);
        }

        @Override
        public void bind(FeedbackQuestionBean bean) {
            ImageLoader.loadImage(bean.getCoverUrl(), binding.image1);
            binding.text.setText(bean.getTitle());

            // The listener is read at click time, so one set after binding still applies; with
            // none set, clicks do nothing.
            itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(bean);
                }
            });
        }
    }


    public class CoverViewHolder extends BaseViewHolder {
        public CornerImageBinding binding;

        public CoverViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = CornerImageBinding.bind(itemView);
        }

        @Override
        public void bind(FeedbackQuestionBean bean) {
            // Rounds only the top corners, by 6 dp converted to pixels.
            ImageLoader.loadCornerImage(bean.getCoverUrl(), SizeUtils.dipConvertPx(6.0F), RoundedCornersTransformation.CornerType.TOP, binding.imageCorner);

            itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(bean);
                }
            });
        }
    }


    public OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(FeedbackQuestionBean bean);
    }

    public enum Type{
        MINE,
        LIST;

        /**
         * Returns a new array on each call, in declaration order.
         */
        public static Type[] allTypes() {
            return new Type[] {MINE, LIST};
        }
    }
}
