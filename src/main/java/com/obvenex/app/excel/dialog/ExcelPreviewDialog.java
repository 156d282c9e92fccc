/*
 * Bottom-sheet list that previews rows of spreadsheet data and passes row clicks and image binding
 * back to its owner through OnExcelCallback. The adapter exists only after onViewCreated, which
 * then calls onReady, so the owner fills the list with setContent from that callback; setContent
 * before then does nothing. When the view is torn down, the callback gets onDestroy.
 */
package com.obvenex.app.excel.dialog;

import app.binding3.RecyclerPanelBinding;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.annotation.Nullable;

import app.ui.ViewClicks;

import com.obvenex.app.R;
import com.obvenex.app.excel.adapter.ExcelPreviewAdapter;

import dev.utils.app.ScreenUtils;

import java.util.ArrayList;

public class ExcelPreviewDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Set before the dialog is shown; onReady and the adapter events reach the owner only while a
     * callback is set.
     */
    public void setExcelCallback(OnExcelCallback onExcelCallback) {
        mCallback = onExcelCallback;
    }

    /**
     * 回调
     */
    private OnExcelCallback mCallback;
    /**
     * 关联打印的文件列表数据
     */
    private ArrayList<ArrayList<String>> mData = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    private ExcelPreviewAdapter mAdapter;
    private RecyclerPanelBinding mBinding;
    /**
     * Dialog的高度
     */
    private int mDialogHeight;


    /**
     * 监听事件初始化
     */
    private void initListener() {
        ViewClicks.throttleClicksDefault(this, mBinding.iconLeft);
        // Adapter events go straight to the callback: image binding becomes onImageSet and a row
        // click becomes onDataSel, and both are dropped when no callback is set.
        mAdapter.setOnImageviewSet(new ExcelPreviewAdapter.OnImageviewSetEvent() {
            @Override
            public void onImageviewSet(ImageView view, ArrayList<String> excelData, int position) {
                if (mCallback != null) {
                    mCallback.onImageSet(view,excelData,position);
                }
            }

            @Override
            public void onClickPosition(int position) {
                if (mCallback != null) {
                    mCallback.onDataSel(position);
                }
            }
        });
    }


    /**
     * 创建Dialog实例, 在实例中设置内容
     */
    public static ExcelPreviewDialog newInstance() {
        ExcelPreviewDialog excelForm = new ExcelPreviewDialog();
        Bundle bundle = new Bundle();
        //  给实例传递参数
        excelForm.setArguments(bundle);
        return excelForm;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.icon_left:
                try {
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getTheme() {
        return R.style.FullScreenDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        setCancelable(true);
        Window window = dialog.getWindow();
        // Same bottom-anchored, full-width window, 92% of the screen high, as the form dialog.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 设置弹窗的样式
        window.setWindowAnimations(R.style.PopAnimationCenter);
        // 宽度
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = width;
        // 高度
        float height = (float) 0.92;
        // 0.92 times ScreenUtils.getScreenHeight(), truncated, and kept in mDialogHeight.
        mDialogHeight = (int)(ScreenUtils.getScreenHeight() * height);
        layoutParams.height = mDialogHeight;
        window.setAttributes(layoutParams);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // 绑定界面
        mBinding = RecyclerPanelBinding.inflate(inflater);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tells the owner the view is gone, after the base class has torn it down.
        if (mCallback != null) {
            mCallback.onDestroy();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setContent refills mData and notifies this adapter, so the list is refreshed without a
        // new adapter.
        mAdapter = new ExcelPreviewAdapter(mData);
        mBinding.recyclerView.setAdapter(mAdapter);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.recyclerView.setLayoutManager(mLayoutManager);
        initListener();
        if (mCallback != null) {
            mCallback.onReady();
        }
    }

    public void setContent(ArrayList<ArrayList<String>> data, int index) {
        // Ignored until onViewCreated has made the adapter. The rows are copied into mData, index
        // goes to the adapter, and the list scrolls to index now and again 200 ms later, after it
        // has had time to lay out the new rows. new Handler() uses the calling thread's looper, so
        // this must run on a thread that has one, such as the main thread.
        if (mAdapter != null) {
            mData.clear();
            mData.addAll(data);
            mAdapter.setIndex(index);
            mAdapter.notifyDataSetChanged();
            new Handler().postDelayed(() -> {
                mBinding.recyclerView.scrollToPosition(index);
            },200);
            mBinding.recyclerView.scrollToPosition(index);
        }

    }

    /**
     * 回调
     */
    public interface OnExcelCallback {
        /**
         * 回调方法
         */
        void onReady();

        void onDestroy();

        /**
         * Position of a clicked row, forwarded from the adapter's onClickPosition.
         */
        void onDataSel(int position);

        /**
         * Lets the owner fill a row's image view from that row's data.
         */
        void onImageSet(ImageView imageView , ArrayList<String> excelData,int position);
    }
}
