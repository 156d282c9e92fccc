/*
 * Abstract base for fragments that defers page setup until the fragment is both attached to a
 * created activity and first shown, then runs it only once. tryLoadData counts two arrivals, from
 * onActivityCreated and from the first visible hint; the second runs loadDataOnce, which calls
 * initView, initData, setListener and onRelease. Later hint changes and resumes become onVisible
 * and onInvisible calls through the visibility flags. The root view is built once and reused
 * across view recreation, and Rx subscriptions and the loading dialog are released in onDestroy.
 */
package com.obvenex.core.base;

import dev.utils.common.ObjectUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.annotation.Nullable;

import app.ui.DisposableHolder;

import com.obvenex.core.R;
import com.obvenex.core.widget.LoadingDialog;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

/**
 * detail: Fragment 父类
 *
 */
public abstract class BaseFragment extends Fragment {
    /**
     * 是否已调用过一次tryLoadData
     */
    public boolean isPrepared;
    /**
     * Set by loadDataOnce; once true, further loadDataOnce calls do nothing.
     */
    public boolean isDataLoaded;


    public boolean isUserVisible;

    //rootView
    public View rootView;
    /**
     * Created eagerly; the null checks in addDisposable only matter if this public field is set to
     * null.
     */
    public DisposableHolder rxManager = new DisposableHolder();
    /**
     * isDestroyed starts true, so showProgress and dismissProgress do nothing until onCreate sets
     * it false.
     */
    public boolean isDestroyed = true;
    public boolean isPaused = true;
    public boolean isViewDestroyed = true;
    public boolean isFirstResume = true;
    public boolean isFirstVisible = true;
    public boolean isFirstInvisible = true;
    public LoadingDialog progressDialog;
    public LayoutInflater layoutInflater;

    public boolean isDataLoaded() {
        return this.isDataLoaded;
    }

    /**
     * 数据加载
     */
    public void loadDataOnce() {
        if (!isDataLoaded) {
            initView();
            initData();
            setListener();
            // The flag is set before onRelease, so a loadDataOnce call made from inside onRelease
            // cannot run setup a second time.
            isDataLoaded = true;
            onRelease();
        }
    }

    /**
     * Called once, after initView, initData and setListener, when the fragment is ready for use.
     */
    public void onRelease() {
    }

    /**
     * Loads the page again, e.g. after a failed load.
     */
    public void onReload() {
    }

    /**
     * 可见状态
     */
    public void onVisible() {

    }

    /**
     * 不可见状态
     */
    public void onInvisible() {

    }

    /**
     * 首次加载数据时调用
     */
    public void initView() {
    }

    /**
     * 首次加载数据时调用
     */
    public void initData() {
    }

    /**
     * 首次加载数据时调用
     */
    public void setListener() {
        // Runs all four listener hooks in this order; a subclass overriding setListener without
        // calling super skips them.
        initListener();
        initListeners();
        initEvent();
        registerEvents();
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    public void initEvent() {
    }

    public void registerEvents() {
    }

    /**
     * 获取layouId
     *
     * @return int
     */
    public int getLayoutId() {
        return 0;
    }

    /**
     * 获取View
     */
    public View viewBinding() {
        // Each method in this chain returns the next one's result and inflateContentView returns
        // null, so unless a subclass overrides a link, onCreateView falls back to inflating
        // getLayoutId().
        return createContentView();
    }

    public View createContentView() {
        return getContentView();
    }

    public View getContentView() {
        return onCreateContentView();
    }

    public View onCreateContentView() {
        return inflateContentView();
    }

    public View inflateContentView() {
        return null;
    }


    /**
     * 设置是否可以取消加载弹框
     */
    public void setProgressCanDismiss(boolean isSrc) {
        canProgressDismiss = isSrc;
    }

    /**
     * 首次不可见
     */
    public void onFirstInvisible() {

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One of the two tryLoadData arrivals; it triggers loading only if the first visible hint
        // has already arrived.
        tryLoadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isDestroyed = false;
        isPaused = false;
        isViewDestroyed = false;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        // The root view survives onDestroyView, so a returning fragment reuses the same views and
        // their state instead of building new ones.
        if (rootView == null) {
            rootView = viewBinding();
            if (rootView == null) {
                rootView = inflater.inflate(getLayoutId(), container, false);
            }
        } else {
            // 缓存的rootView如果已经有parent，需要从parent删除
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                if (parent != null) {
                    // A view can have only one parent; adding the cached root to the new container
                    // while it is still attached to the old one would throw.
                    parent.removeView(rootView);
                }
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dismissProgress runs before isDestroyed is set, since it refuses to act once the flag is
        // true.
        dismissProgress();
        isDestroyed = true;
        rxManager.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onViewDestroyed();
        isViewDestroyed = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        isUserVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        // The first resume is skipped because the first visible hint drives loading; later resumes
        // report onVisible again, since onPause cleared isUserVisible.
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        if (!isUserVisible && getUserVisibleHint()) {
            isUserVisible = true;
            onVisible();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * view被销毁
     */
    public void onViewDestroyed() {

    }

    public void addDisposable(Disposable disposable) {
        if (rxManager == null) {
            rxManager = new DisposableHolder();
        }
        rxManager.add(disposable);
    }


    public void addDisposables(List<Disposable> disposableList) {
        if (rxManager == null) {
            rxManager = new DisposableHolder();
        }
        rxManager.addAll(disposableList);
    }

    /**
     * 关闭加载弹框
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing() && !isDestroyed && canProgressDismiss) {
            progressDialog.dismiss();
            progressDialog.cancel();
        }
    }

    public <T extends View> T findView(int id) {
        // Valid only after onCreateView has set rootView.
        return rootView.findViewById(id);
    }

    /**
     * 提示加载弹框
     */
    public void showProgress() {
        showProgress(getResources().getString(R.string.limt_wait));
    }

    /**
     * 提示加载弹框
     *
     * @param msg 显示的信息
     */
    public void showProgress(String msg) {
        // Does nothing without an activity or outside the span from onCreate to onDestroy; a
        // dialog already showing just gets the new message.
        if (ObjectUtils.isEmpty(getActivity()) || isDestroyed) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public boolean canProgressDismiss = true;

    public synchronized void tryLoadData() {
        // The first call only sets isPrepared; every later call goes to loadDataOnce, which runs
        // setup at most once.
        if (isPrepared) {
            loadDataOnce();
        } else {
            isPrepared = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // The first true hint feeds tryLoadData instead of onVisible, and the first false hint
            // goes to onFirstInvisible instead of onInvisible; only later changes reach onVisible
            // and onInvisible.
            if (isFirstVisible) {
                isFirstVisible = false;
                tryLoadData();
            } else {
                onVisible();
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstInvisible();
            } else {
                onInvisible();
            }
        }
    }
}
