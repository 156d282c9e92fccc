/*
 * Lists templates in a RecyclerView with a browse mode and a manage mode for multi-select.
 * onBindViewHolder sizes each preview from its picture's aspect ratio and the current printer
 * type, then sets the favourite icon, text and check state. It also wires clicks: in manage mode a
 * body click toggles the template in selectedTemplates and reports the count to selectionListener.
 * Otherwise a body click hands the template's draft to draftClickListener, and the left icon goes
 * to itemClickListener. setManage, selectAll and clearSelection only change state, so callers
 * follow them with refreshItems to redraw.
 */
package adapter;

import app.binding3.RadioImageItemBinding;

import text.TextLayoutUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import app.ui.ViewClicks;

import com.obvenex.app.history.bean.DraftBean;
import com.obvenex.app.template.bean.TemplateBean;
import com.obvenex.paper.utils.PaperUtils;

import dev.utils.app.SizeUtils;

import app.support.FileUtils;
import app.support.ImageLoader;

import app.printer.PrinterUtils;

import java.util.ArrayList;
import java.util.List;
import com.obvenex.app.R;

public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder> {

    /**
     * getItemCount treats null as an empty list.
     */
    public List<TemplateBean> templates;
    /**
     * Read both at bind time and inside click handlers, so a click uses the mode current when it
     * happens.
     */
    public boolean manageMode;
    public Context context;
    /**
     * Shared by bind, the click handlers and the selection methods; contains and remove rely on
     * TemplateBean equality. It starts empty.
     */
    public List<TemplateBean> selectedTemplates;
    /**
     * Only its nullness matters here: the first item view is recorded only while it is null.
     */
    public String filterKeyword;
    public OnSelectionChangedListener selectionListener;
    public OnTemplateClickListener itemClickListener;
    public OnDraftClickListener draftClickListener;
    /**
     * Set to true once and never cleared, so firstItemView keeps the first qualifying holder's
     * image view.
     */
    public Boolean firstItemLaidOut = false;
    public View firstItemView = null; // 存储首个item的引用

    public TemplateAdapter(Context context, List<TemplateBean> templates, String filterKeyword) {
        this.templates = templates;
        this.filterKeyword = filterKeyword;
        this.context = context;
        this.selectedTemplates = new ArrayList<>();
    }

    /**
     * Clearing first keeps the list free of duplicates. selectionListener is not told of this
     * change.
     */
    public void selectAll() {
        clearSelection();
        selectedTemplates.addAll(templates);
    }

    public void clearSelection() {
        selectedTemplates.clear();
    }

    public List<TemplateBean> getSelectedTemplates() {
        return selectedTemplates;
    }

    @Override
    public int getItemCount() {
        if (templates == null)
            return 0;
        return templates.size();
    }

    /**
     * Compares counts only, so an empty list with no selection counts as all selected.
     */
    public boolean isAllSelected() {
        return templates.size() == selectedTemplates.size();
    }

    public boolean isManageMode() {
        return manageMode;
    }

    @Override
    public void onBindViewHolder(@NonNull TemplateViewHolder holder, int position) {
        final TemplateBean template = templates.get(position);

        int printerType = PrinterUtils.getCurrentPrinterTypeValue();
        int height = 0;
        int width = 0;
        // Float division, so a zero side gives infinity or NaN here instead of throwing.
        float ratio = (template.getDraftsDto().getPicBean().getHeight() * 1.0f / template.getDraftsDto().getPicBean().getWidth());
        float ratio2 = (template.getDraftsDto().getPicBean().getWidth() * 1.0f / template.getDraftsDto().getPicBean().getHeight());
        // Printer type 1 sizes by width: SizeUtils.dipConvertPx(160.0F) when the picture is wider than tall, else
        // SizeUtils.dipConvertPx(120.0F). Other types use a fixed width only when wider than 2:1, else a fixed
        // height of SizeUtils.dipConvertPx(110.0F). For 400x200, ratio2 is exactly 2.0, so the height is fixed and
        // the width is twice it.
        if (printerType == 1) {
            // For 400x200 under type 1, ratio is 0.5, so width is dipConvertPx(160.0F); at 480 px
            // the height is 240. For 600x200 under another type, ratio2 is 3, so width is
            // dipConvertPx(260.0F) and height is a third of it.
            if (ratio < 1.0f) {
                width = SizeUtils.dipConvertPx(160.0F);
            } else {
                width = SizeUtils.dipConvertPx(120.0F);
            }
            height = (int) (width * ratio);
        } else {
            if (ratio2 > 2.0f) {
                width = SizeUtils.dipConvertPx(260.0F);
                height = (int) (width * ratio);
            } else {
                height = SizeUtils.dipConvertPx(110.0F);
                width = (int) (height * ratio2);
            }
        }
        TemplateViewHolder.getBinding(holder).iconRight.getLayoutParams().height = height;
        TemplateViewHolder.getBinding(holder).iconRight.getLayoutParams().width = width;
        TemplateViewHolder.getBinding(holder).subtitleText.setText(template.getContent());
        ImageLoader.loadImage(template.getPic(), TemplateViewHolder.getBinding(holder).iconRight);
        TemplateViewHolder.getBinding(holder).titleText.setText(PaperUtils.formatPaperSize(template.getDraftsDto().getPaperBean()));
        boolean isHighlighted = template.isCollection();

        TemplateViewHolder.getBinding(holder).iconLeft.setImageResource(
                isHighlighted ? R.mipmap.ic_collect_on : R.mipmap.ic_collect_off);
        if (isManageMode()) {
            TemplateViewHolder.getBinding(holder).selectButton.setVisibility(View.VISIBLE);
            TemplateViewHolder.getBinding(holder).iconLeft.setVisibility(View.GONE);
        } else {
            TemplateViewHolder.getBinding(holder).selectButton.setVisibility(View.GONE);
            TemplateViewHolder.getBinding(holder).iconLeft.setVisibility(View.VISIBLE);
        }
        // Set on every bind because holders are recycled and may still show an earlier item's
        // check state.
        if (selectedTemplates.contains(template)) {
            TemplateViewHolder.getBinding(holder).selectButton.setChecked(true);
        } else {
            TemplateViewHolder.getBinding(holder).selectButton.setChecked(false);
        }
        TemplateViewHolder.getBinding(holder).contentLayout.setOnClickListener(v -> {
            if (manageMode) {
                // The button's state decides whether to add or remove, so it must match
                // selectedTemplates; the bind above keeps the two in step.
                boolean wasChecked = TemplateViewHolder.getBinding(holder).selectButton.isChecked();
                TemplateViewHolder.getBinding(holder).selectButton.setChecked(!wasChecked);
                if (!wasChecked) {
                    selectedTemplates.add(template);
                } else {
                    selectedTemplates.remove(template);
                }

                if (selectionListener != null) {
                    // Reports the new count after the add or remove.
                    selectionListener.onSelectionChanged(selectedTemplates.size());
                }
            } else {
                if (draftClickListener != null) {
                    draftClickListener.onDraftClick(template.getDraftsDto());
                }
            }
        });

        // The left icon hands the whole template to itemClickListener, unlike the body click,
        // which passes only its draft.
        ViewClicks.throttleClick(TemplateViewHolder.getBinding(holder).iconLeft, 2000, v -> {
            if (itemClickListener != null) {
                itemClickListener.onTemplateClick(template);
            }
        });

        // Manage mode both hides the icon and makes it unclickable.
        TemplateViewHolder.getBinding(holder).iconLeft.setClickable(!isManageMode());

        // Reads the draft's data on each bind; the centre icon shows only when that data is not
        // empty.
        if (FileUtils.isEmpty(TextLayoutUtils.readData(template.getDraftsDto().getDataUrl()))) {
            TemplateViewHolder.getBinding(holder).iconCenter.setVisibility(View.GONE);
        } else {
            TemplateViewHolder.getBinding(holder).iconCenter.setVisibility(View.VISIBLE);
        }
        // Recorded only with no filter, only for position 0, and only once.
        if (filterKeyword == null && position == 0 && !firstItemLaidOut) {
            // 记录首个item的图片视图
            firstItemLaidOut = true;
            firstItemView = TemplateViewHolder.getBinding(holder).iconRight;
        }

    }

    @NonNull
    @Override
    public TemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TemplateViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_template, parent, false));
    }

    public class TemplateViewHolder extends RecyclerView.ViewHolder {

        public RadioImageItemBinding binding;

        public TemplateViewHolder(@NonNull View itemView) {
            super(itemView);
            // 初始化ViewBinding
            binding = RadioImageItemBinding.bind(itemView);
        }

        public static RadioImageItemBinding getBinding(TemplateViewHolder holder) {
            return holder.binding;
        }
    }

    public void refreshItems() {
        // Rebinds every position so mode and selection changes show; it adds and removes no items.
        notifyItemRangeChanged(0, templates.size());
    }

    // 接口定义
    public interface OnSelectionChangedListener {
        void onSelectionChanged(int selectedCount);
    }

    public interface OnTemplateClickListener {
        void onTemplateClick(TemplateBean template);
    }

    // 设置监听器
    public void setSelectionListener(OnSelectionChangedListener listener) {
        this.selectionListener = listener;
    }

    public void setItemClickListener(OnTemplateClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setDraftClickListener(OnDraftClickListener listener) {
        this.draftClickListener = listener;
    }

    public void setManage(boolean manage) {
        // Only stores the flag; views change on the next bind.
        this.manageMode = manage;
    }

    public interface OnDraftClickListener {
        /**
         * Receives template.getDraftsDto(), not the template itself.
         */
        void onDraftClick(DraftBean template);
    }
}
