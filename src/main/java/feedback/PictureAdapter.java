/*
 * Shows picture paths in a RecyclerView, with the literal string "add" kept at the end as an entry
 * that renders an add button instead of an image. appendItems and replaceItems keep one "add"
 * entry last. remove deletes a real picture and puts "add" back when fewer than 9 entries remain.
 * getRealCount excludes the "add" entry. Holders hide the delete button when deletable is false
 * and hide every row at position 3 or later. Taps on the add button or on a picture go to
 * addListener, and deletes go to removeListener, each with the holder and its position.
 */
package feedback;

import common.CollectionUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.obvenex.app.R;
import com.obvenex.core.base.BaseViewHolder2;
import com.obvenex.core.base.OnItemClickListener;

import dev.utils.app.SizeUtils;

import app.support.ImageLoader;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * detail： List Picture Adapter
 */
public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureViewHolder> {
    public List<String> items;
    public Context context;
    public boolean deletable = true;
    public OnItemClickListener addListener;
    public OnItemClickListener removeListener;

    public PictureAdapter(Context context, List<String> list) {
        this.items = list;
        this.context = context;
    }

    public void appendItems(List<String> items) {
        // The "add" entry is taken out first so new paths go in front of it, e.g. ["a","add"] plus
        // ["b"] gives ["a","b","add"].
        if (!CollectionUtils.isEmpty(this.items)) {
            this.items.remove("add");
        }
        if (!CollectionUtils.isEmpty(items)) {
            this.items.addAll(items);
        }
        if (!this.items.contains("add")) {
            this.items.add("add");
        }
        this.notifyDataSetChanged();
    }

    public void replaceItems(List<String> items) {
        // Clearing first and reusing appendItems leaves ["add"] when the new list is empty.
        this.items.clear();
        appendItems(items);
    }

    @NonNull
    @Override
    public PictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With no parent passed, layout_* attributes on the item's root are not resolved against
        // the RecyclerView.
        View root = LayoutInflater.from(context).inflate(R.layout.adapter_feedback_create_list_item, null);
        return new PictureViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull PictureViewHolder holder, int position) {
        holder.bind(position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Excludes the "add" entry, e.g. ["a","b","add"] gives 2.
     */
    public int getRealCount() {
        int realCount = 0;
        if (!items.contains("add")) {
            realCount = items.size();
        } else {
            realCount = items.size() - 1;
        }
        return realCount;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public void setAddListener(OnItemClickListener addListener) {
        this.addListener = addListener;
    }

    public void setRemoveListener(OnItemClickListener removeListener) {
        this.removeListener = removeListener;
    }

    public void remove(int position) {
        // Only real pictures can be removed: with ["a","b","add"], remove(2) is ignored because
        // getRealCount() is 2.
        if (position > -1 && position < getRealCount()) {
            if (!CollectionUtils.isEmpty(items)) {
                items.remove(position);
            }
            // Restores the "add" entry when removing from a full list, e.g. 9 pictures and no
            // "add", minus one, gives 8 pictures followed by "add".
            if (getItemCount() < 9) {
                if (!items.contains("add")) {
                    items.add("add");
                }
            }
            notifyDataSetChanged();
        }
    }

    public class PictureViewHolder extends BaseViewHolder2<String> {
        public ImageView deleteButton;
        public ImageView imageView;
        public ImageView addButton;
        public ConstraintLayout contentLayout;

        public PictureViewHolder(@NonNull View itemView){
            super(itemView);
        }

        @Override
        public void initView() {
            deleteButton = (ImageView) findView(R.id.delete);
            imageView = (ImageView) findView(R.id.item_feedback_picture);
            addButton = (ImageView) findView(R.id.add);
            contentLayout = (ConstraintLayout) findView(R.id.layer_content);

            // Nothing in this holder makes the button visible again, so a hidden delete button
            // stays hidden.
            if (!deletable) {
                deleteButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBindData() {
            super.onBindData();

            if ("add".equals(data)) {
                contentLayout.setVisibility(View.GONE);
                addButton.setVisibility(View.VISIBLE);
            } else {
                contentLayout.setVisibility(View.VISIBLE);
                addButton.setVisibility(View.GONE);
                ImageLoader.loadCornerImage(data, SizeUtils.dipConvertPx(4f),
                    RoundedCornersTransformation.CornerType.ALL, imageView);
            }

            // Only the first three entries show, including "add": with ["a","b","c","add"] the add
            // entry sits at 3 and is hidden.
            if (position >= 3) {
                itemView.setVisibility(View.GONE);
            } else {
                itemView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void initListener() {
            PictureViewHolder holder = this;
            addButton.setOnClickListener(v -> {
                if (CollectionUtils.isNotNull(addListener)) {
                    addListener.onItemClick(holder, holder.position);
                }
            });

            // A tap on an existing picture also reaches addListener; the listener can tell the two
            // cases apart by comparing the position with getRealCount().
            contentLayout.setOnClickListener(v -> {
                if (CollectionUtils.isNotNull(addListener)) {
                    addListener.onItemClick(holder, holder.position);
                }
            });

            deleteButton.setOnClickListener(v -> {
                // The entry is already gone from items when removeListener is called.
                remove(holder.position);
                if (CollectionUtils.isNotNull(removeListener)) {
                    removeListener.onItemClick(holder, holder.position);
                }
            });
        }
    }
}
