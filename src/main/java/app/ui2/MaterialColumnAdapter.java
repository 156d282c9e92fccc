/*
 * List of material categories in which one category, matched by id, is highlighted. setColumns
 * preselects the first category. A tap stores the tapped id, sends its position to the listener
 * and rebinds all rows so the highlight moves.
 */
package app.ui2;

import app.binding3.FrameImageBinding;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.obvenex.app.main.bean.MaterialColumn;

import app.support.ImageLoader;

import app.listener.ColumnSelectListener;

import java.util.List;

public class MaterialColumnAdapter extends RecyclerView.Adapter<MaterialColumnAdapter.ColumnViewHolder> {

    public List<MaterialColumn> columns;

    public String selectedId;

    @Override
    public void onBindViewHolder(@NonNull ColumnViewHolder holder, int position) {

        MaterialColumn column = columns.get(position);

        // The nearby category uses a bundled icon instead of a remote one.
        if (TextUtils.equals(column.getId(), "MATERIAL_ID_NEAR")) {
            holder.binding.image.setImageResource(R.mipmap.ic_material_nearby);
        } else {
            ImageLoader.loadImage(column.getIcon(), holder.binding.image);
        }

        // A null selectedId leaves every row unhighlighted.
        if (selectedId != null && selectedId.equals(column.getId())) {
            holder.binding.container.setBackgroundResource(R.drawable.bg_column_selected);
        } else {
            holder.binding.container.setBackgroundColor(Color.WHITE);
        }

        holder.itemView.setOnClickListener(v -> {
            selectedId = column.getId();

            if (listener != null) {
                // The listener receives the position, not the id.
                listener.onColumnSelected(position);
            }

            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public ColumnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material_column, parent, false);
        return new ColumnViewHolder(view);
    }

    public void setColumns(List<MaterialColumn> columns) {
        this.columns = columns;

        // An empty or null list keeps the previous selectedId, and no rebind is triggered here.
        if (this.columns != null && this.columns.size() > 0) {
            this.selectedId = this.columns.get(0).getId();
        }
    }

    public void setSelectedId(String selectedId) {
        // Null is ignored, so the current selection stays.
        if (selectedId != null) {
            this.selectedId = selectedId;
        }
    }

    @Override
    public int getItemCount() {
        return columns == null ? 0 : columns.size();
    }

    public class ColumnViewHolder extends RecyclerView.ViewHolder {

        public FrameImageBinding binding;

        public ColumnViewHolder(@NonNull View itemView) {
            super(itemView);

            binding = FrameImageBinding.bind(itemView);
        }
    }

    public ColumnSelectListener listener;

    public void setListener(ColumnSelectListener listener) {
        this.listener = listener;
    }
}
