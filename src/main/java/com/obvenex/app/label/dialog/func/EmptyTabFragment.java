/*
 * Placeholder page that inflates a ConstraintBinding layout and has no behaviour of its own beyond
 * telling a LightListener when the page becomes visible.
 */
package com.obvenex.app.label.dialog.func;

import app.binding3.ConstraintBinding;

import android.os.Bundle;
import android.view.View;

import com.obvenex.core.base.BaseFragment;

import listener.LightListener;

public class EmptyTabFragment extends BaseFragment implements View.OnClickListener {

    public ConstraintBinding binding;
    public LightListener listener;


    public static EmptyTabFragment newInstance() {
        Bundle args = new Bundle();
        EmptyTabFragment fragment = new EmptyTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {


    }

    public final void handleVisibility(boolean isVisibleValue) {

    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public View inflateContentView() {
        binding = ConstraintBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public void setListener(LightListener listener) {
        this.listener = listener;
    }


    /**
     * Only the change to visible is reported, and only once setListener has supplied a listener;
     * hiding the page notifies nothing, and onShown can fire again on each new show.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (listener != null) {
                listener.onShown();
            }
        }
    }
}
