/*
 * Shows a two-column grid of fonts for one tab of the font picker. With an empty id, it lists the
 * font files in the app's font directory and finds each file's details in MMKV or in the
 * recent-materials LiveData. With a non-empty id, it shows search results for that id. A choice
 * made in the adapter comes back through onFontSelected, which notifies a FontTabDialog parent and
 * posts a FontSelEvent on EventBus. Every registered list, this one included, then updates its
 * highlighted URL. initView registers on EventBus and reads the arguments; onDestroy unregisters.
 */
package com.obvenex.app.label.dialog.func;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import androidx.annotation.NonNull;

import com.obvenex.app.R;
import com.obvenex.app.label.bean.FontSelEvent;
import com.obvenex.app.main.bean.MaterialBean;
import com.obvenex.core.base.BaseFragment;
import com.obvenex.core.widget.SpacingItemDecoration;
import com.obvenex.sticker.bean.FontBean;

import common.CollectionUtils;
import app.support.FileUtils;

import app.binding3.RecyclerListBinding2;

import app.printer.PrinterUtils;

import app.support.MmkvStorage;

import dev.utils.app.AppPathUtils;
import dev.utils.app.DpUtils;
import dev.utils.app.ScreenUtils;

import app.ui2.FontAdapter;

import listener.FontDownloadListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import list.RecyclerPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.viewmodel.MaterialViewModel;

// 字体选择列表Fragment
public class FontListFragment extends BaseFragment implements FontDownloadListener {
  public FontAdapter adapter;
  public MaterialViewModel viewModel;
  public RecyclerListBinding2 binding;
  /**
   * An empty or null value selects the local list; otherwise it is the column id passed to
   * searchMaterials.
   */
  public String fontId;
  public RecyclerPager<MaterialBean> recyclerHelper;
  /**
   * Serves as the backing list for both the adapter and the pager helper; it is cleared before
   * each new data set.
   */
  public List<MaterialBean> materials = new ArrayList<>();
  public FontBean fontBean;

  // 创建实例并传递参数
  public static FontListFragment newInstance(String id, FontBean fontBean) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("fontBean", fontBean);
    bundle.putString("id", id);
    FontListFragment fragment = new FontListFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void initEvent() {
    if (TextUtils.isEmpty(fontId)) {
      // Local mode shows the fonts on disk right away. The observer below runs the scan again once
      // recent materials arrive, so files without cached details can be matched.
      reloadFonts();
      viewModel.getNearMaterialsLiveData().observe(this, value -> {
        List<MaterialBean> datas = value.getData();
        materials.clear();
        recyclerHelper.setData(scanFonts(datas));
      });
    } else {
      viewModel.getSearchResultsLiveData().observe(this, value -> {
        materials.clear();
        recyclerHelper.setDataForPage(value.getData(), value.getErrorCode());
      });
    }
  }

  @Override
  public View createContentView() {
    binding = RecyclerListBinding2.inflate(getLayoutInflater());
    viewModel = new ViewModelProvider.NewInstanceFactory().create(MaterialViewModel.class);
    return binding.getRoot();
  }

  // 加载常用字体
  public final List<MaterialBean> loadFonts() {
    // With null data, scanFonts stops at the first font file that has no cached details and calls
    // loadNearMaterials; the observer in initEvent then scans again with the result.
    return scanFonts(null);
  }

  @NonNull
  public final List<MaterialBean> scanFonts(List<MaterialBean> datas) {
    String dir = AppPathUtils.getInstance().getFontDir();
    List<File> files = FileUtils.listFiles(dir);
    List<MaterialBean> list = new ArrayList<>();
    if (files == null) {
      return list;
    }
    for (int i = 0; i < files.size(); i++) {
      File file = files.get(i);
      // Depends only on the current device type. On Bx1 or K2 devices the bundled default is the
      // OPPOSans file; otherwise it is the AlibabaPuHuiTi file.
      boolean contains =
          PrinterUtils.isBx1(PrinterUtils.getCurrentDeviceType()) || PrinterUtils.isK2(PrinterUtils.getCurrentDeviceType());
      // 添加默认字体
      if (!contains && TextUtils.equals(file.getName(), "AlibabaPuHuiTi-3-65-Medium.ttf")) {
        // The default font entry carries only a display name and is listed whether or not details
        // are cached.
        MaterialBean bean = new MaterialBean();
        bean.setName(getResources().getString(R.string.alimedium));
        list.add(bean);
        continue;
      } else if (contains && TextUtils.equals(file.getName(), "OPPOSans-Bold.ttf")) {
        MaterialBean bean = new MaterialBean();
        bean.setName("OPPOSans-Bold");
        list.add(bean);
        continue;
      }

      // Keeps only names containing .ttf or .otf, drops names that are exactly the extension, and
      // drops .temp files; for example, a.ttf.temp passes this check but is dropped two checks
      // later.
      if (file.getName().indexOf(".ttf") < 0 && file.getName().indexOf(".otf") < 0) {
        continue;
      }
      if (TextUtils.equals(file.getName(), ".ttf") || TextUtils.equals(file.getName(), ".otf")) {
        continue;
      }
      if (file.getName().indexOf(".temp") >= 0) {
        continue;
      }
      // 获取字体的字体信息
      MaterialBean bean = MmkvStorage.getDefault().getParcelable(file.getName(), MaterialBean.class);
      if (!CollectionUtils.isEmpty(bean)) {
        list.add(bean);
        continue;
      }
      if (datas == null) {
        viewModel.loadNearMaterials();
        // Files after this one, cached or not, are left out of this pass.
        return list;
      }
      for (int j = 0; j < datas.size(); j++) {
        MaterialBean material = datas.get(j);
        try {
          // A material matches when the name FileUtils.getFileName takes from its download URL
          // equals the local file name. A material whose nested fields are missing throws and is
          // skipped by the catch.
          String name = FileUtils.getFileName(material.getResDto().getDownloadUrl().getPic());
          if (!TextUtils.equals(name, file.getName())) {
            continue;
          }
          // Caches the match so later scans take the MMKV path above.
          MmkvStorage.getDefault().putParcelable(file.getName(), material);
          list.add(material);
          // Only the first matching material is added for each file.
          break;
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    return list;
  }

  public void setFont(FontBean fontBean) {
    // Only the local list follows the current font; search tabs ignore this call.
    if (TextUtils.isEmpty(fontId)) {
      this.fontBean = fontBean;
      adapter.setFont(fontBean);
      // 更新选中的字体Url
      adapter.setSelectedUrl(this.fontBean.getFontUrl());
      // 重新加载字体
      reloadFonts();
    }
  }

  public void reloadFonts() {
    materials.clear();
    // loadFonts scans with null data, so a file without cached details may trigger a
    // recent-materials request.
    recyclerHelper.setData(loadFonts());
  }

  public void updateArguments(FontBean fontBean) {
    if (isAdded()) {
      Bundle bundle = getArguments();
      // Only the stored arguments change, so the new bean is seen the next time initView reads
      // them.
      bundle.putParcelable("fontBean", fontBean);
      setArguments(bundle);
    }
  }

  @Subscribe
  public void accept(FontSelEvent event) {
    // 更新选中的字体Url
    adapter.setSelectedUrl(event.facePath);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onFontSelected(String fontName, String fontUrl, Boolean apply) {
    Fragment parentFragment = getParentFragment();
    if (parentFragment == null) {
      return;
    }
    // A parent that is not a FontTabDialog still gets the event posted below.
    if (parentFragment instanceof FontTabDialog) {
      ((FontTabDialog) parentFragment).onFontApplied(fontName, fontUrl, apply);
    }
    // 更新选中的字体Url
    FontSelEvent event = new FontSelEvent(fontUrl);
    EventBus.getDefault().post(event);
  }

  @Override
  public void initView() {
    // Pairs with the unregister call in onDestroy.
    EventBus.getDefault().register(this);

    fontId = getArguments().getString("id");
    fontBean = getArguments().getParcelable("fontBean");

    recyclerHelper = new RecyclerPager<>(binding.secondRecyclerView);
    // Two columns, with 6dp and 8dp spacing added around items.
    GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
    SpacingItemDecoration decoration =
        new SpacingItemDecoration(DpUtils.dp2px(6f), DpUtils.dp2px(8f), DpUtils.dp2px(6f), DpUtils.dp2px(8f));

    binding.secondRecyclerView.addItemDecoration(decoration);

    adapter = new FontAdapter(materials, fontBean);
    adapter.setListener(this);

    // FontAdapter inflates its own item (vh_font).
    recyclerHelper.withAdapter(adapter).withData(materials).withLayoutManager(manager).setup();
  }

  @Override
  public void initData() {
    if (!TextUtils.isEmpty(fontId)) {
      // The local list needs no load here, because initEvent already calls reloadFonts.
      viewModel.searchMaterials(fontId);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    EventBus.getDefault().unregister(this);
  }
}
