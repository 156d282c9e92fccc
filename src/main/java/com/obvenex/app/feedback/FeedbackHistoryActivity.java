/*
 * Shows the user's past feedback entries as a vertical list, with a full-width empty view when
 * there are none. viewBinding creates the view model and the layout. initView builds the list
 * adapter and RecyclerPager around them and then asks the view model to load the history. init
 * observes the history LiveData and pushes each result's data into the pager. That observer calls
 * recyclerAdapter, so a result must not arrive before initView has built the pager. The title
 * bar's left view closes the screen through onClick.
 */
package com.obvenex.app.feedback;

import app.binding3.ListPageBinding;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.annotation.Nullable;

import app.ui.ViewClicks;

import app.feedback.viewmodel.FeedbackViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obvenex.app.feedback.bean.FeedbackHistoryBean;
import com.obvenex.core.base.BaseActivity;

import list.RecyclerPager;

import dev.utils.app.ScreenUtils;
import dev.utils.app.SizeUtils;

import feedback.FeedbackHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/feedback_history")
public class FeedbackHistoryActivity extends BaseActivity implements View.OnClickListener {

    public FeedbackViewModel viewModel;
    public ListPageBinding binding;
    public RecyclerPager<FeedbackHistoryBean> recyclerAdapter;
    public FeedbackHistoryAdapter listAdapter;
    public List<FeedbackHistoryBean> historyList = new ArrayList<>();

    @Override
    public View viewBinding() {
        // The view model is created here, next to the binding, because initView and init both use
        // it.
        viewModel = new ViewModelProvider(this).get(FeedbackViewModel.class);
        binding = ListPageBinding.inflate(getLayoutInflater());
        return binding.getRoot();

    }

    @Override
    public void setListener() {
        // Clicks on the title bar's left view reach onClick through a throttle, so quick double
        // taps do not finish the screen twice.
        ViewClicks.throttleClicksDefault(this, binding.titleBar.getLeftView());
    }

    @Override
    public void init(Bundle savedInstanceState) {
        viewModel.getHistory().observe(this, result -> {
            // Each emission replaces the pager's data with the result's list. The historyList
            // field is not updated here.
            recyclerAdapter.setData(result.getData());
        });
    }

    @Override
    public void initView() {
        // The list adapter and the pager's withData both start from the same historyList instance.
        listAdapter = new FeedbackHistoryAdapter(this,historyList);
        recyclerAdapter = new RecyclerPager<>(binding.recyclerView);
        // The empty view spans the full screen width, its picture 220 dp from the top.
        recyclerAdapter.getEmptyAdapter().setItemWidth(ScreenUtils.getScreenWidth());
        recyclerAdapter.getEmptyAdapter().setTopMargin(SizeUtils.dipConvertPx(220f));
        recyclerAdapter.withAdapter(listAdapter)
                .withLayoutManager(new LinearLayoutManager(this))
                .withData(historyList)
                .setup();
        // The load starts only after setup, so a result always has a configured pager to fill.
        viewModel.loadHistory();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the title bar's back view is handled. Other ids fall through with no effect.
            case R.id.title_left:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Adds nothing to the base onCreate.
        super.onCreate(savedInstanceState);
    }
}
