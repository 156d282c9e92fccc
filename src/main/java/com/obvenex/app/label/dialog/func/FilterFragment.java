/*
 * Shows two tabs of filter thumbnails, image filters and text filters, each in a four-column grid.
 * initView reads picUrl and three positions from the arguments and adds the tabs. It then builds
 * both filter lists from picUrl inside an Rx stream, and onSuccess creates the adapters. Changing
 * tab switches which grid is visible. A pick in either grid is passed to the ExtraListener.
 */
package com.obvenex.app.label.dialog.func;

import app.binding3.CustomerTabsBinding;

import app.network.ApiCallback;

import app.ui.RxTransformers;

import image.filter.FilterTemplates;

import io.reactivex.rxjava3.core.Observable;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.obvenex.app.R;
import com.obvenex.core.base.BaseFragment;
import com.obvenex.core.widget.tablayout.CustomerTabLayout;
import com.brimera.puzzle.adapter.FilterAdapter;
import com.brimera.puzzle.bean.ImageFilterEntity;

import java.util.List;

import listener.ExtraListener;

public class FilterFragment extends BaseFragment implements View.OnClickListener {
    private CustomerTabsBinding binding;

    private ExtraListener filterListener;

    private String picUrl;

    /**
     * filterPosition picks the initial tab; imagePosition and textPosition are the items selected
     * in each grid.
     */
    private int filterPosition;
    private int imagePosition;
    private int textPosition;

    private List<ImageFilterEntity> topFilters;
    private List<ImageFilterEntity> bottomFilters;

    private FilterAdapter topFilterAdapter;
    private FilterAdapter bottomFilterAdapter;

    public static FilterFragment newInstance(boolean openKeyboard, String picUrl, int filterPosition, int imagePosition, int textPosition) {
        Bundle args = new Bundle();
        args.putBoolean("openKeyboard", openKeyboard);
        args.putString("picUrl", picUrl);
        args.putInt("filterPos", filterPosition);
        args.putInt("imagePos", imagePosition);
        args.putInt("textPos", textPosition);
        FilterFragment fragment = new FilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        picUrl = getArguments().getString("picUrl");
        filterPosition = getArguments().getInt("filterPos");
        imagePosition = getArguments().getInt("imagePos");
        textPosition = getArguments().getInt("textPos");

        TabLayout.Tab tab1 = binding.tabLayout.D().v(CustomerTabLayout.createEllipsizedTextTab(getActivity(), StringUtils.getString(R.string.filtrafocus_image_title)));
        binding.tabLayout.e(tab1);
        GridLayoutManager manager1 = new GridLayoutManager(getContext(), 4);
        binding.firstList.setLayoutManager(manager1);

        TabLayout.Tab tab2 = binding.tabLayout.D().v(CustomerTabLayout.createEllipsizedTextTab(getActivity(), StringUtils.getString(R.string.filtrafocus_text_title)));
        binding.tabLayout.e(tab2);
        GridLayoutManager manager2 = new GridLayoutManager(getContext(), 4);
        binding.secondList.setLayoutManager(manager2);

        // Both grids stay empty until this stream completes. onFail ignores errors, so after a
        // failure no adapters exist.
        Observable.just(0)
                .map(integer -> {
                    topFilters = FilterTemplates.createImageFilters(picUrl);
                    bottomFilters = FilterTemplates.createTextFilters(picUrl);
                    return Boolean.TRUE;
                })
                .compose(RxTransformers.applyIoToMain())
                .subscribe(new ApiCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        // The map step always returns TRUE, so this check passes on every success.
                        if (result) refreshFilters(FilterFragment.this);
                    }

                    @Override
                    public void onFail(int code, String message) {

                    }
                });


    }

    @Override
    public void initListener() {
        binding.tabLayout.d(new TabLayout.f_2() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.k() == 0) {
                    // Exactly one of the two grids is visible at a time.
                    binding.firstList.setVisibility(View.VISIBLE);
                    binding.secondList.setVisibility(View.GONE);
                } else {
                    binding.firstList.setVisibility(View.GONE);
                    binding.secondList.setVisibility(View.VISIBLE);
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

    @Override
    public View viewBinding() {
        binding = CustomerTabsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public void selectTab(int index) {
        // binding must already exist, which viewBinding guarantees.
        if (binding.tabLayout != null) {
            binding.tabLayout.z(index).r();
        }
    }

    /**
     * Before the adapters exist the call does nothing and the position is not stored, so
     * initAdapters still uses the value from the arguments.
     */
    public void setImagePosition(int position) {
        if (topFilterAdapter != null) {
            imagePosition = position;
            topFilterAdapter.setSelectedPosition(position);
        }
    }

    public void setTextPosition(int position) {
        if (bottomFilterAdapter != null) {
            textPosition = position;
            bottomFilterAdapter.setSelectedPosition(position);
        }
    }

    private void initAdapters() {
        // Both adapters report to the same ExtraListener field, read at click time, so a listener
        // set later still receives picks.
        topFilterAdapter = new FilterAdapter(222, topFilters, (filter) -> {
            if (filterListener != null) {
                filterListener.onFilterSelected(filter);
            }
        }, 0);
        topFilterAdapter.setModel(FilterAdapter.MODEL.MODEL_2);
        // Restores the selections passed in the arguments.
        topFilterAdapter.setSelectedPosition(imagePosition);
        binding.firstList.setAdapter(topFilterAdapter);

        bottomFilterAdapter = new FilterAdapter(222, bottomFilters, (filter) -> {
            if (filterListener != null) {
                filterListener.onFilterSelected(filter);
            }
        }, 0);
        bottomFilterAdapter.setModel(FilterAdapter.MODEL.MODEL_2);
        bottomFilterAdapter.setSelectedPosition(textPosition);
        binding.secondList.setAdapter(bottomFilterAdapter);

        // Runs only after both adapters are set, so the first tab shown matches filterPosition.
        selectTab(filterPosition);
    }


    private static void refreshFilters(FilterFragment filter) {
        filter.initAdapters();
    }

    public void setFilterListener(ExtraListener filterListener) {
        this.filterListener = filterListener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onClick(View view) {

    }

}
