/*
 * Shows drafts in a RecyclerView. onBindViewHolder takes the draft at the given position and sizes
 * its image box from the picture's stored width and height. It then fills the subtitle and title
 * from the draft title or its paper info, and loads the picture. Once per holder it adds a global
 * layout listener that scrolls the image's container so the image sits centred. A click on the
 * item body goes to the listener set through setItemClickListener, with the position the item was
 * bound at. That field is read at click time, so the listener may be set after binding.
 */
package adapter;

import app.binding3.ScrollHeaderBinding;

import common.CollectionUtils;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.obvenex.app.history.bean.DraftBean;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.utils.PaperUtils;

import dev.utils.app.ScreenUtils;
import dev.utils.app.SizeUtils;

import listener.OnItemClickListener;

import paperinfo.PaperInfoHelper;

import app.support.ImageLoader;
import app.support.LogHelper;

import java.util.List;
import com.obvenex.app.R;

public class DraftAdapter extends RecyclerView.Adapter<DraftAdapter.DraftViewHolder> {

    /**
     * Read by position in onBindViewHolder; a null list makes getItemCount return 0, so no item is
     * ever bound.
     */
    public List<DraftBean> drafts;
    /**
     * May stay null; the click handler checks it before each call.
     */
    public OnItemClickListener itemClickListener;

    /**
     * Computed once at construction. For example, if ScreenUtils.getScreenWidth() is 1080 and SizeUtils.dipConvertPx(32.0F) is 96,
     * itemWidth is (1080 - 96) / 2 = 492.
     */
    public final int itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dipConvertPx(32.0F)) / 2; // 标准width

    public DraftAdapter(List<DraftBean> drafts) {
        this.drafts = drafts;
    }

    @Override
    public int getItemCount() {
        if (drafts == null)
            return 0;
        return drafts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DraftViewHolder holder, int position) {
        final DraftBean bean = drafts.get(position);
        int width = bean.getPicBean().getWidth();
        int height = bean.getPicBean().getHeight();
        int viewHeight;
        int viewWidth;
        // Both sides must exceed 1 so the division below never sees a zero height. Other sizes get
        // a fixed box of SizeUtils.dipConvertPx(200.0F) by SizeUtils.dipConvertPx(100.0F).
        if (width > 1 && height > 1) {
            // Landscape pictures get the shorter fixed height. For 400x200 with
            // dipConvertPx(60.0F) at 180, viewWidth is 180 * 400 / 200 = 360; for 300x600 with
            // dipConvertPx(90.0F) at 270, it is 270 * 300 / 600 = 135.
            if (width > height) {
                viewHeight = SizeUtils.dipConvertPx(60.0F);
            } else {
                viewHeight = SizeUtils.dipConvertPx(90.0F);
            }
            // Multiplies before dividing so integer division keeps the aspect ratio; dividing
            // first would truncate width / height, e.g. 300 / 600 to 0.
            viewWidth = viewHeight * width / height;
            DraftViewHolder.getBinding(holder).image.getLayoutParams().width = viewWidth;
            DraftViewHolder.getBinding(holder).image.getLayoutParams().height = viewHeight;
        } else {
            DraftViewHolder.getBinding(holder).image.getLayoutParams().width = SizeUtils.dipConvertPx(200.0F);
            DraftViewHolder.getBinding(holder).image.getLayoutParams().height = SizeUtils.dipConvertPx(100.0F);
        }
        // Looked up once and shared by the subtitle and title below; it may be null.
        PaperInfoBean currentPageInfo = PaperInfoHelper.getPaperInfo(bean.getPaperBean());
        // The subtitle falls back in order: draft title, then the custom paper's own name, then
        // the page info name, then empty text.
        if (!TextUtils.isEmpty(bean.getTitle())) {
            DraftViewHolder.getBinding(holder).subtitle.setText(bean.getTitle());
        } else {
            if (bean.getPaperBean() != null && bean.getPaperBean().getPaperIsCustom()) {
                DraftViewHolder.getBinding(holder).subtitle.setText(bean.getPaperBean().getPaperName());
            } else {
                if (currentPageInfo != null) {
                    // Drops everything up to the first space, so "A4 Label" becomes "Label"; with
                    // no space indexOf gives -1, so the whole name is kept.
                    DraftViewHolder.getBinding(holder).subtitle.setText(currentPageInfo.getName().substring(currentPageInfo.getName().indexOf(" ") + 1));
                } else {
                    DraftViewHolder.getBinding(holder).subtitle.setText("");
                }
            }
        }
        // Uses the list name with an "mm" suffix when present, else the size formatted from the
        // paper bean.
        if (currentPageInfo != null && !TextUtils.isEmpty(currentPageInfo.getListName())) {
            DraftViewHolder.getBinding(holder).title.setText(currentPageInfo.getListName() + "mm");
        } else {
            DraftViewHolder.getBinding(holder).title.setText(PaperUtils.formatPaperSize(bean.getPaperBean()));
        }
        // 监听布局测量完成
        // One listener per holder: a recycled view is detached when rebound, so a listener added on
        // each bind could not be removed from the window's observer and would pile up there.
        if (holder.layoutListener == null) {
            // The listener runs on every layout pass, not once, and reads the holder's current
            // binding, so it re-centres after each rebind.
            DraftViewHolder.getBinding(holder).image.getViewTreeObserver().addOnGlobalLayoutListener(holder.layoutListener = () -> {

                int viewCenterX = 0;
                int itemCenterX = 0;
                // scrollX is half the difference between the wider and the narrower of the two
                // widths, so it is never negative: image 600 and container 400 give 100, and image
                // 300 and container 500 also give 100.
                if (DraftViewHolder.getBinding(holder).image.getWidth() > DraftViewHolder.getBinding(holder).scroll.getWidth()) {
                    viewCenterX = DraftViewHolder.getBinding(holder).image.getWidth();
                    itemCenterX = DraftViewHolder.getBinding(holder).scroll.getWidth();
                } else {
                    viewCenterX = DraftViewHolder.getBinding(holder).scroll.getWidth();
                    itemCenterX = DraftViewHolder.getBinding(holder).image.getWidth();
                }
                int scrollX = (viewCenterX - itemCenterX) / 2;


                // getBindingAdapterPosition gives the holder's current position, not the one it
                // had when this listener was created.
                LogHelper.printAll("首页" + holder.getBindingAdapterPosition() + "移动到中心点，scrollX=" + scrollX);
                DraftViewHolder.getBinding(holder).scroll.scrollTo((scrollX), 0);
            });
        }

        // 添加点击事件
        DraftViewHolder.getBinding(holder).content.setOnClickListener(v -> {
            // position is the value from this bind call, captured by the lambda.
            if (CollectionUtils.isNotNull(itemClickListener)) {
                itemClickListener.onItemClick(position);
            }
        });


        ImageLoader.loadImage(bean.getPicBean().getPic(), DraftViewHolder.getBinding(holder).image);
    }

    @NonNull
    @Override
    public DraftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching (false), since the RecyclerView adds item views itself.
        return new DraftViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_draft, parent, false));
    }

    public class DraftViewHolder extends RecyclerView.ViewHolder {

        public ScrollHeaderBinding binding;
        /**
         * Null until the first bind of this holder, then kept for the holder's lifetime.
         */
        public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

        public DraftViewHolder(@NonNull View itemView) {
            super(itemView);
            // 初始化ViewBinding
            binding = ScrollHeaderBinding.bind(itemView);
        }

        public static ScrollHeaderBinding getBinding(DraftViewHolder holder) {
            return holder.binding;
        }
    }


    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
