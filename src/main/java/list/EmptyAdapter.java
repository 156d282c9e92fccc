/*
 * Shows a placeholder image and text as the single row of a RecyclerView when a list has nothing
 * to show. The adapter starts with a no-data item. setState swaps in a lazily created
 * network-error item for code -999, or the no-data item for any other code, and only does so when
 * the code differs from the last one. The nested holder sizes the row and icon from the adapter's
 * width, margin and icon-width fields each time it binds.
 */
package list;

import common.CollectionUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.obvenex.core.R;
import com.obvenex.core.base.BaseViewHolder2;

import dev.utils.app.ResourceUtils;
import dev.utils.app.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class EmptyAdapter extends RecyclerView.Adapter<EmptyAdapter.EmptyViewHolder> {

    /**
     * Holds one item: the constructors add one, and setSingleItem clears before adding.
     */
    private List<EmptyItem> items;
    /**
     * Last code given to setState; it starts at 0, so a first setState(0) keeps the initial item.
     */
    private int stateCode;
    /**
     * Converted from 60 dp and 200 dp once, when the adapter is built; the setters store raw pixel
     * values.
     */
    private int topMargin = SizeUtils.dipConvertPx(60f);
    private int iconWidth = SizeUtils.dipConvertPx(200f);
    /**
     * 0 means the row matches the parent width.
     */
    private int itemWidth;
    private EmptyItem noDataItem;
    private EmptyItem networkEmptyItem;

    public EmptyAdapter() {
        this.noDataItem = new EmptyItem(R.mipmap.bg_no_data, ResourceUtils.getString(R.string.txt_no_data));
        items = new ArrayList<>(1);
        items.add(noDataItem);
    }

    /**
     * The given item also becomes the no-data item that setState restores.
     */
    public EmptyAdapter(EmptyItem defItem) {
        this.noDataItem = defItem;
        items = new ArrayList<>(1);
        items.add(defItem);
    }
    public EmptyAdapter(EmptyItem defItem, int itemWidth) {
        this.noDataItem = defItem;
        items = new ArrayList<>(1);
        items.add(defItem);
        this.itemWidth = itemWidth;
    }

    public EmptyItem getNoDataItem() {
        return noDataItem;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }

    public EmptyItem getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        if (position > -1 && position < getItemCount()) {
            return items.get(position);
        }
        return null;
    }

    /**
     * Created on first use and reused afterwards.
     */
    public final EmptyItem getNetworkErrorItem() {
        if (networkEmptyItem == null) {
            networkEmptyItem = new EmptyItem(R.mipmap.bg_no_network, ResourceUtils.getString(R.string.txt_net_wrong));
        }
        return networkEmptyItem;
    }

    @Override
    public void onBindViewHolder(@NonNull EmptyViewHolder holder, int position) {
        holder.bind(position, getItem(position));
    }

    @NonNull
    @Override
    public EmptyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_empty_item, parent, false);
        // The width is set after the parent's layout pass, when getWidth is known; onBindData also
        // sets it from itemWidth, so whichever runs later decides.
        parent.post(() -> mView.getLayoutParams().width = parent.getWidth());
        return new EmptyViewHolder(mView);
    }

    /**
     * Replaces the content without notifying observers, so the change shows when the adapter is
     * next attached or refreshed.
     */
    public void setSingleItem(EmptyItem item) {
        items.clear();
        items.add(item);
    }

    public void setState(int stateCode) {
        // Example: setState(-999) shows the network item; a second setState(-999) does nothing;
        // setState(-1111) then restores the no-data item. Content set through setSingleItem stays
        // until a different code arrives.
        if (this.stateCode != stateCode) {
            this.stateCode = stateCode;
            if (stateCode == -999) {
                setSingleItem(getNetworkErrorItem());
            } else {
                setSingleItem(noDataItem);
            }
        }
    }

    public class EmptyViewHolder extends BaseViewHolder2<EmptyItem> {

        private ImageView iconView;
        private TextView textView;

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView() {
            super.initView();
            iconView = (ImageView) findView(R.id.img_icon);
            textView = (TextView) findView(R.id.text);
        }

        @Override
        public void onBindData() {
            super.onBindData();
            itemView.getLayoutParams().width = itemWidth == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : itemWidth;
            // The icon's parent in the row layout must be a LinearLayout, as its params are cast.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
            linearParams.topMargin = topMargin;
            linearParams.width = iconWidth;
            iconView.setImageResource(data.getIconRes());
            textView.setText(data.getText());
        }
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }
}
