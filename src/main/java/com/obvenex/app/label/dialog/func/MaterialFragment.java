/*
 * Loads one material group through MaterialRecentViewModel and shows it as a grid, or shows an
 * empty view when there is nothing. The group id "MATERIAL_ID_NEAR" loads recent items from cache;
 * any other id runs a search by id, place type and label. viewBinding creates the binding and the
 * view model, initView builds the grid and schedules the load, and initListener observes the
 * results. A click posts the selection event, passes the pick to a listener depending on the
 * parent dialog, and logs it.
 */
package com.obvenex.app.label.dialog.func;

import app.binding3.ScrollListBinding;

import app.ui2.MaterialAdapter;

import app.viewmodel.MaterialRecentViewModel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvenex.app.label.bean.SelectedMaterialEvent;
import com.obvenex.app.main.bean.MaterialBean;
import com.obvenex.core.base.BaseFragment;
import com.obvenex.core.widget.SpacingItemDecoration;

import dev.utils.app.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import listener.ActionLogger;
import listener.MaterialClickListener;

/**
 * Shows one material group as a grid. Selection is broadcast through EventBus.getDefault() so sibling fragments
 * keep the same highlight.
 */
public class MaterialFragment extends BaseFragment implements MaterialClickListener {
    private ScrollListBinding binding;

    private String materialGroupId;//当前标签用于搜索的Id
    private String placeType;
    private String labelText;
    private String selectedMaterialId;//当前选中的素材框

    //选择监听
    private MaterialClickListener materialSelectListener;

    private ActionLogger tabSwitchListener;

    //列表数据
    private MaterialAdapter materialAdapter;
    /**
     * The observer clears and refills this same list instead of replacing it, because this
     * instance was handed to MaterialAdapter.
     */
    private List<MaterialBean> materials = new ArrayList<>();

    private MaterialRecentViewModel viewModel;

    public static MaterialFragment newInstance(int type, String id, String placeType, String label, String selectedMaterialId) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("id", id);
        args.putString("placeType", placeType);
        args.putString("label", label);
        args.putString("selectedMaterialId", selectedMaterialId);

        MaterialFragment fragment = new MaterialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        materialGroupId = getArguments().getString("id");
        placeType = getArguments().getString("placeType");
        labelText = getArguments().getString("label");
        int type = getArguments().getInt("type");
        selectedMaterialId = getArguments().getString("selectedMaterialId");

        int padding = SizeUtils.dipConvertPx(4.0F);
        GridLayoutManager manager;
        // Type 0 uses two columns; every other type uses four.
        if (type == 0) {
            manager = new GridLayoutManager(getContext(), 2);
        } else {
            manager = new GridLayoutManager(getContext(), 4);
        }
        binding.recyclerView.addItemDecoration(new SpacingItemDecoration(padding));
        materialAdapter = new MaterialAdapter(type, materials, selectedMaterialId);
        materialAdapter.setListener(this);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(materialAdapter);

        // Runs 200 ms later on the recycler view's queue. Both branches must deliver into
        // getNearMaterialsLiveData, because that is the only LiveData observed.
        binding.recyclerView.postDelayed(() -> {
            if (TextUtils.equals(materialGroupId, "MATERIAL_ID_NEAR")) {
                viewModel.loadNearMaterialsFromCache();
            } else {
                viewModel.searchMaterials(materialGroupId, placeType, labelText);
            }
        }, 200);
    }


    @Override
    public void initListener() {
        // viewModel is created in viewBinding, so that must run before this.
        viewModel.getNearMaterialsLiveData().observe(getViewLifecycleOwner(), result -> {
            if (result.isSuccess()) {
                materials.clear();
                materials.addAll(result.getData());
                if (materialAdapter != null) {
                    materialAdapter.notifyDataSetChanged();

                    scrollToSelected();
                }
                // An empty result and a failed result both show listContainer in place of the
                // grid.
                if (materials.size() == 0) {
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.listContainer.setVisibility(View.VISIBLE);
                } else {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.listContainer.setVisibility(View.GONE);
                }

            } else {
                binding.recyclerView.setVisibility(View.GONE);
                binding.listContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Posted so the lookup runs after the new data is laid out. Nothing happens when no item is
     * selected or the selected item has no laid-out view.
     */
    public final void scrollToSelected() {
        binding.recyclerView.post(() -> {
            int position = materialAdapter.findSelectedPosition();
            if (position != RecyclerView.NO_POSITION) {
                View v = binding.recyclerView.getLayoutManager().findViewByPosition(position);
                if (v != null) {
                    binding.scrollView.S(0, v.getTop(), 2000);
                }
            }

        });
    }

    @Override
    public View viewBinding() {
        binding = ScrollListBinding.inflate(getLayoutInflater());
        // NewInstanceFactory only constructs the class, so this view model is not kept in the
        // fragment's ViewModelStore and is created anew with each view.
        viewModel = new ViewModelProvider.NewInstanceFactory().create(MaterialRecentViewModel.class);
        return binding.getRoot();
    }

    public void setTabSwitchListener(ActionLogger tabSwitchListener) {
        this.tabSwitchListener = tabSwitchListener;
    }

    public void setMaterialSelectListener(MaterialClickListener materialSelectListener) {
        this.materialSelectListener = materialSelectListener;
    }


    @Override
    public void onMaterialClick(MaterialBean bean, int groupIndex, String from) {
        String materialId = bean.getId();
        EventBus.getDefault().post(new SelectedMaterialEvent(materialId));

        if (getParentFragment() != null && getParentFragment() instanceof MaterialPickerDialog) {
            if (materialSelectListener != null) {
                materialSelectListener.onMaterialClick(bean, groupIndex, materialGroupId);
            }
        } else if (getParentFragment() != null && getParentFragment() instanceof MaterialTabDialog) {
           ((MaterialTabDialog) getParentFragment()).setMaterial(bean);
            if (materialSelectListener != null) {
                materialSelectListener.onMaterialClick(bean, groupIndex, materialGroupId);
            }
        }

        if (tabSwitchListener != null) {
            tabSwitchListener.log(300, "装饰/边框-切换");
        }
    }

    /**
     * 每次选择性通知更新
     */
    @Subscribe
    public void accept(SelectedMaterialEvent event) {
        // Despite the variable name, this is the newly selected id.
        String oldSelectedMaterialId = event.getMaterialId();
        if (materialAdapter != null) {
            materialAdapter.setSelectedId(oldSelectedMaterialId);
            // Rebinds the whole grid so the old highlight is cleared as well.
            materialAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with EventBus.getDefault() here and unregisters in onDestroy. The two calls must stay
        // paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
