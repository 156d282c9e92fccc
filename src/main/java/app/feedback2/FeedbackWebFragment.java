/*
 * Only the request changes; the list, adapter and observer are inherited, so results must arrive
 * on the LiveData the parent observes.
 */
package app.feedback2;

/**
 * Help-centre tab: the guides (help/getlists, type "pdf") for the current printer type, listed
 * like the answers. A row opens the guide in /app/common_web.
 */
public class FeedbackWebFragment extends FeedbackQuestionFragment {

    public static FeedbackWebFragment newInstance() {
        return new FeedbackWebFragment();
    }

    @Override
    public void loadQuestions() {
        viewModel.loadPdfQuestions();
    }
}
