/*
 * Base for bottom-sheet panels made of a tab strip above a ViewPager of child fragments. The
 * lifecycle drives setup: onCreateView inflates the binding, then onActivityCreated reads
 * paperType and type from the arguments and builds the tabs by asking the subclass through
 * addTabs. Selecting a tab calls onTabChanged with the old and new index, stores the new index,
 * moves the pager and recomputes the height from getPanelHeight. close runs onClose, notifies
 * closeListener and dismisses the hosting BottomSheetHostFragment.
 */
package app.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import app.binding3.TabbedPagerBinding;
import com.obvenex.app.R;
import com.obvenex.core.base.FragmentPagerTabAdapter;

import dev.utils.app.SizeUtils;

import listener.ActionLogger;
import app.listener.FragmentHost;
import app.listener.HeightListener;
import app.listener.ProgressView;
import app.listener.TabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment底部弹窗
 * Fragment Bottom Popup
 */

public abstract class TabbedSheetFragment extends DialogFragment {
    public List<Fragment> fragments = new ArrayList<>();
    public List<TabLayout.Tab> tabs = new ArrayList<>();
    public TabbedPagerBinding binding;
    /**
     * Index of the tab in view; selectTab may set it before the views exist, and buildTabs applies
     * it once the pager is filled.
     */
    public int selectedIndex = 0;
    public int paperType;
    public int type;
    public FragmentPagerTabAdapter pagerAdapter;
    public FragmentHost pageListener;
    public ProgressView closeListener;
    public HeightListener heightListener;
    public ActionLogger titleListener;
    public TabSelectListener tabSelectListener;
    /**
     * These values share the unit that getPanelHeight returns, which updateHeight passes on
     * through SizeUtils.dipConvertPx.
     */
    public final int compactHeight = 130;
    public final int fullHeight = 460;
    public final int previewWidth = 300;
    public final int previewHeight = 300;
    public final int keyboardHeight = 340;
    public final int tabPanelHeight = 340;
    public final int smallHeight = 180;
    public final int mediumHeight = 340;

    public abstract void addTabs(List<TabLayout.Tab> tabs, List<Fragment> fragments);

    public abstract int getPanelHeight(int tabIndex);

    public void onClose() {

    }

    /**
     * 点击抽屉导航页签
     * Click on the Drawer Navigation page bookmark
     *
     * @param preTab 前一个页签
     * @param curTab 当前页签
     */
    public void onTabChanged(int preTab, int curTab) {

    }

    /**
     * getPanelHeight returns dp, and the listener receives pixels: 340 dp at a density of 2.0
     * becomes 680. Subclasses may move the keyboard inside getPanelHeight, so each call can have
     * that side effect.
     */
    public void updateHeight() {
        int dp = getPanelHeight(selectedIndex);
        int px = SizeUtils.dipConvertPx(dp);
        if (heightListener != null) {
            heightListener.onHeightChanged(px);
        }
    }

    public void setCloseListener(ProgressView closeListener) {
        this.closeListener = closeListener;
    }

    public void selectTab(int tabIndex) {
        selectedIndex = tabIndex;
        if (binding != null) {
            binding.viewPager.setCurrentItem(tabIndex);
        }
    }

    /**
     * 设置页面监听
     * Set page listening
     */
    public void setPageListener(FragmentHost pageListener) {
        this.pageListener = pageListener;
    }

    public void setTitleListener(ActionLogger titleListener) {
        this.titleListener = titleListener;
    }

    public void setHeightListener(HeightListener heightListener) {
        this.heightListener = heightListener;
    }

    public void setTabSelectListener(TabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keys missing from the arguments read as 0.
        paperType = getArguments().getInt("paperType");
        type = getArguments().getInt("type");
        setupViews();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.TransparentDialogStyle);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TabbedPagerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * 创建页签
     * Creating Page Bookmarks
     *
     * @param title 页签标题
     */
    public TabLayout.Tab createTab(String title) {
        // Needs binding, so it only works from onCreateView on; addTabs is called after that.
        return binding.tabLayout.newTab().setText(title);
    }

    public void setupViews() {
        buildTabs();
        binding.icon.setOnClickListener(v -> close());
    }

    /** Closes the panel and the sheet that hosts it, as its close icon and a confirmed result do. */
    public void close() {
        onClose();
        if (closeListener != null) {
            closeListener.onClickClose();
        }
        if (getParentFragment() != null) {
            // The parent is taken to be a BottomSheetHostFragment; state loss is allowed, so
            // closing still works after the state has been saved.
            BottomSheetHostFragment fragment = (BottomSheetHostFragment) getParentFragment();
            fragment.dismissAllowingStateLoss();
        }
        // The lists are emptied after dismissal, so a closed panel holds no child fragments.
        tabs.clear();
        fragments.clear();
    }

    /**
     * 添加导航页签
     * Adding navigation page tags
     */
    public void buildTabs() {
        // Clearing first lets the panel be rebuilt without duplicating tabs or pages.
        tabs.clear();
        fragments.clear();
        if (pagerAdapter != null) {
            pagerAdapter.clear();
        }
        binding.tabLayout.removeAllTabs();
        addTabs(tabs, fragments);
        for (int i = 0; i < tabs.size(); i++) {
            binding.tabLayout.addTab(tabs.get(i));
        }
        pagerAdapter = new FragmentPagerTabAdapter(getChildFragmentManager(), fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        // Keeps every page alive, so the tab fields that subclasses hold stay attached while other
        // tabs are shown.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        // Registered after the tabs are added, so adding them does not call onTabChanged.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    // onTabChanged runs before selectedIndex is updated, so subclasses see the tab
                    // being left as preTab.
                    onTabChanged(selectedIndex, tab.getPosition());
                    selectedIndex = tab.getPosition();
                    binding.viewPager.setCurrentItem(selectedIndex);
                    updateHeight();
                    if (tabSelectListener != null) {
                        tabSelectListener.onTabSelected(tab.getPosition());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Applies an index set through selectTab or by a subclass before the adapter existed.
        binding.viewPager.setCurrentItem(selectedIndex);
    }
}
