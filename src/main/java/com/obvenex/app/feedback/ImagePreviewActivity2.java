/*
 * Shows a swipeable full-screen preview of images through a ViewPager whose pages come from a
 * fixed pool of four zoomable image views, reused by position modulo four. Subclasses supply each
 * page's path through getImagePath, and setImages or setItems supplies the list that sets the page
 * count. instantiateItem picks a pooled view and wires tap handling that toggles the top and
 * bottom bars. It then loads the path, a URL or a local file, as a File and shows it at a scale
 * fitted to the screen. initView must run before init or setImages, because initAdapter attaches
 * the adapter to the pager found there.
 */
package com.obvenex.app.feedback;

import H3.n_2;

import I3.f_2;

import common.CollectionUtils;

import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import dev.utils.app.ScreenUtils;

import androidx.viewpager.widget.PagerAdapter;

import app.support.BitmapUtils;
import app.support.StatusBarUtils;
import app.support.ImageLoader;

import com.obvenex.app.R;
import com.obvenex.core.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class ImagePreviewActivity2 extends BaseActivity {

    public ViewGroup topBar;
    public ViewGroup bottomBar;
    public ViewPager viewPager;

    public ImagePagerAdapter adapter;

    public Handler handler = new Handler();

    /**
     * Builds a new pool of four views and a new adapter with no items, so the pager shows zero
     * pages until setItems runs; calling it again discards the old pool and adapter.
     */
    public void initAdapter() {
        List<SubsamplingScaleImageView> views = new ArrayList<>(4);
        for (int i = 0; i < 4; i++) {
            SubsamplingScaleImageView scaleImageView = new SubsamplingScaleImageView(this);
            views.add(scaleImageView);
        }
        adapter = new ImagePagerAdapter(views);
        viewPager.setAdapter(adapter);
    }

    public void setImages(List<?> urls) {
        // Replaces the adapter rather than reusing it, so the new list is shown on fresh pooled
        // views.
        initAdapter();
        adapter.setItems(urls);
    }

    public void setBarsVisible(boolean visible) {
        topBar.setVisibility(visible ? View.GONE : View.VISIBLE);
        bottomBar.setVisibility(visible ? View.GONE : View.VISIBLE);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initAdapter();
        setBarsVisible(false);
    }

    @Override
    public void initView() {
        super.initView();
        topBar   = findViewById(R.id.top_bar);
        bottomBar = findViewById(R.id.bottom_bar);
        viewPager = findViewById(R.id.preview_pager);
    }

    @Override
    public boolean swipeBackEnable() {
        return false;
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setImmersive(this);
        // -16777216 is 0xFF000000, opaque black, used as the color of the immersive status bar.
        StatusBarUtils.setColor(this, -16777216, 0);
    }

    // ================== adapter ================================

    public abstract String getImagePath(int pos);

    /**
     * Pager adapter over an item list and a view pool; the item list sets the page count while the
     * pool size caps how many distinct views exist, so pages that share a position modulo the pool
     * size share one view.
     */
    public class ImagePagerAdapter extends PagerAdapter {


        public List<?> items;
        public List<SubsamplingScaleImageView> views;

        public ImagePagerAdapter(final List<?> items, final List<SubsamplingScaleImageView> views) {
            super();
            this.views = views;
            this.items = items;
        }

        public ImagePagerAdapter(final List<SubsamplingScaleImageView> views) {
            super();
            this.views = views;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // -1 is MATCH_PARENT for both width and height, so the image fills the page.
            ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(-1, -1);

            // views are recycled across pages
            int realPos = position % views.size();
            // Example: with four pooled views, position 5 gets views[1], the same view as
            // positions 1 and 9.
            final SubsamplingScaleImageView imageView = views.get(realPos);
            imageView.setLayoutParams(layoutParam);

            String filePath = getImagePath(position);
            Object target = filePath;
            // Paths starting with http, so https too, are passed as strings; anything else, such
            // as a local path, is wrapped in a File.
            if (!isUrl(filePath)) {
                target = new File(filePath);
            }
            // Tapping toggles the bars, judged only by the bottom bar: if it is GONE both bars are
            // made visible, otherwise both are hidden.
            imageView.setOnClickListener(view -> {
                if (ImagePreviewActivity2.this.bottomBar.getVisibility() == View.GONE) {
                    ImagePreviewActivity2.this.setBarsVisible(false);
                } else {
                    ImagePreviewActivity2.this.setBarsVisible(true);
                }
            });
            imageView.setOnStateChangedListener(new SubsamplingScaleImageView.OnStateChangedListener() {
                @Override
                public void onScaleChanged(float newScale, int origin) {

                }

                @Override
                public void onCenterChanged(PointF newCenter, int origin) {

                }
            });
            imageView.setOnDragListener((view, dragEvent) -> {
                ImagePreviewActivity2.this.setBarsVisible(false);
                // Returning false leaves the drag event unconsumed.
                return false;
            });

            imageView.setQuickScaleEnabled(true);

            // The target, either a URL string or a File, goes to the loader chain, whose callback
            // i receives the result as a local File.
            ImageLoader.getAppRequestManager().y().o(target).o1(new n_2<File>() {
                @Override
                public void a() {
                    super.a();
                }

                @Override
                public void b() {
                    super.b();
                }

                @Override
                public void i(@NonNull File resource, @Nullable f_2<? super File> glideAnimation) {
                    String imagePath = resource.getAbsolutePath();
                    // The scale comes from the image size relative to the screen; max zoom is that
                    // plus 2, e.g. a ratio of 0.5 allows zoom up to 2.5.
                    float scale = BitmapUtils.getScaleRatio(imagePath, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
                    imageView.setMaxScale(scale + 2.0f);
                    // The image opens at the computed scale, anchored at point (0, 0) with
                    // orientation 0.
                    ImageViewState imageViewState = new ImageViewState(scale, new PointF(0, 0), 0);
                    imageView.setImage(ImageSource.uri(imagePath), imageViewState);
                }
            });


            container.addView(imageView);
            return imageView;
        }

        @Override
        public int getCount() {
            // A null or empty item list gives zero pages.
            return CollectionUtils.isEmpty(items) ? 0 : items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so identity comparison
            // matches them.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull final ViewGroup container, final int position, @NonNull final Object object) {
            int realPos = position % views.size();
            SubsamplingScaleImageView imageView = views.get(realPos);
            if (imageView != null) {
                // The pooled view is recycled and detached but stays in the pool for the next
                // position that maps to the same index.
                imageView.recycle();
            }
            container.removeView(imageView);
        }

        public final boolean isUrl(String path) {
            return path.startsWith("http");
        }

        /**
         * The position indexes both items and views. The pooled view is detached and recycled only
         * while there are no more items than views and the view is attached; it stays in the pool.
         */
        public void removeItem(int position) {
            if (getCount() > views.size()) {
                //说明背后还有view

            } else {
                // Indexing views by position directly stays in range here because position is
                // below getCount, which is at most the pool size.
                SubsamplingScaleImageView view = views.get(position);
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                    view.recycle();
                }
            }
            // The item list must be mutable, since it is removed from in place.
            this.items.remove(position);
            notifyDataSetChanged();
        }

        public void setItems(List<?> items) {
            // Keeps the caller's list reference, so later changes to that list show after the next
            // notifyDataSetChanged.
            this.items = items;
            notifyDataSetChanged();
        }
    }

}
