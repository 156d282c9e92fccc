/*
 * Shows help entries in a vertical list backed by a fragment-scoped FeedbackAttachmentViewModel.
 * initView builds the adapter over the questions list. initData observes the view model and then
 * calls loadQuestions, which subclasses override to request a different entry type.
 */
package app.feedback2;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding3.RecyclerBinding;
import app.feedback.viewmodel.FeedbackAttachmentViewModel;

import com.obvenex.app.feedback.bean.FeedbackQuestionBean;
import com.obvenex.core.base.BaseFragment;

import feedback.FeedbackQuestionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Help-centre tab: the written answers (help/getlists, type "text") for the current printer type.
 * A row opens its page in /app/common_web.
 */
public class FeedbackQuestionFragment extends BaseFragment {

    public RecyclerBinding binding;
    public FeedbackAttachmentViewModel viewModel;
    public List<FeedbackQuestionBean> questions = new ArrayList<>();
    public FeedbackQuestionAdapter adapter;

    public static FeedbackQuestionFragment newInstance() {
        return new FeedbackQuestionFragment();
    }

    @Override
    public View viewBinding() {
        binding = RecyclerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // The adapter is given the same list the observer refills, so initView must run before any
        // result arrives.
        adapter = new FeedbackQuestionAdapter(questions);
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.list.setAdapter(adapter);
    }

    @Override
    public void initData() {
        viewModel = new ViewModelProvider(this).get(FeedbackAttachmentViewModel.class);
        // The view model posts the text and the pdf entries to the same list. A failed load
        // (null data) keeps the rows already shown.
        viewModel.getTextQuestions().observe(getViewLifecycleOwner(), result -> {
            // Because the observer is tied to the view lifecycle, it stops with the view and gets
            // the latest value again when a new view observes.
            if (result != null && result.getData() != null) {
                // An empty list clears the rows; the list is refilled in place rather than
                // replaced.
                questions.clear();
                questions.addAll(result.getData());
                adapter.notifyDataSetChanged();
            }
        });
        loadQuestions();
    }

    /** Asks for this tab's entries. */
    public void loadQuestions() {
        viewModel.loadTextQuestions();
    }
}
