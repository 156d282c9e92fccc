/*
 * Shows a bottom dialog with a tab for each material column, each backed by a MaterialFragment,
 * and opens first the tab whose id matches selectedId. onCreateView inflates the layout and
 * creates the view model. onActivityCreated then styles the window, binds the tab and pager sync
 * and the columns observer, and finally requests the columns. On success the observer hides the
 * empty state and builds the pages; on failure it shows the error code. The click and tab-switch
 * listeners are passed to each page, and showListener is called as the window opens and closes.
 */
package com.obvenex.app.label.dialog.func;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.obvenex.app.R;
import com.obvenex.app.main.bean.MaterialColumn;
import com.obvenex.core.base.FragmentPagerTabAdapter;

import common.CollectionUtils;

import app.binding3.TabPagerBinding;

import app.support.EmptyStateView;

import dev.utils.app.DpUtils;

import listener.ActionLogger;
import listener.DialogShowListener;
import listener.MaterialClickListener;

import app.viewmodel.MaterialRecentViewModel;

import java.util.ArrayList;
import java.util.List;

// 素材配置对话框
public class MaterialPickerDialog extends DialogFragment {
  public TabPagerBinding binding;
  public MaterialRecentViewModel viewModel;
  public List<Fragment> fragments = new ArrayList<>();
  /**
   * The material type passed to loadColumns and to every page.
   */
  public int type;
  public String decorateId;
  // 列表点击监听器
  public MaterialClickListener listener;
  public String selectedId;
  public String materialId;
  public EmptyStateView loadingHelper;
  public ActionLogger secondListener;
  // 对话框回调监听器
  public DialogShowListener showListener;

  /** For the fragment manager, which makes the dialog again with this when it restores it. */
  public MaterialPickerDialog() {
  }

  /**
   * Stores the ids and the type in fields only; they are not put into the arguments bundle.
   */
  public MaterialPickerDialog(String decorateId, String selectedId,
                              String materialId, int type) {
    this.decorateId = decorateId;
    this.type = type;
    this.selectedId = selectedId;
    this.materialId = materialId;
  }

  private void bindEvents() {
    binding.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
    binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        binding.pager.setCurrentItem(position);
      }
      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }
      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });
    // Observes with the activity as the lifecycle owner, so results can arrive after this dialog
    // is detached; the isAdded check drops them.
    viewModel.getColumnsLiveData().observe((AppCompatActivity) getContext(), value -> {
      if (!isAdded()) {
        return;
      }
      if (value.isSuccess()) {
        loadingHelper.hideEmpty();
        setupPages(value.getData());
      } else {
        loadingHelper.showEmpty(value.getErrorCode());
      }
    });
  }

  /**
   * A fixed height of 325dp, used for the window and reported to showListener.
   */
  public static int getDialogHeight() {
    return DpUtils.dp2px(325f);
  }

  private void setupAdapter() {
    // The empty or error state is attached to the pager and is shown or hidden by the columns
    // observer.
    loadingHelper = new EmptyStateView(binding.pager);
    viewModel.loadColumns(type);
  }

  private void setupWindow() {
    getDialog().setCancelable(true);
    getDialog().setCanceledOnTouchOutside(true);
    Window window = getDialog().getWindow();
    // Anchored to the bottom, full width and with no decor padding, so the dialog reaches the
    // screen edges.
    window.setGravity(Gravity.BOTTOM);
    window.getDecorView().setPadding(0, 0, 0, 0);
    final WindowManager.LayoutParams lp = window.getAttributes();
    window.setWindowAnimations(R.style.dialog_anim);
    // Replaces all flags with FLAG_NOT_TOUCH_MODAL, so touches outside the window pass to the
    // windows behind it.
    lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    lp.height = getDialogHeight();
    if (showListener != null) {
      // Called before setAttributes, with the height just computed: 325dp in pixels.
      showListener.onShow(this, lp.height);
    }
    window.setAttributes(lp);
  }

  public void setShowListener(DialogShowListener showListener) {
    this.showListener = showListener;
  }

  public void setListener(MaterialClickListener listener) {
    this.listener = listener;
  }

  public void setSecondListener(ActionLogger listener) {
    this.secondListener = listener;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // setupWindow needs the dialog created after onCreateView. bindEvents attaches the observer
    // before setupAdapter creates loadingHelper and starts loading.
    setupWindow();
    bindEvents();
    setupAdapter();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Applies the dialog_normal theme before the dialog is built.
    setStyle(STYLE_NORMAL, R.style.dialog_normal);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    binding = TabPagerBinding.inflate(getLayoutInflater());
    viewModel = new ViewModelProvider.NewInstanceFactory().create(MaterialRecentViewModel.class);
    return binding.getRoot();
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    // The listener is told before the base dismissal runs.
    if (showListener != null) {
      showListener.onDismiss();
    }
    super.onDismiss(dialog);
  }

  public final void setupPages(List<MaterialColumn> columns) {
    // 已选中tab项
    int colPos = 0;
    int size = columns.size();
    String[] titles = new String[size];
    // Only the fragment list is reset; tabs are added to the TabLayout as it stands.
    fragments.clear();
    for (int i = 0; i < size; i++) {
      MaterialColumn column = columns.get(i);
      String title = titles[i] = column.getName();
      TabLayout.Tab tab = binding.tabLayout.newTab();
      tab.setText(title);
      binding.tabLayout.addTab(tab);
      MaterialFragment fragment = MaterialFragment.newInstance(type, column.getId(),
          decorateId, column.getLabel(), materialId);
      // 实现接口回调
      fragment.setMaterialSelectListener(listener);
      fragment.setTabSwitchListener(secondListener);
      fragments.add(fragment);
      // 找到已选中的项
      if (CollectionUtils.isEqual(selectedId, column.getId())) {
        colPos = i;
      }
    }
    // Keeps all pages in memory, so each MaterialFragment is created once per setup.
    binding.pager.setOffscreenPageLimit(fragments.size());
    binding.pager.setAdapter(new FragmentPagerTabAdapter(getChildFragmentManager(), fragments));
    binding.pager.setCurrentItem(colPos);
  }
}
