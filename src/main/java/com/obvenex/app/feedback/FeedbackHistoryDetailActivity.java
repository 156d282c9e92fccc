/*
 * Shows one feedback entry: printer type, question type, content, date, attached pictures and any
 * reply. init picks the data source. A JSON string in the "history_detail" extra is parsed at
 * once. Otherwise a progress dialog is shown and the view model is asked to load the entry by
 * history and message id. The observer registered in setListener then dismisses the progress and
 * calls showDetail. The screen uses a layout resource id rather than view binding, so initView
 * must find every view and create the view model before init or setListener use them.
 */
package com.obvenex.app.feedback;

import common.CollectionUtils;
import app.util.StringUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ViewClicks;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obvenex.app.feedback.bean.FeedbackHistoryBean;
import com.obvenex.core.base.BaseActivity;
import com.obvenex.core.widget.TitleBar;

import dev.utils.app.ResourceUtils;

import app.support.JsonUtils;

import app.feedback.viewmodel.FeedbackViewModel;

import feedback.PictureAdapter;

import router.Router;

import java.util.ArrayList;
import java.util.Locale;

@Route(path = "/app/feedback_history_detail")
public class FeedbackHistoryDetailActivity extends BaseActivity implements View.OnClickListener {
    public TitleBar titleBar;
    public TextView printerTypeView;
    public TextView qtypeView;
    public TextView contentView;
    public TextView createTimeView;
    public TextView resultView;
    public RecyclerView imageList;
    public PictureAdapter imageAdapter;
    public FeedbackHistoryBean feedback;
    public FeedbackViewModel viewModel;
    public LinearLayout resultLayout;

    @Override
    public int getLayoutId() {
        // Views come from this layout through findViewById in initView, which is why viewBinding
        // returns null.
        return R.layout.activity_feedback_history_detail;
    }

    @Override
    public View viewBinding() {
        return null;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        // A "from" extra of 1 swaps the title text to the message-detail string. Any other value,
        // or none, keeps the layout's title.
        if (getIntent().getIntExtra("from", 0) == 1) {
            titleBar.getTitleText().setText(R.string.feedback_message_detail);
        }

        String json = getIntent().getStringExtra("history_detail");
        // An empty or missing JSON string takes the network path. showDetail then runs later, from
        // the observer in setListener.
        if (StringUtils.isEmpty(json)) {
            showProgress(getString(R.string.loading));
            String historyId = getIntent().getStringExtra("history_id");
            String messageId = getIntent().getStringExtra("message_id");
            viewModel.loadHistoryDetail(historyId, messageId);
        } else {
            feedback = JsonUtils.fromJson(json, FeedbackHistoryBean.class);
            showDetail();
        }
    }

    public final void showDetail() {
        // Nothing is filled in when feedback counts as empty under CollectionUtils.isEmpty, so an
        // empty result leaves the layout unchanged.
        if (!CollectionUtils.isEmpty(feedback)) {
            // The value is prefixed with two spaces before it is put into the format string. For
            // example, printer type "X1" fills the placeholder with "  X1".
            printerTypeView.setText(String.format(Locale.ENGLISH, ResourceUtils.getString(R.string.feedback_type), "  " + feedback.getPrinterType()));
            qtypeView.setText(String.format(Locale.ENGLISH, ResourceUtils.getString(R.string.feedback_qtype), "  " + feedback.getQtypeName()));
            contentView.setText(feedback.getContent());
            createTimeView.setText(feedback.getCreateTime());
            if (!CollectionUtils.isEmpty(feedback.getImages())) {
                imageList.setVisibility(View.VISIBLE);
                // The picture adapter is read-only here: deletion is off, and tapping a picture
                // opens the preview at that index with every image in the list and selection
                // turned off.
                imageAdapter = new PictureAdapter(this, feedback.getImages());
                imageAdapter.setDeletable(false);
                imageAdapter.setAddListener((view, position) -> {
                    Router.build("/app/image_preview")
                            .withInt("currentIndex", position)
                            .withStringArrayList("paths", (ArrayList<String>) feedback.getImages())
                            .withBoolean("allowSelect", false)
                            .navigation(this);
                });
                imageList.setAdapter(imageAdapter);
            } else {
                // With no images the horizontal list is removed from the layout, so it takes no
                // space.
                imageList.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(feedback.getResult())) {
                // The reply block is only ever made visible here. When there is no result, its
                // visibility stays as the layout defines it.
                resultLayout.setVisibility(View.VISIBLE);
                resultView.setText(feedback.getResult());
            }
        }
    }

    @Override
    public void setListener() {
        ViewClicks.throttleClicksDefault(this, titleBar.getLeftView());
        // This observer serves the load started in init. It dismisses the progress and replaces
        // feedback with the loaded bean before redrawing.
        viewModel.getHistoryDetail().observe(this, result -> {
            dismissProgress();
            feedback = result;
            showDetail();
        });
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        printerTypeView = findViewById(R.id.label_type);
        qtypeView = findViewById(R.id.label_qtype);
        contentView = findViewById(R.id.content);
        createTimeView = findViewById(R.id.date);
        resultView = findViewById(R.id.label_result);
        resultLayout = findViewById(R.id.layout_result);
        imageList = findViewById(R.id.image_list);
        // Pictures scroll horizontally in one row.
        imageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // AndroidViewModelFactory.create builds a new instance on each call, rather than one kept
        // in this activity's ViewModelStore.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(FeedbackViewModel.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
        }
    }
}
