/*
 * Shows a list of strings in a RecyclerView, one label per row, and reports the text of a tapped
 * row to an optional OnStringClickListener. Rows are inflated from the item_string layout. Each
 * bind sets the label and reassigns the click handler on the row body.
 */
package app.draft;

import app.binding3.TextItemBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.obvenex.core.base.BaseViewHolder2;

import java.util.List;
import com.obvenex.app.R;

public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.StringViewHolder> {
   public List<String> items;
   public StringListAdapter.OnStringClickListener listener;


   public StringListAdapter(List<String> items) {
      this.items = items;
   }

   public int getItemCount() {
      return this.items.size();
   }

   public void onBindViewHolder(@NonNull StringListAdapter.StringViewHolder holder, int position) {
      holder.bind(position, this.items.get(position));
   }

   @NonNull
   public StringListAdapter.StringViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      // text item layout
      return new StringListAdapter.StringViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_string, parent, false));
   }

   /**
    * Only swaps the list reference and sends no change notification, so visible rows keep their
    * old text until the adapter is told to refresh.
    */
   public void setItems(List<String> items) {
      this.items = items;
   }

   public void setListener(StringListAdapter.OnStringClickListener listener) {
      this.listener = listener;
   }

   public interface OnStringClickListener {
      void onStringClick(String text);
   }

   public class StringViewHolder extends BaseViewHolder2<String> {
      public TextItemBinding binding;

      public StringViewHolder(View itemView) {
         super(itemView);
         this.binding = TextItemBinding.bind(itemView);
      }

      @Override
      public void onBindData() {
         this.binding.label.setText(this.data);
         // The tap sends the string held by this holder when it is tapped; without a listener the
         // tap is ignored.
         this.binding.body.setOnClickListener(view -> {
            if(StringListAdapter.this.listener != null) {
               StringListAdapter.this.listener.onStringClick(this.data);
            }

         });
      }
   }
}
