/*
 * Lists feedback question titles in a RecyclerView, and tapping a row opens the common web route
 * with that question's URL. No context is passed in: onCreateViewHolder takes it from the parent,
 * so the field stays null until the first row is created. The adapter holds the caller's list
 * rather than a copy.
 */
package feedback;

import common.CollectionUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.obvenex.app.R;
import com.obvenex.app.feedback.bean.FeedbackQuestionBean;
import com.obvenex.core.base.BaseViewHolder2;

import router.Router;

import java.util.List;

/**
 * detail：Feedback question adapter
 */

public class FeedbackQuestionAdapter extends RecyclerView.Adapter<FeedbackQuestionAdapter.FeedbackQuestionViewHolder> {
    public List<FeedbackQuestionBean> questions;
    public Context context;

    public FeedbackQuestionAdapter(List<FeedbackQuestionBean> list) {
        this.questions = list;
    }

    @NonNull
    @Override
    public FeedbackQuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row creation overwrites this with the parent's context.
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.adapter_feedback_question_item, parent, false);
        return new FeedbackQuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FeedbackQuestionViewHolder holder, int position) {
        holder.bind(position, questions.get(position));
    }

    @Override
    public int getItemCount() {
        // Returns 0 whenever CollectionUtils.isEmpty reports the list empty, so onBindViewHolder
        // is never asked for a row from it.
        if (CollectionUtils.isEmpty(questions)) return 0;
        return questions.size();
    }

    public class FeedbackQuestionViewHolder extends BaseViewHolder2<FeedbackQuestionBean> {
        public TextView titleView;

        public FeedbackQuestionViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView() {
            // Uses itemView.findViewById directly instead of the findView helper the other holders
            // use.
            titleView = itemView.findViewById(R.id.question_title);
        }

        @Override
        public void onBindData() {
            titleView.setText(data.getTitle());
        }

        @Override
        public void initListener() {
            FeedbackQuestionViewHolder holder = this;
            itemView.setOnClickListener(v -> {
                // Navigation uses the holder's own context, not the adapter's field.
                Router.build("/app/common_web")
                    .withString("url", holder.data.getUrl())
                    .navigation(holder.getContext());
            });
        }
    }
}
