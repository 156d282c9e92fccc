/*
 * Binds drafts into RecyclerView preview rows and tracks which drafts are selected while the
 * adapter is in manage mode. Each holder derives a title and a size/time label from the draft's
 * paper data, sizes the preview from the picture's dimensions, and picks a stretched or wrapping
 * container by comparing against the screen-derived itemWidth. In manage mode, row taps toggle
 * membership in the shared selectedDrafts list and report the new count to the SelectionListener.
 * Outside manage mode, taps forward the position to the OnItemActionListener, and the more button
 * goes to that listener in both modes.
 */
package app.draft;

import app.binding3.RadioTabBinding;
import app.listener.OnItemActionListener;
import paperinfo.PaperInfoHelper;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.support.ImageLoader;

import androidx.annotation.NonNull;

import com.obvenex.app.history.bean.DraftBean;
import com.obvenex.core.base.BaseViewHolder2;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.utils.PaperUtils;

import dev.utils.app.ScreenUtils;
import dev.utils.app.SizeUtils;

import java.util.ArrayList;
import java.util.List;
import com.obvenex.app.R;

public class DraftListAdapter extends RecyclerView.Adapter<DraftListAdapter.DraftViewHolder> {
   public List<DraftBean> drafts;
   public final int horizontalSpacing = SizeUtils.dipConvertPx(14.0F);
   public final int largeSpacing = SizeUtils.dipConvertPx(34.0F);
   public final int itemWidth;
   public OnItemActionListener itemClickListener;
   /**
    * Every holder reads this list when binding and toggleSelection edits it, so membership checks
    * rely on DraftBean equality through contains and remove.
    */
   public List<DraftBean> selectedDrafts;
   /**
    * Read at bind time and on each tap; setManage changes only the flag, so rows already on screen
    * keep their old layout and checkbox visibility until they are bound again.
    */
   public boolean manageMode;
   public DraftListAdapter.SelectionListener selectionListener;


   public DraftListAdapter(List<DraftBean> drafts) {
      // Fixed at construction: ScreenUtils.getScreenWidth() less six horizontalSpacing units.
      this.itemWidth = ScreenUtils.getScreenWidth() - this.horizontalSpacing * 6;
      this.drafts = drafts;
      this.selectedDrafts = new ArrayList<>();
   }

   public int getItemCount() {
      return this.drafts.size();
   }

   public void selectAll() {
      // Clearing first stops drafts that are already selected from being added twice.
      this.clearSelection();
      this.selectedDrafts.addAll(this.drafts);
   }

   public void clearSelection() {
      this.selectedDrafts.clear();
   }

   public List<DraftBean> getSelectedDrafts() {
      // Returns the live list, so callers see later selection changes and can alter it directly.
      return this.selectedDrafts;
   }

   public boolean isAllSelected() {
      // Compares only the two sizes, so with no drafts and nothing selected it reports true.
      return this.drafts.size() == this.selectedDrafts.size();
   }

   public boolean isManageMode() {
      return this.manageMode;
   }

   public void onBindViewHolder(@NonNull DraftListAdapter.DraftViewHolder holder, int position) {
      holder.bind(position, this.drafts.get(position));
   }

   @NonNull
   public DraftListAdapter.DraftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      // draft item layout
      return new DraftListAdapter.DraftViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_tab, parent, false));
   }

   public void setSelectionListener(DraftListAdapter.SelectionListener listener) {
      this.selectionListener = listener;
   }

   public void setItemClickListener(OnItemActionListener listener) {
      this.itemClickListener = listener;
   }

   public void setManage(boolean manage) {
      this.manageMode = manage;
   }

   public interface SelectionListener {
      void onSelectionChanged(int count);
   }

   public class DraftViewHolder extends BaseViewHolder2<DraftBean> {
      public RadioTabBinding binding;

      public DraftViewHolder(View itemView) {
         super(itemView);
         this.binding = RadioTabBinding.bind(itemView);
      }

      @Override
      public void onBindData() {
         PaperInfoBean paperInfo = PaperInfoHelper.getPaperInfo(this.data.getPaperBean());
         // The title comes first from a non-empty draft title. For a missing or non-custom paper
         // it falls back to the info name after its first space, and otherwise to the custom paper
         // name. With no space, indexOf gives -1 and the whole name is kept; a name "X Y" shows
         // "Y".
         if(!TextUtils.isEmpty(this.data.getTitle())) {
            this.binding.tabTitle.setText(this.data.getTitle());
         } else if(this.data.getPaperBean() == null || !this.data.getPaperBean().getPaperIsCustom()) {
            if(paperInfo != null) {
               this.binding.tabTitle.setText(paperInfo.getName().substring(paperInfo.getName().indexOf(" ") + 1));
            } else {
               this.binding.tabTitle.setText("");
            }
         } else {
            this.binding.tabTitle.setText(this.data.getPaperBean().getPaperName());
         }

         StringBuilder text;
         // A non-empty list name gets an mm suffix; otherwise PaperUtils formats the size from the
         // paper bean. In both cases the formatted time follows after three spaces.
         if(paperInfo != null && !TextUtils.isEmpty(paperInfo.getListName())) {
            text = new StringBuilder();
            text.append(paperInfo.getListName());
            text.append("mm   ");
            text.append(this.data.getFmtTime());
            this.binding.tabLabel.setText(text.toString());
         } else {
            text = new StringBuilder();
            text.append(PaperUtils.formatPaperSize(this.data.getPaperBean()));
            text.append("   ");
            text.append(this.data.getFmtTime());
            this.binding.tabLabel.setText(text.toString());
         }

         // Hides the title view whenever every branch above left it empty, so a blank line takes
         // no space.
         if(TextUtils.isEmpty(this.binding.tabTitle.getText().toString())) {
            this.binding.tabTitle.setVisibility(View.GONE);
         } else {
            this.binding.tabTitle.setVisibility(View.VISIBLE);
         }

         // scale the preview to a fixed height, keeping the picture's aspect ratio
         int targetHeight = SizeUtils.dipConvertPx(100.0F);
         int width = this.data.getPicBean().getWidth();
         int height = this.data.getPicBean().getHeight();
         // Both sides must exceed 1 for a usable divisor. With targetHeight 300px, an 800x600
         // picture gets 300*800/600 = 400, computed into height and then copied into width, which
         // is the only value used afterwards. Otherwise the width falls back to 200dp.
         if(width > 1 && height > 1) {
            height = targetHeight * width / height;
            width = height;
         } else {
            width = SizeUtils.dipConvertPx(200.0F);
         }

         this.binding.tabImage.getLayoutParams().width = width;
         // wide previews stretch the container (0), narrow ones wrap their content (-2)
         ConstraintLayout.LayoutParams layoutParams;
         boolean wide;
         // With itemWidth 828 and largeSpacing 102px, a 750px preview is wide in manage mode (over
         // 726) but not outside it (under 828).
         if(DraftListAdapter.this.manageMode) {
            // Manage mode leaves largeSpacing less room before a preview counts as wide.
            if(width > DraftListAdapter.this.itemWidth - DraftListAdapter.this.largeSpacing) {
               wide = true;
            } else {
               wide = false;
            }

            layoutParams = (ConstraintLayout.LayoutParams)this.binding.scroll.getLayoutParams();
            byte containerWidth;
            if(wide) {
               containerWidth = 0;
            } else {
               containerWidth = -2;
            }

            layoutParams.width = containerWidth;
            this.binding.tab.setVisibility(View.VISIBLE);
         } else {
            if(width > DraftListAdapter.this.itemWidth) {
               wide = true;
            } else {
               wide = false;
            }

            layoutParams = (ConstraintLayout.LayoutParams)this.binding.scroll.getLayoutParams();
            byte containerWidth;
            if(wide) {
               containerWidth = 0;
            } else {
               containerWidth = -2;
            }

            layoutParams.width = containerWidth;
            // Outside manage mode the checkbox is removed from the layout, and the full itemWidth
            // decides whether the preview is wide.
            this.binding.tab.setVisibility(View.GONE);
         }

         // The checkbox is set from the selection on every bind, so a recycled holder does not
         // keep an earlier row's checked state.
         this.binding.tab.setChecked(DraftListAdapter.this.selectedDrafts.contains(this.data));
         ImageLoader.loadImage(this.data.getPicBean().getPic(), this.binding.tabImage);
         // Passes the button view and this holder's position; nothing happens while no
         // itemClickListener is set.
         this.binding.add.setOnClickListener(view -> {
            if(DraftListAdapter.this.itemClickListener != null) {
               DraftListAdapter.this.itemClickListener.onMoreClick(DraftViewHolder.this.binding.add, DraftViewHolder.this.position);
            }

         });
         // A tap on either the content area or the checkbox container runs the same toggle.
         this.binding.content.setOnClickListener(view -> this.toggleSelection());
         this.binding.tabContainer.setOnClickListener(view -> this.toggleSelection());
      }

      /**
       * In manage mode the checkbox's current state decides between add and remove, and the new
       * selection size is then reported. Outside manage mode the tap becomes an item click by
       * position.
       */
      public final void toggleSelection() {
         if(DraftListAdapter.this.manageMode) {
            boolean wasChecked = this.binding.tab.isChecked();
            this.binding.tab.setChecked(!wasChecked);
            if(!wasChecked) {
               DraftListAdapter.this.selectedDrafts.add(this.data);
            } else {
               DraftListAdapter.this.selectedDrafts.remove(this.data);
            }

            if(DraftListAdapter.this.selectionListener != null) {
               DraftListAdapter.this.selectionListener.onSelectionChanged(DraftListAdapter.this.selectedDrafts.size());
            }
         } else if(DraftListAdapter.this.itemClickListener != null) {
            DraftListAdapter.this.itemClickListener.onItemClick(this.position);
         }

      }
   }
}
