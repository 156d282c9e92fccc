/*
 * Form for sending feedback: a content text, two contact fields, problem-type tags loaded from the
 * view model, and pictures. Text watchers copy each input into a field and call
 * updateSubmitEnabled, which enables the submit view (labelCode) only when every required value is
 * present. picPaths always ends with an "add" entry; pictures picked elsewhere are inserted in
 * front of it. submitFeedback joins the selected problem types with "/" and hands everything to
 * the view model, and the submit-result observer closes the screen on success. The title bar's
 * right icon shows whether a feedback reply is waiting, using the message-column LiveData.
 */
package com.obvenex.app.feedback;

import app.binding3.EditFormBinding;

import common.CollectionUtils;
import app.util.StringUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.annotation.Nullable;

import app.ui.ViewClicks;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obvenex.app.feedback.bean.FeedbackProblemTypeBean;
import com.obvenex.core.base.BaseActivity;
import com.obvenex.core.widget.SpacingItemDecoration;
import com.zhihu.matisse.MatisseHelper;

import dev.utils.app.SizeUtils;

import app.support.TextStyleUtils;
import app.support.ColorUtils;

import app.feedback.viewmodel.FeedbackViewModel;

import feedback.PictureAdapter;
import feedback.ProblemTypeAdapter;

import router.Router;

import text.SimpleTextWatcher;

import toast.ToastUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Route(extras = 0, path = "/app/feedback_submit")
public class FeedbackSubmitActivity extends BaseActivity implements View.OnClickListener {

    public PictureAdapter picAdapter;
    public ProblemTypeAdapter typeAdapter;
    public FeedbackViewModel viewModel;
    public EditFormBinding binding;

    public List<String> picPaths = new ArrayList<>();
    public List<FeedbackProblemTypeBean> problemTypes = new ArrayList<>();
    /**
     * Never changes in this class. submitFeedback still requires it to be non-empty.
     */
    public String feedbackType = "software";
    public String content = null;
    public String crashLogPath = null;
    public String contactInfo = null;
    public String secondaryContact = null;
    /**
     * Starts from the intent extra. It is then set by the message-column result and cleared when
     * the history screen is opened.
     */
    public boolean hasNewMsg;

    @Override
    public View viewBinding() {
        viewModel = new ViewModelProvider(this).get(FeedbackViewModel.class);
        binding = EditFormBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void setListener() {
        ViewClicks.throttleClicksDefault(this, binding.titleBar.getLeftView(), binding.titleBar.getRightView(), binding.labelCode);

        viewModel.getMsgColumn().observe(this, result -> {
            // A null result, or a count of 0, means no new message.
            hasNewMsg = result != null && result.getCount() > 0;
            updateRightIcon();
        });

        binding.contentInput.setTextLengthListener(count -> {
            content = binding.contentInput.getText().toString();
            // The shown counter is half the reported count. For example, a count of 150 shows
            // "75/100", and a count of 200 or more turns the label to the warning colour.
            binding.labelTag.setText(String.format(Locale.ENGLISH, "%d/100", count / 2));
            binding.labelTag.setTextColor(count >= 200 ? ColorUtils.getColor(R.color.color_warning) : ColorUtils.getColor(R.color.colorSecondaryText));
            updateSubmitEnabled();
        });

        binding.subtitleInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The subtitle input fills contactInfo, which must be non-blank for submission.
                contactInfo = s.toString();
                updateSubmitEnabled();
            }
        });

        binding.titleInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The title input fills secondaryContact. updateSubmitEnabled requires it to be
                // non-empty.
                secondaryContact = s.toString();
                updateSubmitEnabled();
            }
        });


        binding.contentInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every action returns false, so touches are never consumed and the input keeps
                // its normal behaviour.
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_UP:
                        return false;
                }
                return false;
            }
        });
    }

    @Override
    public void init(Bundle savedInstanceState) {
        viewModel.getSubmitResult().observe(this, result -> {
            // The progress is hidden for any result. Only true shows the success toast and closes
            // the form; false leaves the entered data in place.
            binding.progress.setVisibility(View.GONE);
            if (result) {
                ToastUtils2.show(R.string.feedback_submit_success);
                finish();
            }
        });
        binding.tagLayout.setOnSelectListener(selectSet -> {
            // Only the first position the set's iterator yields is passed to the adapter. An empty
            // set passes -1.
            if (selectSet.iterator().hasNext()) {
                int position = selectSet.iterator().next();
                typeAdapter.toggleSelection(position);
            } else {
                typeAdapter.toggleSelection(-1);
            }
            updateSubmitEnabled();
        });

        viewModel.getProblemTypes().observe(this, result -> {
            // The list is cleared before the null check, so a null result leaves no problem types.
            // The existing adapter is not replaced in that case.
            problemTypes.clear();
            if (result == null) {
                return;
            }
            problemTypes.addAll(result);
            // Each non-null result builds a new adapter, which drops any earlier tag selection.
            typeAdapter = new ProblemTypeAdapter(problemTypes, this);
            binding.tagLayout.setAdapter(typeAdapter);
        });

        picAdapter.setAddListener((v, position) -> {
            // the trailing "add" entry opens the picture picker
            if (StringUtils.isEquals("add", picPaths.get(position))) {
                MatisseHelper.pickImages(FeedbackSubmitActivity.this, 4 - picPaths.size());
            } else {
                ArrayList<String> images = new ArrayList<>();
                // The loop stops one short of the end to leave out the trailing "add" entry.
                // Because that entry is last, the tapped position still matches the preview index.
                for (int i = 0; i < picPaths.size() - 1; i++) {
                    images.add(picPaths.get(i));
                }
                Router.build("/app/image_preview")
                        .withInt("currentIndex", position)
                        .withStringArrayList("paths", images)
                        .withBoolean("allowSelect", false)
                        .navigation(FeedbackSubmitActivity.this);
            }
        });

        picAdapter.setRemoveListener((v, position) -> {
            // The shown count subtracts 1 for the "add" entry still in the list.
            binding.labelNote.setText(String.format(Locale.ENGLISH, getResources().getString(R.string.feedback_pic_note), picPaths.size() - 1));
        });

    }

    @Override
    public void initView() {
        hasNewMsg = getIntent().getBooleanExtra("hasNewFeedbackMsg", false);
        crashLogPath = getIntent().getStringExtra("crashLogPath");
        // The list is replaced before the note is set, so the note first shows 0. The "add" entry
        // is appended only afterwards.
        picPaths = new ArrayList<>();
        binding.labelTag.setText(String.format(Locale.ENGLISH, "%d/100", binding.contentInput.getText().length()));
        binding.labelNote.setText(String.format(Locale.ENGLISH, getResources().getString(R.string.feedback_pic_note), picPaths.size()));
        binding.list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Pictures get 5 dp of spacing on their left and right and none above or below.
        binding.list.addItemDecoration(new SpacingItemDecoration(SizeUtils.dipConvertPx(5f), 0, SizeUtils.dipConvertPx(5f), 0));
        picPaths.add("add");
        picAdapter = new PictureAdapter(this, picPaths);
        binding.list.setAdapter(picAdapter);
        // The result arrives through the problem-type observer registered in init, which builds
        // typeAdapter. Until then, typeAdapter is null.
        viewModel.loadProblemTypes();
        int vPadding = SizeUtils.dipConvertPx(7f);
        int hPadding = SizeUtils.dipConvertPx(7f);
        TextStyleUtils.setDrawable(R.drawable.label_add_device, hPadding, vPadding, binding.labelDesc);
        TextStyleUtils.setDrawable(R.drawable.label_add_device, hPadding, vPadding, binding.labelDate);
        TextStyleUtils.setDrawable(R.drawable.label_add_device, hPadding, vPadding, binding.labelPrice);
        TextStyleUtils.setDrawable(R.drawable.label_add_device, hPadding, vPadding, binding.labelName);
        TextStyleUtils.setDrawable(R.drawable.label_app_icon, hPadding, vPadding, binding.labelNote);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;

            case R.id.title_right:
                // The flag is cleared before the history screen opens. On returning, onResume
                // therefore reloads the message column rather than reusing the old icon state.
                hasNewMsg = false;
                Router.build("/app/feedback_history").navigation();
                break;
            case R.id.labelCode:
                submitFeedback();
                break;
        }
    }

    /**
     * Returns true only when all of these hold: content is non-empty and non-blank, contactInfo is
     * non-blank after trimming, secondaryContact is non-empty, typeAdapter exists, and at least
     * one tag is selected. The checks for secondaryContact and typeAdapter return false without
     * touching the submit view, so it keeps its earlier enabled state.
     */
    public final boolean updateSubmitEnabled() {
        if (StringUtils.isEmpty(content) || (contactInfo == null || StringUtils.isEmpty(contactInfo.trim())) || (StringUtils.isBlank(content))) {
            binding.labelCode.setEnabled(false);
            return false;
        }

        if (CollectionUtils.isEmpty(secondaryContact)) {
            return false;
        }

        if (CollectionUtils.isEmpty(typeAdapter)) {
            return false;
        }

        if (typeAdapter.getSelectedPositions().size() > 0) {
            binding.labelCode.setEnabled(true);
            return true;
        } else {
            binding.labelCode.setEnabled(false);
        }
        return false;
    }

    public final void submitFeedback() {
        // The conditions are checked again here because the submit click may arrive whatever state
        // the button shows.
        if (typeAdapter == null || StringUtils.isEmpty(content) || StringUtils.isEmpty(feedbackType) || (contactInfo == null || StringUtils.isEmpty(contactInfo.trim())) || (StringUtils.isBlank(content))) {
            return;
        }
        List<Integer> selections = typeAdapter.getSelectedPositions();
        if (selections.size() > 0) {
            String qtype = "";
            // Question types are joined in the order getSelectedPositions returns them. For
            // example, positions [2, 0] with qtypes "net" and "print" give "net/print".
            for (int i = 0; i < selections.size(); i++) {
                qtype += problemTypes.get(selections.get(i)).getQtype();
                if (i < selections.size() - 1) {
                    qtype += "/";
                }
            }

            binding.progress.setVisibility(View.VISIBLE);
            // A copy of picPaths is sent, so later edits to the list on this screen do not change
            // the submitted list.
            viewModel.submitFeedback(feedbackType, qtype, content, contactInfo, secondaryContact, crashLogPath, new ArrayList<>(picPaths));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK && requestCode == 11) {
            List<String> selectedPaths = data.getStringArrayListExtra("pics");
            // Picked paths go in at index 0, which keeps the "add" entry last for the adapter and
            // the preview loop.
            picPaths.addAll(0, selectedPaths);
            // As with removal, the shown count leaves out the "add" entry.
            binding.labelNote.setText(String.format(Locale.ENGLISH, getResources().getString(R.string.feedback_pic_note), picPaths.size() - 1));
            picAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // While a new message is known, the icon is only redrawn. Otherwise the message column is
        // fetched again, and its observer decides the icon.
        if (!hasNewMsg) {
            viewModel.loadMsgColumn();
        }else{
            updateRightIcon();
        }
    }

    public void updateRightIcon(){
        // The reply icon is shown when hasNewMsg is true, and the no-reply icon otherwise.
        binding.titleBar.setRightIcon(getResources().getDrawable(hasNewMsg ? R.drawable.ic_message_reply_icon : R.drawable.ic_message_no_reply_icon));
    }
}
