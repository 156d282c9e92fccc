/*
 * Hosts the font picker's tabs: a fixed common tab first, followed by one tab per column returned
 * by the view model. Each tab is a FontListFragment, which calls back onFontApplied when a font is
 * chosen. This class then rescans the common list when the font is applied and puts the new URL
 * into the arguments of tabs that have not loaded data. It then passes the choice on to its own
 * listener. setupPages must have run before setFont or onFontApplied, because both read pages by
 * index.
 */
package com.obvenex.app.label.dialog.func;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.obvenex.app.R;
import com.obvenex.app.main.bean.MaterialBean;
import com.obvenex.app.main.bean.MaterialColumn;
import com.obvenex.core.base.BaseFragment;
import com.obvenex.core.base.FragmentPagerTabAdapter;
import com.obvenex.core.widget.tablayout.CustomerTabLayout;
import com.obvenex.sticker.bean.FontBean;

import common.CollectionUtils;

import app.binding3.TabPagerBinding2;

import app.ui2.FontAdapter;

import listener.FontDownloadListener;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel.MaterialViewModel;

// 字体分类页
public class FontTabDialog extends BaseFragment {
  public TabPagerBinding2 binding;
  public MaterialViewModel viewModel;
  /**
   * Index 0 holds the common list, which setupPages adds first; the column pages follow in column
   * order.
   */
  public List<Fragment> pages = new ArrayList<>();
  public FontDownloadListener listener;

  public FontBean fontBean;

  public static FontTabDialog newInstance(FontBean bean) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("fontBean", bean);
    FontTabDialog fragment = new FontTabDialog();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void initEvent() {
    viewModel.getColumnsLiveData().observe(this, value -> {
      List<MaterialColumn> columns = value.getData();
      if (value.isSuccess()) {
        // Pages are built only for a successful, non-empty column list; otherwise no tabs appear,
        // not even the common one.
        if (CollectionUtils.isNotEmpty(columns) && columns != null && columns.size() > 0) {
          setupPages(columns);
        }
      }
    });
  }

  @Override
  public View createContentView() {
    binding = TabPagerBinding2.inflate(getLayoutInflater());
    viewModel = new ViewModelProvider.NewInstanceFactory().create(MaterialViewModel.class);
    return binding.getRoot();
  }

  public final void setupPages(List<MaterialColumn> columns) {
    binding.tabLayout.addTab(
        binding.tabLayout.newTab().setCustomView(CustomerTabLayout.createTextTab(getActivity(),
            getString(R.string.label_common))));
    // 首选常用页
    pages.add(FontListFragment.newInstance("", fontBean));

    int i = 0;
    try {
      // If a column throws, the tabs and pages added before it are kept and the pager is still set
      // up.
      for (; i < columns.size(); i++) {
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(
            CustomerTabLayout.createTextTab(getActivity(), columns.get(i).getName())));
        pages.add(FontListFragment.newInstance(columns.get(i).getId(), fontBean));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Keeps every page in memory, so switching tabs does not recreate them.
    binding.viewPager.setOffscreenPageLimit(pages.size());
    binding.viewPager.setAdapter(new FragmentPagerTabAdapter(getChildFragmentManager(), pages));
    // The sync runs both ways: swipes move the tab indicator, and tab taps move the pager.
    binding.viewPager
        .addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
    binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        binding.viewPager.setCurrentItem(position);
      }
      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }
      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });
  }

  public void setFont(FontBean fontBean) {
    this.fontBean = fontBean;
    // Switches to the common tab, the only kind of page that acts on setFont.
    binding.viewPager.setCurrentItem(0);
    FontListFragment fragment = (FontListFragment) pages.get(0);
    fragment.setFont(fontBean);
  }

  public void setListener(FontDownloadListener listener) {
    this.listener = listener;
  }

  @Override
  public void initView() {
    fontBean = getArguments().getParcelable("fontBean");
    MaterialBean bean = new MaterialBean();
    bean.setName(FontAdapter.getDefaultFontName());
  }

  @Override
  public void initData() {
    viewModel.loadColumns();
  }

  public void onFontApplied(String fontName, String fontUrl, Boolean apply) {
    if (apply) {
      FontListFragment common = (FontListFragment) pages.get(0);
      // Rescans the disk fonts for the common list.
      common.reloadFonts();
    }

    // 更新未加载页面的参数
    for (int i = 0; i < pages.size(); i++) {
      FontListFragment fragment = (FontListFragment) pages.get(i);
      // Pages that already report loaded data keep their arguments unchanged.
      if (!fragment.isDataLoaded()) {
        // 更新字体信息
        fontBean.setFontUrl(fontUrl);
        fragment.updateArguments(fontBean);
      }
    }

    if (listener != null) {
      listener.onFontSelected(fontName, fontUrl, apply);
    }
  }
}
