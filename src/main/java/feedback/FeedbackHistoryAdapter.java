/*
 * Shows feedback history entries in a RecyclerView, one row per bean in the caller's list. The
 * holder fills the printer type, question type, content and creation time, and shows or hides the
 * unread dot. Tapping a row marks the bean read, opens the history detail route with the bean
 * serialized to JSON under "history_detail", and then refreshes every row. The adapter holds the
 * caller's list itself rather than a copy, so the caller must notify the adapter after changing
 * it. The constructor's context is used for inflation, string resources and navigation.
 */
package feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.obvenex.app.R;
import com.obvenex.app.feedback.bean.FeedbackHistoryBean;
import com.obvenex.core.base.BaseViewHolder2;

import app.support.JsonUtils;

import router.Router;

import java.util.List;
import java.util.Locale;

/**
 * detail：Feedback list adapter
 */
public class FeedbackHistoryAdapter extends RecyclerView.Adapter<FeedbackHistoryAdapter.FeedbackHistoryViewHolder>{
    public Context context;
    public List<FeedbackHistoryBean> items;

    public FeedbackHistoryAdapter(Context context, List<FeedbackHistoryBean> list) {
        this.context = context;
        this.items = list;
    }

    @NonNull
    @Override
    public FeedbackHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params, and attachToRoot is false because RecyclerView
        // attaches the row itself.
        View root = LayoutInflater.from(context).inflate(R.layout.adapter_feedback_history_item, parent, false);
        return new FeedbackHistoryViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull FeedbackHistoryViewHolder holder, int position) {
        // The holder reads this bean as data in onBindData and in its click handler.
        holder.bind(position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class FeedbackHistoryViewHolder extends BaseViewHolder2<FeedbackHistoryBean> {
        public TextView printerTypeView;
        public TextView qtypeView;
        public TextView contentView;
        public TextView timeView;
        public View readIndicator;

        public FeedbackHistoryViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView() {
            printerTypeView = (TextView) findView(R.id.feedback_history_item_printer_type);
            qtypeView = (TextView) findView(R.id.feedback_history_item_question_type);
            contentView = (TextView) findView(R.id.feedback_history_item_content);
            timeView = (TextView) findView(R.id.feedback_history_item_time);
            readIndicator = findView(R.id.feedback_history_new);
        }

        @Override
        public void onBindData() {
            // The dot shows only when isRead() is false. The click handler sets it with
            // setIsRead(1).
            readIndicator.setVisibility(data.isRead() ? View.GONE : View.VISIBLE);
            // The format string gets two leading spaces before the value, and Locale.ENGLISH keeps
            // the formatting the same on every device locale.
            printerTypeView.setText( String.format(Locale.ENGLISH, context.getResources().getString(R.string.feedback_history_item_printer_type_format),
                    "  " + data.getPrinterType()));
            qtypeView.setText( String.format(Locale.ENGLISH, context.getResources().getString(R.string.feedback_history_item_question_type_format),
                    "  " + data.getQtypeName()));
            contentView.setText(data.getContent());
            timeView.setText(data.getCreateTime());
        }

        @Override
        public void initListener() {
            FeedbackHistoryViewHolder holder = this;
            itemView.setOnClickListener(v -> {
                // The bean is marked read before serializing, so the detail page gets the entry
                // already read; this changes the bean inside items.
                holder.data.setIsRead(1);
                Router.build("/app/feedback_history_detail")
                    .withString("history_detail", JsonUtils.toJson(holder.data))
                    .navigation(context);
                // Every row is rebound, not only the tapped one, so the dot on the tapped row is
                // hidden on the next layout.
                notifyDataSetChanged();
            });
        }
    }
}
