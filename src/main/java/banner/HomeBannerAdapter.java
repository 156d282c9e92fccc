/*
 * Shows each banner item as a full-size stretched image and sends a tap to a destination chosen by
 * the item's jump type. The adapter creates bare ImageView holders. On bind, the holder loads
 * either a bundled resource or the item's pictures value. It then sets a click listener that logs
 * an event and branches on the jump type: a web page with share fields, the item's own jump bean,
 * or a help or strategy page depending on whether the printer manager has printers. Any other jump
 * type only logs the event.
 */
package banner;

import common.CollectionUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.support.ImageLoader;

import router.Router;

import com.obvenex.app.main.bean.BannerBean;
import com.obvenex.printer.PrinterManager;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import tracking.EventTracker;

public class HomeBannerAdapter extends BannerAdapter<BannerBean, HomeBannerAdapter.BannerViewHolder> {

    public HomeBannerAdapter(List<BannerBean> datas) {
        super(datas);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerBean data, int position, int size) {
        // Passes the item fetched by getData(position) rather than the data argument, together
        // with the position.
        holder.bind(position, getData(position));
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The ImageView itself is the item view, which is why onBindData can cast itemView back to
        // ImageView. FIT_XY stretches the image to fill the banner without keeping its aspect
        // ratio.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerViewHolder(imageView);
    }

    public static class BannerViewHolder extends com.obvenex.core.base.BaseViewHolder2<BannerBean> {

        public BannerViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindData() {
            // A nonzero resource id wins; getPics is loaded only when the resource id is 0.
            if (data.getBitmapRes() != 0) {
                ImageLoader.loadResourceImage(data.getBitmapRes(), (ImageView) itemView);
            } else {
                ImageLoader.loadImage(data.getPics(), (ImageView) itemView);
            }
            // The listener is set again on every bind and reads the data field when tapped, so it
            // acts on the item most recently bound to this holder.
            itemView.setOnClickListener(v -> {
                EventTracker.logEvent("HomeBanner");
                // 101: open a web page
                if (data.getJumpType() == 101) {
                    Router.build("/app/common_web")
                            .withString("url", data.getJumpVal())
                            .withBoolean("isShare", data.isShare())
                            .withString("shareTitle", data.getShareTitle())
                            .withString("shareContent", data.getShareContent())
                            .navigation();
                } else if (data.getJumpType() == 105) {
                    // 105: let the jump bean handle it
                    data.getJumpBean().jump();
                } else if (data.getJumpType() == 999) {
                    // 999: banner help, or the strategy page once a printer is known
                    if (CollectionUtils.isEmpty(PrinterManager.INSTANCE.getPrinter())) {
                        // Reached when CollectionUtils.isEmpty reports the printer manager's
                        // collection as empty.
                        Router.build("/app/banner_help").navigation();
                    } else {
                        // This adds a second event, so one tap on this path logs both HomeBanner
                        // and MineCourse.
                        EventTracker.logEvent("MineCourse");
                        Router.navigate("/app/strategy");
                    }
                }
            });
        }
    }
}
