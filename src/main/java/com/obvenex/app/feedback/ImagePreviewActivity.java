/*
 * Full-screen pager over image paths passed in extras, built on ImagePreviewActivity2. That base
 * supplies viewPager, adapter and bottomBar, and it reads pages through getImagePath. The title
 * shows "current/total" and can toggle a check mark on the current image, up to maxCount checked
 * paths. On the left title view or the back key, saveCheckedResult returns the checked list as the
 * activity result when selection is allowed. currentIndex is shared by the page listener, the
 * title text and the check toggle, so it must track the visible page.
 */
package com.obvenex.app.feedback;

import common.CollectionUtils;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obvenex.core.widget.SlideCloseLayout;
import com.obvenex.core.widget.TitleBar;

import app.support.StatusBarUtils;

import java.util.ArrayList;
import java.util.Locale;

@Route(path = "/app/image_preview")
public class ImagePreviewActivity extends ImagePreviewActivity2 implements View.OnClickListener {
    public TitleBar titleBar;
    public SlideCloseLayout slideLayout;
    public ArrayList<String> imagePaths;
    public int currentIndex;
    public boolean allowDelete;
    public boolean allowSelect;
    public int maxCount;
    public ImageButton deleteButton;
    /**
     * Starts empty and is replaced from the extras. A missing "checkedPath" extra becomes an empty
     * list again, so later indexOf calls never see null.
     */
    public ArrayList<String> checkedPaths = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    public View viewBinding() {
        return null;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.colorBlack));
        StatusBarUtils.setDarkMode(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imagePaths = bundle.getStringArrayList("paths");
            checkedPaths = bundle.getStringArrayList("checkedPath");
            if (checkedPaths == null) checkedPaths = new ArrayList<>();
            currentIndex = bundle.getInt("currentIndex", 0);
            allowDelete = bundle.getBoolean("allowDelete", false);
            // Selection defaults to on. The feedback screens open this one with it off.
            allowSelect = bundle.getBoolean("allowSelect", true);
            // Without a "maxCount" extra this is 0, so the check at the toggle (0 > size) never
            // adds a path.
            maxCount = bundle.getInt("maxCount");
        }
        // With no paths the method stops here: no title text, no adapter items and no page
        // listener are set.
        if (CollectionUtils.isEmpty(imagePaths)) {
            return;
        }
        if (allowDelete) {
            deleteButton.setVisibility(View.VISIBLE);
        }
        if (!allowSelect && titleBar.getRightView() != null) {
            titleBar.getRightView().setVisibility(View.GONE);
        }
        titleBar.getTitleText().setTextColor(getResources().getColor(R.color.color_white));
        // For example, index 0 of three images shows "1/3".
        titleBar.getTitleText().setText(String.format(Locale.ENGLISH, "%d/%d", currentIndex + 1, imagePaths.size()));
        adapter.setItems(imagePaths);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps currentIndex in step with the page, because the check toggle and the title
                // both read it.
                currentIndex = position;
                titleBar.setVisibility(View.VISIBLE);
                if (CollectionUtils.isEmpty(checkedPaths)) {
                    ((ImageView) titleBar.getRightView()).setImageResource(R.drawable.ic_select_no);
                } else {
                    ((ImageView) titleBar.getRightView()).setImageResource(checkedPaths.indexOf(imagePaths.get(currentIndex)) > -1 ? R.drawable.ic_select_yes : R.drawable.ic_select_no);
                }
                titleBar.getTitleText().setText(String.format(Locale.ENGLISH, "%d/%d", currentIndex + 1, imagePaths.size()));
            }
        });

        viewPager.setCurrentItem(currentIndex);
        if (CollectionUtils.isEmpty(checkedPaths)) {
            ((ImageView) titleBar.getRightView()).setImageResource(R.drawable.ic_select_no);
        } else if (currentIndex == 0 && checkedPaths.indexOf(imagePaths.get(currentIndex)) > -1) {
            // the first page does not trigger onPageSelected
            ((ImageView) titleBar.getRightView()).setImageResource(R.drawable.ic_select_yes);
        }

        // The title bar is forced visible, even if a page tap hid it earlier through
        // setBarsVisible.
        titleBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        super.initView();
        titleBar = findViewById(R.id.title_bar);
        slideLayout = findViewById(R.id.slide_layout);
        deleteButton = findViewById(R.id.delete_button);
        // The base class's bottom bar is emptied, leaving only the title bar as chrome.
        bottomBar.removeAllViews();
        slideLayout.setBackgroundColor(Color.BLACK);
        slideLayout.setGradualBackground(slideLayout.getBackground());
        // Closing by the slide gesture finishes the screen without calling saveCheckedResult, so
        // no result is set on that path.
        slideLayout.setLayoutScrollListener(() -> {
            finish();
        });
    }

    @Override
    public void setListener() {
        super.setListener();
        deleteButton.setOnClickListener(this);
        titleBar.getLeftView().setOnClickListener(this);
        if (titleBar.getRightView() != null)
            titleBar.getRightView().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.delete_button) {
        } else if (v.getId() == R.id.title_left) {
            saveCheckedResult();
            finish();
        } else if (v.getId() == R.id.title_right) {
            // A checked path is unchecked. An unchecked one is added only while fewer than
            // maxCount are checked. For example, with maxCount 3 and three paths already checked,
            // the tap is ignored.
            if (checkedPaths.indexOf(imagePaths.get(currentIndex)) > -1) {
                checkedPaths.remove(imagePaths.get(currentIndex));
                ((ImageView) titleBar.getRightView()).setImageResource(R.drawable.ic_select_no);
            } else {
                if (maxCount > checkedPaths.size()) {
                    checkedPaths.add(imagePaths.get(currentIndex));
                    ((ImageView) titleBar.getRightView()).setImageResource(R.drawable.ic_select_yes);
                }
            }
        }
    }

    @Override
    public boolean swipeBackEnable() {
        // Swipe-back is off, so dismissal goes through the slide layout, the title bar or the back
        // key.
        return false;
    }

    @Override
    public String getImagePath(int position) {
        if (CollectionUtils.isEmpty(imagePaths)) {
            return "";
        }
        // Out-of-range positions return "", as do empty paths. For example, position 5 with three
        // paths gives "".
        return position > -1 && position < imagePaths.size() ? imagePaths.get(position) : "";
    }

    @Override
    public void setBarsVisible(boolean visible) {
        // Flips the title bar between visible and gone on each call, whatever value visible has.
        titleBar.setVisibility(titleBar.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The result is set before the base class handles the back key, so it is in place when
            // the activity finishes.
            saveCheckedResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void saveCheckedResult() {
        // With selection off, no result is set, and the caller keeps its own list.
        if (allowSelect) {
            Intent intent = new Intent();
            intent.putExtra("checkedPath", checkedPaths);
            setResult(RESULT_OK, intent);
        }
    }
}
