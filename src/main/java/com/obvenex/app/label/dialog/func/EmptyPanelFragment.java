/*
 * Placeholder page that inflates a ConstraintBinding layout and has no behaviour of its own beyond
 * telling a SizeListener when the page becomes visible.
 */
package com.obvenex.app.label.dialog.func;

import app.binding3.ConstraintBinding;

import android.os.Bundle;
import android.view.View;

import com.obvenex.core.base.BaseFragment;

import listener.SizeListener;

public class EmptyPanelFragment extends BaseFragment implements View.OnClickListener {

    public ConstraintBinding binding;
    public SizeListener listener;


    public static EmptyPanelFragment newInstance() {
        Bundle args = new Bundle();
        EmptyPanelFragment fragment = new EmptyPanelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {


    }


    private void handleVisibility(boolean isVisibleValue) {

    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public View inflateContentView() {
        binding = ConstraintBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public void setListener(SizeListener listener) {
        this.listener = listener;
    }


    /**
     * Only the change to visible is reported, and only once setListener has supplied a listener;
     * hiding the page notifies nothing, and onPageVisible can fire again on each new show.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (listener != null) {
                listener.onPageVisible();
            }
        }
    }
}
