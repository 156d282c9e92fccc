/*
 * Follows FeedbackQuestionFragment but adds a grid and a click route. initView builds the adapter
 * and the two-column grid; initData observes the view model's video results and then asks for
 * them. A tapped item's URL, title and cover URL go to the player screen as string extras.
 */
package app.feedback2;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.binding3.RecyclerLayoutBinding;
import app.feedback.viewmodel.FeedbackAttachmentViewModel;

import com.obvenex.app.feedback.adapter.VideoStrategyAdapter;
import com.obvenex.app.feedback.bean.FeedbackQuestionBean;
import com.obvenex.core.base.BaseFragment;

import router.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * Help-centre tab: the tutorial videos (help/getlists, type "video") for the current printer type,
 * two to a row. A tap plays the video in /app/video_gsy.
 */
public class VideoListFragment extends BaseFragment {

    public RecyclerLayoutBinding binding;
    public FeedbackAttachmentViewModel viewModel;
    public List<FeedbackQuestionBean> videos = new ArrayList<>();
    public VideoStrategyAdapter adapter;

    public static VideoListFragment newInstance() {
        return new VideoListFragment();
    }

    @Override
    public View viewBinding() {
        binding = RecyclerLayoutBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // The adapter is built over the videos list that the observer refills in place, so it must
        // exist before any result arrives.
        adapter = new VideoStrategyAdapter(videos, VideoStrategyAdapter.Type.LIST);
        // Values are read from the tapped bean at click time, not when the list loads.
        adapter.setOnItemClickListener(video -> Router.build("/app/video_gsy")
                .withString("videoUrl", video.getUrl())
                .withString("videoTitle", video.getTitle())
                .withString("videoCoverUrl", video.getCoverUrl())
                .navigation(getContext()));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // ViewModelProvider(this) scopes the view model to this fragment, so it is not shared with
        // the other help tabs.
        viewModel = new ViewModelProvider(this).get(FeedbackAttachmentViewModel.class);
        // A failed load (null data) keeps the videos already shown.
        viewModel.getVideoQuestions().observe(getViewLifecycleOwner(), result -> {
            if (result != null && result.getData() != null) {
                videos.clear();
                videos.addAll(result.getData());
                adapter.notifyDataSetChanged();
            }
        });
        viewModel.loadVideoQuestions();
    }
}
