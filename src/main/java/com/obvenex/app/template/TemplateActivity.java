/*
 * Screen that browses template categories in two modes, each with its own TabLayout and ViewPager
 * of DraftListFragment pages. The left mode is built from the menu's jxz list with clearance
 * paper, the right from lxz with continuity paper. initView reads the "menu" extra and buildTabs
 * creates the fragments and tabs, then wires the pagers. The mode shown first is the left one if
 * it has entries, otherwise the right one, otherwise an empty panel. The radio buttons switch
 * modes, go back to that mode's last page and post TemplateRefreshEvent. Each pager and its tab
 * bar keep each other in step through listeners, guarded by index bounds checks.
 */
package com.obvenex.app.template;

import app.draft.ui.DraftListFragment;

import app.binding3.TabPagerScreenBinding;

import event.TemplateRefreshEvent;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.obvenex.app.template.bean.TemplateMenuBean;
import com.obvenex.app.template.bean.TemplateTabBean;
import com.obvenex.core.base.BaseActivity;
import com.obvenex.core.base.FragmentPagerTabAdapter;
import com.obvenex.core.widget.tablayout.CustomerTabLayout;
import com.obvenex.paper.utils.PaperUtils;

import router.Router;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/template")
public class TemplateActivity extends BaseActivity {

    /**
     * Index i in each fragment list matches tab i in the tab list of the same mode.
     */
    public List<Fragment> rightFragments = new ArrayList<>();
    public List<Fragment> leftFragments = new ArrayList<>();


    public TabPagerScreenBinding binding;
    public TemplateMenuBean menu;

    public ArrayList<TabLayout.Tab> rightTabLayouts = new ArrayList<>();
    public ArrayList<TabLayout.Tab> listedTabLayouts = new ArrayList<>();
    /**
     * Last page index of each mode, so switching modes returns to where the user was.
     */
    public int rightPosition = 0;
    public int listedPosition = 0;

    @Override
    public void initView() {
        menu = getIntent().getParcelableExtra("menu");
        // Nothing is built unless the menu and both of its lists are present, though either list
        // may be empty.
        if (menu != null && menu.getJxz() != null && menu.getLxz() != null) {
            //加载所有Tab
            buildTabs();
            if (leftFragments.size() > 0) {
                showClearance();
                // leftFragments is non-empty in this branch, so the mode switch appears only if
                // the right side has pages too. Example: 3 left and 0 right hides it.
                if (rightFragments.size() > 0 && leftFragments.size() > 0) {
                    binding.modeGroup.setVisibility(View.VISIBLE);
                }else {
                    binding.modeGroup.setVisibility(View.GONE);

                }
                // leftPanel appears only in the branch with no tabs at all, where rightPanel also
                // gets the base background colour.
                binding.leftPanel.setVisibility(View.GONE);
            } else if (rightFragments.size() > 0) {
                showContinuity();
                // leftFragments is empty in this branch, so this condition is false and the mode
                // switch stays hidden.
                if (rightFragments.size() > 0 && leftFragments.size() > 0) {
                    binding.modeGroup.setVisibility(View.VISIBLE);
                }else {
                    binding.modeGroup.setVisibility(View.GONE);
                }
                binding.leftPanel.setVisibility(View.GONE);
            } else {
                binding.rightPager.setVisibility(View.GONE);
                binding.leftPager.setVisibility(View.GONE);
                binding.modeGroup.setVisibility(View.GONE);
                binding.rightTabs.setVisibility(View.GONE);
                binding.leftTabs.setVisibility(View.GONE);
                binding.leftPanel.setVisibility(View.VISIBLE);
                binding.rightPanel.setBackgroundColor(getResources().getColor(com.obvenex.core.R.color.main_base_color));
            }
        }
    }

    public final void showClearance() {
        binding.rightTabs.setVisibility(View.GONE);
        binding.rightPager.setVisibility(View.GONE);
        binding.leftTabs.setVisibility(View.VISIBLE);
        binding.leftPager.setVisibility(View.VISIBLE);
    }

    public final void setupPagers() {
        if (rightFragments.size() > 0) {
            FragmentPagerTabAdapter adapter = new FragmentPagerTabAdapter(getSupportFragmentManager(), rightFragments);
            binding.rightPager.setAdapter(adapter);
            // Setting the limit to the page count keeps every page of the mode loaded rather than
            // recreating pages on swipe.
            binding.rightPager.setOffscreenPageLimit(rightFragments.size());

            binding.rightPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Bounds check so a page with no matching tab does not fail on get.
                    if (rightTabLayouts.size() >= position + 1) {
                        rightPosition = position;
                        // Selecting the tab fires onTabSelected, which sets the pager to the page
                        // it already shows, so the two stay in step.
                        binding.rightTabs.selectTab(rightTabLayouts.get(position));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            binding.rightTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int index = tab.getPosition();
                    if (rightFragments.size() >= index + 1) {
                        // The page is switched only when that fragment is attached, and it jumps
                        // there without a scroll animation.
                        if (rightFragments.get(index).isAdded()) {
                            rightPosition = index;
                            binding.rightPager.setCurrentItem(index, false);
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
        if (leftFragments.size() > 0) {
            FragmentPagerTabAdapter adapter = new FragmentPagerTabAdapter(getSupportFragmentManager(), leftFragments);
            binding.leftPager.setAdapter(adapter);
            binding.leftPager.setOffscreenPageLimit(leftFragments.size());

            binding.leftPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Same pager-to-tab sync as the right mode, for the left lists.
                    if (listedTabLayouts.size() >= position + 1) {
                        listedPosition = position;
                        binding.leftTabs.selectTab(listedTabLayouts.get(position));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            binding.leftTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int index = tab.getPosition();
                    // Same tab-to-pager sync as the right mode, guarded by the index bounds check
                    // and the attached check.
                    if (leftFragments.size() >= index + 1) {
                        if (leftFragments.get(index).isAdded()) {
                            listedPosition = index;
                            binding.leftPager.setCurrentItem(index, false);
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

        }
    }

    public final void showContinuity() {
        binding.leftTabs.setVisibility(View.GONE);
        binding.leftPager.setVisibility(View.GONE);
        binding.rightTabs.setVisibility(View.VISIBLE);
        binding.rightPager.setVisibility(View.VISIBLE);
    }


    public final void buildTabs() {
        // Each jxz entry gives one left fragment, with the entry id and the clearance paper code,
        // plus one tab with the entry name. The lxz loop below does the same for the right side
        // with continuity paper.
        for (int i = 0; i < menu.getJxz().size(); i++) {
            TemplateTabBean bean = menu.getJxz().get(i);
            leftFragments.add(DraftListFragment.newInstance(bean.getId(), PaperUtils.PaperType.CLEARANCE_PAPER.getCode()));
            TabLayout.Tab listedTab = binding.leftTabs.newTab().setCustomView(CustomerTabLayout.createTextTab(this, bean.getName()));
            listedTabLayouts.add(listedTab);
            binding.leftTabs.addTab(listedTab);
        }
        for (int i = 0; i < menu.getLxz().size(); i++) {
            TemplateTabBean bean = menu.getLxz().get(i);
            rightFragments.add(DraftListFragment.newInstance(bean.getId(), PaperUtils.PaperType.CONTINUITY_PAPER.getCode()));
            TabLayout.Tab rightTab = binding.rightTabs.newTab().setCustomView(CustomerTabLayout.createTextTab(this, bean.getName()));
            rightTabLayouts.add(rightTab);
            binding.rightTabs.addTab(rightTab);
        }

        // Runs after both loops, since each pager's adapter and offscreen limit are built from the
        // finished lists.
        setupPagers();

    }

    @Override
    public void setListener() {
        // Back closes the screen; the right title view opens template search.
        binding.titleBar.getLeftView().setOnClickListener(v -> finish());
        //搜索窗口
        binding.titleBar.getRightView().setOnClickListener(v -> {
            Router.build("/app/template_search").navigation();
        });
        binding.secondRadio.setOnClickListener(v -> {
            // Shows the continuity side on its remembered page and posts TemplateRefreshEvent so
            // the lists refresh.
            showContinuity();
            binding.rightPager.setCurrentItem(rightPosition, false);
            EventBus.getDefault().post(new TemplateRefreshEvent());
        });
        binding.firstRadio.setOnClickListener(v -> {
            // Shows the clearance side on its remembered page and posts the same refresh event.
            showClearance();
            binding.leftPager.setCurrentItem(listedPosition, false);
            EventBus.getDefault().post(new TemplateRefreshEvent());
        });
    }


    @Override
    public View viewBinding() {
        // The binding created here is used by every other method, so it must exist before they
        // run.
        binding = TabPagerScreenBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

}
