/*
 * Strip of pages in which each item is a page index, shown as "n/total" with an image supplied by
 * the listener. In normal mode a tap reports the item's adapter position. In manage mode a tap
 * toggles the item in selectedItems and reports the new count. selectedIndex marks the current
 * page with a highlight.
 */
package app.ui2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PageAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

  /**
   * Compared with item values, not with adapter positions.
   */
  public int selectedIndex = 0;
  public List<Integer> items;
  public List<Integer> selectedItems;
  public boolean manageMode;
  public PageListener listener;

  public PageAdapter(@Nullable List<Integer> items) {
    super(R.layout.item_page, items);

    this.items = items;
    this.selectedItems = new ArrayList<>();
  }

  public void selectAll() {
    clearSelection();
    // Cleared first so that no value appears twice.
    this.selectedItems.addAll(items);
  }

  public void clearSelection() {
    this.selectedItems.clear();
  }

  public final void onItemChecked(Integer position, CheckBox checkBox) {
    if (manageMode) {
      // The checked state is derived from list membership, not from the box's own toggle, so a
      // click on the checkbox itself still ends consistent; for example, item 3 absent becomes
      // checked, is added, and the count is reported.
      checkBox.setChecked(!(selectedItems.indexOf(position) >= 0));
      if (checkBox.isChecked()) {
        selectedItems.add(position);
      } else {
        // An Integer argument selects List.remove(Object), so the value 3 is removed, not the
        // element at index 3.
        selectedItems.remove(position);
      }

      if (listener != null) {
        listener.onSelectedCountChanged(selectedItems.size());
      }
    } else {
      if (listener != null) {
        // getItemPosition maps the page value to its index in the adapter data.
        listener.onClickPosition(getItemPosition(position));
      }
    }
  }

  public void setIndex(int index) {
    this.selectedIndex = index;
  }

  public void setManage(boolean v) {
    this.manageMode = v;
  }

  @Override
  public void convert(@NonNull BaseViewHolder holder, Integer item) {
    TextView textView = holder.getView(R.id.page_text);
    LinearLayout mainLayout = holder.getView(R.id.main_layout);
    FrameLayout selectedLayout = holder.getView(R.id.selected_layout);

    // For example, item 0 in a list of five shows "1/5".
    textView.setText((item + 1) + "/" + getData().size());

    CheckBox checkBox = holder.getView(R.id.checkbox);
    if (manageMode) {
      checkBox.setVisibility(View.VISIBLE);
      checkBox.setChecked(selectedItems.contains(item));
    } else {
      checkBox.setVisibility(View.GONE);
    }

    ImageView imageView = holder.getView(R.id.image_view);
    if (listener != null) {
      listener.onBindImage(imageView, item);
    }

    if (selectedIndex == item) {
      selectedLayout.setBackgroundResource(R.drawable.bg_page_selected);
      textView.setTextColor(textView.getResources().getColor(R.color.text_highlight));
    } else {
      selectedLayout.setBackgroundResource(0);
      textView.setTextColor(textView.getResources().getColor(R.color.page_text_normal));
    }

    checkBox.setOnClickListener(v -> {
      onItemChecked(item, checkBox);
    });
    mainLayout.setOnClickListener(v -> {
      onItemChecked(item, checkBox);
    });
  }

  public List<Integer> getSelectedItems() {
    return selectedItems;
  }

  public boolean isAllSelected() {
    // Compares sizes only.
    return items.size() == selectedItems.size();
  }

  public boolean isManageMode() {
    return manageMode;
  }

  public interface PageListener {
    void onBindImage(ImageView imageView, int position);

    void onSelectedCountChanged(int count);

    void onClickPosition(int position);
  }

  public void setListener(PageListener listener) {
    this.listener = listener;
  }
}
