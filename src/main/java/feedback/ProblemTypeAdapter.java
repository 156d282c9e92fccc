/*
 * Shows feedback problem types as tags in a FlowLayout and tracks a multiple selection by
 * position. toggleSelection adds or removes a position, records it as the last one touched and
 * then calls the inherited e(). getView builds a new tag view on each call and styles it green
 * with white text when its position is selected, or white with gray text otherwise.
 * getSelectedPositions returns the live list, not a copy.
 */
package feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obvenex.app.R;
import com.obvenex.app.feedback.bean.FeedbackProblemTypeBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * detail：Feedback problem type adapter
 */
public class ProblemTypeAdapter extends TagAdapter<FeedbackProblemTypeBean> {
    public Context context;
    public List<FeedbackProblemTypeBean> items;
    public int selectedPosition;
    public List<Integer> selectedPositions = new ArrayList<>();

    public ProblemTypeAdapter(List<FeedbackProblemTypeBean> list, Context context){
        super(list);
        this.context = context;
        this.items = list;
    }

    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    @Override
    public View getView(FlowLayout parent, int position, FeedbackProblemTypeBean bean){
        // A new view is inflated on every call; none is reused.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_feedback_problem_type_item, parent, false);
        TextView textView = view.findViewById(R.id.item_feedback_type_desc);
        textView.setText(bean.getDesc());

        if (selectedPositions.contains(position)) {
            textView.setBackground(context.getResources().getDrawable(R.drawable.button_round_green_solid));
            textView.setTextColor(context.getResources().getColor(R.color.colorWhite));
        } else {
            textView.setBackground(context.getResources().getDrawable(R.drawable.button_round_white_solid));
            textView.setTextColor(context.getResources().getColor(R.color.gray_47));
        }

        return view;
    }

    public void toggleSelection(int position) {
        // Holds the last position toggled, whether the toggle selected or deselected it.
        this.selectedPosition = position;
        if (selectedPositions.contains(position)) {
            // Removing by index avoids List.remove(int) treating the position as an index: with
            // [5] selected, toggling 5 removes index 0, not index 5.
            int index = selectedPositions.indexOf(position);
            if (index >= 0) {
                selectedPositions.remove(index);
            }
        } else {
            selectedPositions.add(position);
        }

        this.e();
    }
}
