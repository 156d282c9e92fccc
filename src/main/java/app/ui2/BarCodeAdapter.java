/*
 * Shows a list of barcode format names and keeps one of them highlighted as selected. The
 * constructor takes the starting index. Each bind colours the caption by comparing its position
 * with selectedPosition. A tap stores the new position, tells the listener and rebinds every row
 * so that the old highlight is cleared.
 */
package app.ui2;

import app.binding3.FrameCaptionBinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.obvenex.sticker.bean.BarCodeFormatBean;

import app.support.ColorUtils;

import app.listener.BarCodeSelectListener;

import java.util.List;

/**
 * 条码
 */
public class BarCodeAdapter extends RecyclerView.Adapter<BarCodeAdapter.BarCodeViewHolder> {

    public List<BarCodeFormatBean> items;

    /**
     * Index into items of the highlighted row; it is not range-checked, so an index outside the
     * list leaves no row highlighted.
     */
    public int selectedPosition = 0;

    public BarCodeAdapter(List<BarCodeFormatBean> items, int index) {
        this.items = items;
        selectedPosition = index;
    }

    @Override
    public void onBindViewHolder(@NonNull BarCodeViewHolder holder, @SuppressLint("RecyclerView") int position) {
        BarCodeFormatBean data = items.get(position);
        holder.binding.captionText.setText(data.getName());
        // Only the row whose position equals selectedPosition gets the selected colour, and every
        // other row is set back to normal, which matters because holders are reused.
        holder.binding.captionText.setTextColor(ColorUtils.getColor(position == selectedPosition ? R.color.caption_selected : R.color.caption_normal));
        holder.binding.captionText.setOnClickListener(v -> {
            selectedPosition = position;
            if (listener != null) {
                listener.onSelected(data, position);
            }
            // A full rebind is used because both the old and the new selected rows change colour.
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public BarCodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bar_code, parent, false);
        return new BarCodeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return items == null ? 0 : items.size();
    }

    public BarCodeSelectListener listener;

    public void setListener(BarCodeSelectListener listener) {
        this.listener = listener;
    }

    public class BarCodeViewHolder extends RecyclerView.ViewHolder {

        public FrameCaptionBinding binding;

        public BarCodeViewHolder(@NonNull View itemView) {
            super(itemView);

            binding = FrameCaptionBinding.bind(itemView);
        }
    }
}
