/*
 * Hosts three feedback fragments in one view pager and keeps a row of three radio buttons in step
 * with it. init builds the pages from the binding set in viewBinding, and setListener hooks clicks
 * and page changes. A radio tap only moves the pager through onClick; the page listener then
 * checks and bolds the matching radio, so the two directions never update each other directly.
 */
package com.obvenex.app.feedback;

import app.binding3.TitlePagerBinding;

import app.feedback2.FeedbackQuestionFragment;
import app.feedback2.FeedbackWebFragment;
import app.feedback2.VideoListFragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.ViewClicks;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.obvenex.app.R;
import com.obvenex.core.base.BaseActivity;
import com.obvenex.core.base.FragmentPagerTabAdapter;

import androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Three fragments in one pager, switched by three radio buttons. The mapping is not in id order:
 * radio3 is page 0, radio1 page 1, radio2 page 2. onClick and onPageSelected must keep the
 * same mapping.
 */
@Route(path = "/app/strategy")
public class StrategyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in viewBinding; init and setListener read it, so both depend on viewBinding having run
     * first.
     */
    public TitlePagerBinding binding;

    @Override
    public View viewBinding() {
        binding = TitlePagerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        List<Fragment> fragments = new ArrayList<>();

        VideoListFragment videoListFragment = VideoListFragment.newInstance();
        FeedbackWebFragment feedbackWebFragment = FeedbackWebFragment.newInstance();
        FeedbackQuestionFragment feedbackQuestionFragment = FeedbackQuestionFragment.newInstance();

        // Add order fixes the page indices: video list 0, web 1, question 2, which the radio
        // mapping relies on.
        fragments.add(videoListFragment);
        fragments.add(feedbackWebFragment);
        fragments.add(feedbackQuestionFragment);


        // With three pages, a limit of 3 keeps every fragment alive while switching.
        binding.viewPager.setOffscreenPageLimit(3);
        // The three-element title array holds only nulls; its length matches the fragment count.
        binding.viewPager.setAdapter(new FragmentPagerTabAdapter(getSupportFragmentManager(), fragments, new String[3]));
    }

    @Override
    public void setListener() {
        // Clicks on the title's left view reach onClick with default throttling.
        ViewClicks.throttleClicksDefault(this, binding.titleBar.getLeftView());
        ViewClicks.setClickListeners(this, binding.radio3, binding.radio1, binding.radio2);

        binding.viewPager.addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Resets all three radios to normal weight before bolding the selected one, so
                // only one is bold at a time; any position other than 0 or 1 selects radio2.
                binding.radio3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                binding.radio1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                binding.radio2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                if (position == 0) {
                    binding.radio3.setChecked(true);
                    binding.radio3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else if (position == 1) {
                    binding.radio1.setChecked(true);
                    binding.radio1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    binding.radio2.setChecked(true);
                    binding.radio2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Radio taps only change the page; checking and bolding follow in onPageSelected once the
        // page actually changes.
        switch (v.getId()) {
            case R.id.tab_radio1:
                binding.viewPager.setCurrentItem(1);
                break;
            case R.id.tab_radio2:
                binding.viewPager.setCurrentItem(2);
                break;
            case R.id.tab_radio3:
                binding.viewPager.setCurrentItem(0);
                break;
            case R.id.title_left:
                finish();
                break;
            default:
                break;
        }
    }
}
