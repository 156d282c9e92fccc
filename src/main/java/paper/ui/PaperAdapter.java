/*
 * Shows a list of paper items, each previewed at a size derived from its image, and tracks which
 * item is selected. Items without an image URL are drawn at once at the default size. Items with a
 * URL stay collapsed to 0×0 until loadImage delivers a drawable to cacheDrawable. cacheDrawable
 * computes a display size into widthCache and heightCache, and scheduleRefresh rebinds the list
 * after a 50 ms debounce. applySize then reads those caches to size the content view and its
 * frame. All three caches are keyed by image URL and keep only the first drawable per URL.
 * Selection lives in selectedPaper, which is set either by setSelected or by a tap.
 */
package paper.ui;

import io.reactivex.rxjava3.core.Observable;

import res.ResourceHelper;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.PaperContentAdapterBinding;

import app.support.BitmapUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.utils.PaperUtils;
import com.obvenex.printer.R;

import dev.utils.app.ScreenUtils;
import dev.utils.app.SizeUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class PaperAdapter extends RecyclerView.Adapter<PaperAdapter.PaperViewHolder> {
    /**
     * A non-null entry for a URL means its image has arrived and the item can be drawn at its
     * cached size. The width and height maps use the same keys and are filled together in
     * cacheDrawable.
     */
    public HashMap<String, Drawable> drawableCache = new HashMap<>();
    public HashMap<String, Integer> heightCache = new HashMap<>();
    public HashMap<String, Integer> widthCache = new HashMap<>();
    // 默认尺寸
    public final int defaultHeight = SizeUtils.dipConvertPx(56f);
    /**
     * Converted to pixels once, when the adapter is constructed.
     */
    public final int defaultWidth = SizeUtils.dipConvertPx(160f);
    public List<PaperInfoBean> paperList;
    public PaperInfoBean selectedPaper;
    public OnPaperSelectListener listener;
    /**
     * Holds the pending refresh timer so that the next scheduleRefresh can cancel it.
     */
    public Disposable disposable;

    public void setListener(OnPaperSelectListener listener) {
        this.listener = listener;
    }

    public void setSelected(PaperInfoBean paper) {
        this.selectedPaper = paper;
    }

    public PaperInfoBean getSelected() {
        return selectedPaper;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so onBindViewHolder never runs before setData.
        return paperList == null ? 0 : paperList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PaperViewHolder holder, int position) {
        PaperInfoBean bean = paperList.get(position);
        // With no image URL, nothing is loaded: the name and the empty background appear
        // immediately at the default size.
        if (TextUtils.isEmpty(bean.getImageUrl())) {
            holder.binding.tvName.setText(bean.getName());
            holder.binding.viewContent.setBackgroundResource(R.drawable.bg_label_empty);
            applySize(holder, bean);
        } else {
            // While nothing is cached for the URL, the item is shrunk to 0×0 with no name, so it
            // stays invisible. Every such bind calls loadImage again, and cacheDrawable keeps only
            // the first result.
            if (drawableCache.get(bean.getImageUrl()) == null) {
                holder.binding.viewContent.setBackgroundResource(R.drawable.bg_label_empty);
                holder.binding.viewContent.getLayoutParams().width = 0;
                holder.binding.viewContent.getLayoutParams().height = 0;
                holder.binding.layoutParent.getLayoutParams().width = 0;
                holder.binding.layoutParent.getLayoutParams().height = 0;
                holder.binding.tvName.setText("");
                loadImage(bean);
            } else {
                // If applying the cached background or size throws, the empty background is shown
                // instead and the exception is only printed.
                try {
                    holder.binding.viewContent.setBackground(drawableCache.get(bean.getImageUrl()));
                    holder.binding.tvName.setText(bean.getName());
                    applySize(holder, bean);
                } catch (Exception e) {
                    holder.binding.viewContent.setBackgroundResource(R.drawable.bg_label_empty);
                    e.printStackTrace();
                }
            }
        }
        // The highlight depends on bean.isSame(selectedPaper). selectedPaper stays null until
        // setSelected or a tap sets it.
        if (bean.isSame(selectedPaper)) {
            holder.binding.layoutParent.setBackground(ResourceHelper.getDrawable(
                    holder.binding.layoutParent.getResources(), R.drawable.shape_paper_type_sel, null));
        } else {
            holder.binding.layoutParent.setBackgroundColor(Color.TRANSPARENT);
        }
        // Only the last row gets 24 dp of bottom padding. Other rows are reset to 0 because
        // holders are recycled.
        if (position == paperList.size() - 1) {
            holder.binding.root.setPadding(0, 0, 0, SizeUtils.dipConvertPx(24f));
        } else {
            holder.binding.root.setPadding(0, 0, 0, 0);
        }
        // A tap stores the selection, informs the listener, then rebinds every row so the previous
        // highlight clears.
        holder.binding.root.setOnClickListener(v -> {
            selectedPaper = bean;
            if (listener != null) {
                listener.onSelect(selectedPaper);
            }
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public PaperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PaperViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.paper_content_adapter, parent, false));
    }

    /**
     * Only replaces the reference and does not notify, so the caller must trigger the refresh.
     */
    public void setData(List<PaperInfoBean> paperList) {
        this.paperList = paperList;
    }

    public static class PaperViewHolder extends RecyclerView.ViewHolder {

        public PaperContentAdapterBinding binding;

        public PaperViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = PaperContentAdapterBinding.bind(itemView);
        }
    }

    public interface OnPaperSelectListener {
        void onSelect(PaperInfoBean paper);
    }

    /**
     * The loaded drawable, a non-null placeholder from onLoadCleared, or on failure the error
     * drawable (or a transparent one) fills the cache, whichever arrives first.
     */
    public final void loadImage(PaperInfoBean bean) {
        // All three callbacks end in cacheDrawable, which ignores a URL that is already cached, so
        // later callbacks for the same URL change nothing.
        BitmapUtils.loadDrawableFromAssets(bean.getImageUrl(), new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                cacheDrawable(resource, bean);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // A clear with no placeholder leaves the cache empty, so the next bind of this
                // item starts another load.
                if (placeholder != null) {
                    cacheDrawable(placeholder, bean);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failure still caches a drawable, so the item becomes visible and is not
                // reloaded on later binds.
                cacheDrawable(errorDrawable != null ? errorDrawable : new ColorDrawable(Color.TRANSPARENT), bean);
            }
        });
    }

    // Collapses refreshes from several loaded images into one notify after 50 ms
    public final void scheduleRefresh() {
        // Disposing the previous timer restarts the 50 ms window, so a burst of arriving images
        // yields one notifyDataSetChanged on the main thread.
        if (disposable != null) disposable.dispose();
        disposable = Observable.timer(50L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe($ -> {
                    try {
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        // Any exception from notifying is rethrown unchecked on the main thread.
                        throw new RuntimeException(e);
                    }
                });
    }

    /**
     * With a null bean or an empty URL, the default size is used. Otherwise the cached size for
     * the URL is used, with width and height each falling back to its default on its own. For
     * example, if 6.5 dp converts to 13 px, a 320×112 content view gets a 346×138 frame.
     */
    public final void applySize(@NonNull PaperViewHolder holder, PaperInfoBean bean) {
        int width, height;
        if (bean == null || TextUtils.isEmpty(bean.getImageUrl())) {
            width = defaultWidth;
            height = defaultHeight;
        } else {
            width = widthCache.get(bean.getImageUrl()) == null ? defaultWidth : widthCache.get(bean.getImageUrl());
            height = heightCache.get(bean.getImageUrl()) == null ? defaultHeight : heightCache.get(bean.getImageUrl());
        }
        holder.binding.viewContent.getLayoutParams().width = width;
        holder.binding.viewContent.getLayoutParams().height = height;
        // The frame is the content size plus SizeUtils.dipConvertPx(6.5f) on each side.
        holder.binding.layoutParent.getLayoutParams().width = width + SizeUtils.dipConvertPx(6.5f) * 2;
        holder.binding.layoutParent.getLayoutParams().height = height + SizeUtils.dipConvertPx(6.5f) * 2;
    }

    public final void cacheDrawable(Drawable drawable, PaperInfoBean bean) {
        int width, height;
        // Continuity types always get the default size, whatever the drawable's dimensions.
        if (PaperUtils.isContinuityType(bean.getType())) {
            width = defaultWidth;
            height = defaultHeight;
        } else {
            // A bean width of exactly 25 is scaled by 0.7; any other width is scaled by 0.5.
            float scale = bean.getWidth() == 25 ? 0.7F : 0.5F;
            float drawableWidth = drawable.getIntrinsicWidth();
            float drawableHeight = drawable.getIntrinsicHeight();
            // Compares the drawable's aspect ratio with the bean's width/height ratio and
            // stretches one bean dimension to match, keeping the other. For example, a 40×30 bean
            // with a 200×100 drawable becomes 60×30 (200*30/100). With a 100×200 drawable it
            // becomes 40×80. Equal ratios keep 40×30.
            float drawableRatio = drawableWidth / drawableHeight;
            float width1 = bean.getWidth();
            float height1 = bean.getHeight();
            float mmRatio = width1 / height1;
            float newMmWidth = width1;
            float newMmHeight = height1;
            if (drawableRatio > mmRatio) {
                // 宽度名占用
                newMmWidth = drawableWidth * newMmHeight / drawableHeight;
            } else if (drawableRatio < mmRatio) {
                // 高度名占用
                newMmHeight = drawableHeight * newMmWidth / drawableWidth;
            }
            // Any non-positive result falls back to 20 for the width or 30 for the height.
            newMmWidth = newMmWidth > 0 ? newMmWidth : 20f;
            newMmHeight = newMmHeight > 0 ? newMmHeight : 30f;
            // Each dimension is converted by PaperUtils.dotsToDisplayPixels, multiplied by the
            // scale, then truncated to int.
            width = (int) (PaperUtils.dotsToDisplayPixels(newMmWidth) * scale);
            height = (int) (PaperUtils.dotsToDisplayPixels(newMmHeight) * scale);
            // 宽度大于屏幕宽度的63%，则按比例调整
            float maxWidth = ScreenUtils.getScreenWidth() * 0.63f;
            // Height shrinks by the same factor as width. For example, with a 630 px limit, an
            // 800×400 result becomes 630×315.
            if (width > maxWidth) {
                height = (int) (height * maxWidth / width);
                width = (int) maxWidth;
            }
        }
        // Only the first drawable for a URL is stored and triggers a refresh. Later ones,
        // including those from repeated loadImage calls, are dropped.
        if (drawableCache.get(bean.getImageUrl()) == null) {
            drawableCache.put(bean.getImageUrl(), drawable);
            widthCache.put(bean.getImageUrl(), width);
            heightCache.put(bean.getImageUrl(), height);
            scheduleRefresh();
        }
    }
}
