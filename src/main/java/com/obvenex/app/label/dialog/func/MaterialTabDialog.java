/*
 * Shows material columns as a list next to a pager of MaterialFragment pages, with a recent column
 * put first. onActivityCreated reads the type and ids from the arguments and requests the columns.
 * The observer set in initEvent then builds one page per column and gives the same list to the
 * column adapter, so list index and page index line up. Tapping a column moves the pager to that
 * index without animation. When the view is destroyed, the material last set through setMaterial
 * is passed to the view model's saveNearMaterial.
 */
package com.obvenex.app.label.dialog.func;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvenex.app.main.bean.MaterialBean;
import com.obvenex.app.main.bean.MaterialColumn;
import com.obvenex.core.base.BaseFragment;
import com.obvenex.core.base.FragmentPagerTabAdapter;

import app.binding3.PagerListBinding;

import app.support.EmptyStateView;

import app.ui2.MaterialColumnAdapter;

import app.viewmodel.MaterialRecentViewModel;

import listener.ActionLogger;
import listener.MaterialClickListener;

import java.util.ArrayList;
import java.util.List;

// 素材分类页
public class MaterialTabDialog extends BaseFragment {
  /**
   * The id of the column added before the server list; its page is created with this id like any
   * other.
   */
  public static final String NEAR_MATERIAL_ID = "MATERIAL_ID_NEAR";
  public PagerListBinding binding;
  public MaterialRecentViewModel viewModel;
  public List<Fragment> pages = new ArrayList<>();
  public MaterialBean material;
  public MaterialColumnAdapter columnAdapter;
  public MaterialClickListener listener;
  public EmptyStateView loadingHelper;
  public ActionLogger selectListener;

  public int type;
  public String materialId;
  public String decorateId;
  /**
   * The list from the view model, changed in place when the recent column is added.
   */
  public List<MaterialColumn> columns;

  public static MaterialTabDialog newInstance(String decorateId,
                                              String id,
                                              int type) {
    Bundle bundle = new Bundle();
    bundle.putString("decorateId", decorateId);
    bundle.putString("materialId", id);
    bundle.putInt("type", type);
    MaterialTabDialog fragment = new MaterialTabDialog();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void initEvent() {
    viewModel.getColumnsLiveData().observe((AppCompatActivity) getContext(), value -> {
      if (!isAdded()) {
        return;
      }
      if (value.isSuccess()) {
        loadingHelper.hideEmpty();
        columns = value.getData();
        // 在首位插入 MATERIAL_ID_NEAR 分类
        MaterialColumn nearColumn = new MaterialColumn();
        nearColumn.setId(NEAR_MATERIAL_ID);
        // Every server column shifts one index later, both in the column list and in the pages.
        columns.add(0, nearColumn);

        setupPages(columns);
      } else {
        loadingHelper.showEmpty(value.getErrorCode());
      }
    });

    columnAdapter.setListener((index) -> {
      // false turns off the smooth-scroll animation.
      binding.pager.setCurrentItem(index, false);
    });
  }

  @Override
  public View createContentView() {
    binding = PagerListBinding.inflate(getLayoutInflater());
    viewModel = new ViewModelProvider.NewInstanceFactory().create(MaterialRecentViewModel.class);
    return binding.getRoot();
  }

  private void setupPages(List<MaterialColumn> columns) {
    int size = columns.size();
    pages.clear();
    for (int i = 0; i < size; i++) {
      MaterialColumn column = columns.get(i);
      MaterialFragment fragment =
          MaterialFragment.newInstance(type, column.getId(), null, column.getLabel(), materialId);
      // 实现接口回调
      fragment.setMaterialSelectListener(listener);
      fragment.setTabSwitchListener(selectListener);
      pages.add(fragment);
    }
    // The adapter gets the same list the pages were built from, so the tapped index equals the
    // page index.
    columnAdapter.setColumns(columns);
    columnAdapter.notifyDataSetChanged();

    binding.pager.setOffscreenPageLimit(pages.size());
    binding.pager.setAdapter(new FragmentPagerTabAdapter(getChildFragmentManager(), pages));
  }

  public void setIds(String decorateId, String materialId) {
    this.decorateId = decorateId;
    this.materialId = materialId;
  }

  public void setListener(MaterialClickListener listener) {
    this.listener = listener;
  }

  public void setMaterial(MaterialBean material) {
    this.material = material;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Values set earlier through setIds are replaced here with the values from the arguments.
    type = getArguments().getInt("type");
    decorateId = getArguments().getString("decorateId");
    materialId = getArguments().getString("materialId");

    loadingHelper = new EmptyStateView(binding.pager);
    viewModel.loadColumns(type);
  }

  @Override
  public void onDestroyView() {
    // Passes whatever setMaterial last stored, which is null if it was never called.
    viewModel.saveNearMaterial(material);
    super.onDestroyView();
  }

  @Override
  public void initView() {
    columnAdapter = new MaterialColumnAdapter();
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.recyclerView.setAdapter(columnAdapter);
    binding.pager.setScroll(false);
  }

  public void setPickListener(ActionLogger selectListener) {
    this.selectListener = selectListener;
  }
}
