/*
 * Shows a row of paper type names with one highlighted, and reports taps so the caller can show
 * that type's items. selectedPosition marks the highlighted index and starts at 0. Binding gives
 * the selected row its own text color and background and leaves the other rows transparent. A
 * throttled tap on a different row passes that type's items and index to the listener, then moves
 * the selection and rebinds all rows. setData and setSelectedPosition only change fields, so the
 * caller must notify.
 */
package paper.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.PaperTypeAdapterBinding;

import app.support.ColorUtils;

import app.ui.ViewClicks;

import androidx.annotation.NonNull;

import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.bean.PaperTypeBean;
import com.obvenex.printer.R;

import java.util.List;

public class PaperTypeAdapter extends RecyclerView.Adapter<PaperTypeAdapter.PaperTypeViewHolder> {
    public List<PaperTypeBean> paperTypes;
    /**
     * This is an index into paperTypes, and it is not adjusted when setData replaces the list.
     */
    public int selectedPosition = 0;
    public OnPaperTypeSelectListener listener;

    public PaperTypeAdapter(List<PaperTypeBean> paperTypes) {
        this.paperTypes = paperTypes;
    }

    /**
     * True while the first type is selected, including right after construction.
     */
    public boolean isAtFirst() {
        return selectedPosition == 0;
    }

    @Override
    public void onBindViewHolder(@NonNull PaperTypeViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (position == selectedPosition) {
            holder.binding.tvName.setTextColor(ColorUtils.getColor(R.color.color_ffb300));
            // The text background is transparent in both branches; only the text color and root
            // background differ.
            holder.binding.tvName.setBackgroundColor(Color.TRANSPARENT);
            holder.binding.root.setBackgroundResource(R.drawable.bg_paper_type_sel);
        } else {
            holder.binding.tvName.setTextColor(ColorUtils.getColor(R.color.color_222222));
            holder.binding.tvName.setBackgroundColor(Color.TRANSPARENT);
            holder.binding.root.setBackgroundColor(Color.TRANSPARENT);
        }
        holder.binding.tvName.setText(paperTypes.get(position).getName());
        // Taps are throttled with a window of 2000 passed to ViewClicks.throttleClick. A tap on
        // the selected row does nothing, and without a listener the selection never moves.
        ViewClicks.throttleClick(holder.binding.root, 2000, v -> {
            if (listener != null && selectedPosition != position) {
                // The listener runs before selectedPosition changes, so inside onTypeSelect both
                // isAtFirst and selectedPosition still describe the previous type.
                listener.onTypeSelect(paperTypes.get(position).getItems(), position);
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public PaperTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PaperTypeViewHolder(
                LayoutInflater.from(parent.getContext())
                .inflate(R.layout.paper_type_adapter, parent, false));
    }

    /**
     * Only swaps the list and does not reset selectedPosition or notify.
     */
    public void setData(List<PaperTypeBean> list) {
        paperTypes = list;
    }

    @Override
    public int getItemCount() {
        return paperTypes == null ? 0 : paperTypes.size();
    }

    public static class PaperTypeViewHolder extends RecyclerView.ViewHolder {

        public PaperTypeAdapterBinding binding;

        public PaperTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = PaperTypeAdapterBinding.bind(itemView);
        }
    }

    public void setListener(OnPaperTypeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * No bounds check and no notify; the caller refreshes the rows.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public interface OnPaperTypeSelectListener {
        void onTypeSelect(List<PaperInfoBean> list, int position);
    }
}
