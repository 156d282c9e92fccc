/*
 * Grid of material thumbnails with one item highlighted by id; a tap reports the item and the
 * adapter's style to the listener. Cell sizes are worked out when holders are created, from the
 * parent's width, the style (0 gives two columns, otherwise four) and a 4dp gap, so the parent
 * must already have a width by then. Selection is tracked only through selectedId, and
 * setSelectedId does not refresh any rows, so callers rebind to show the change.
 */
package app.ui2;

import app.binding3.RelativeImageBinding;

import common.CollectionUtils;
import app.util.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.obvenex.app.main.bean.MaterialBean;
import com.obvenex.core.base.BaseViewHolder2;

import dev.utils.app.SizeUtils;

import app.support.ImageLoader;

import listener.MaterialClickListener;

import java.util.List;

public class MaterialAdapter extends RecyclerView.Adapter<MaterialAdapter.MaterialViewHolder> {

    /**
     * Returned by findSelectedPosition when the list is empty or no item has selectedId.
     */
    public static final int NO_SELECTION = -1;

    // 间距
    public int padding;
    public int style; // 0 两列 其他 四列
    public String selectedId;

    public List<MaterialBean> items;

    public class MaterialViewHolder extends BaseViewHolder2<MaterialBean> {

        public RelativeImageBinding binding;

        public MaterialViewHolder(View itemView) {
            super(itemView);

            binding = RelativeImageBinding.bind(itemView);
        }

        @Override
        public void initListener() {
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // The third argument is always null here.
                    listener.onMaterialClick(data, style, null);
                }
            });
        }

        @Override
        public void onBindData() {
            // The background is set in both cases because holders are reused.
            if (StringUtils.isEqual(selectedId, data.getId())) {
                itemView.setBackgroundResource(R.drawable.bg_material_item_selected);
            } else {
                itemView.setBackgroundResource(R.drawable.bg_material_item_normal);
            }
            ImageLoader.loadImage(data.getResDto().getResUrl().getPic(), binding.image);
        }
    }

    public MaterialAdapter(int style, List<MaterialBean> items, String selectedId) {
        this.padding = SizeUtils.dipConvertPx(4.0F);

        this.items = items;
        this.style = style;
        this.selectedId = selectedId;
    }

    public int findSelectedPosition() {
        if (CollectionUtils.isEmpty(items)) {
            return NO_SELECTION;
        }
        // Returns the first match.
        for (int i = 0; i < items.size(); i++) {
            if (StringUtils.isEqual(selectedId, items.get(i).getId())) {
                return i;
            }
        }
        return NO_SELECTION;
    }

    @Override
    public void onBindViewHolder(@NonNull MaterialViewHolder holder, int position) {
        holder.bind(position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public MaterialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View w = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material, parent, false);

        ImageView imageView = w.findViewById(R.id.image);
        ViewGroup.LayoutParams params = w.getLayoutParams();
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        if (style == 0) {
            // 高/宽
            float ratio = 120f / 192;
            int columns = 2;

            // Worked example with a parent 1080px wide and 12px padding: (1080 - 3*12) / 2 = 522
            // wide, height 0.625 * 522 gives 326, image 417 by 260.
            int width = (parent.getWidth() - (columns + 1) * padding) / columns;
            params.height = (int) (ratio * width);
            imageParams.width = (int) (width * 0.8f);
            imageParams.height = (int) (params.height * 0.8f);
        } else {
            // 高/宽
            float ratio = 65f / 68;
            int columns = 4;

            // The same example with four columns: (1080 - 5*12) / 4 = 255, height 255 * 65 / 68
            // gives 243, image 204 by 194.
            int width = (parent.getWidth() - (columns + 1) * padding) / columns;
            params.height = (int) (ratio * width);
            imageParams.width = (int) (width * 0.8f);
            imageParams.height = (int) (params.height * 0.8f);
        }

        // Only the cell height is changed and the cell width comes from the layout, while the
        // image gets 80% of the computed width and height.
        w.setLayoutParams(params);
        return new MaterialViewHolder(w);
    }

    public MaterialClickListener listener;

    public void setListener(MaterialClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }
}
