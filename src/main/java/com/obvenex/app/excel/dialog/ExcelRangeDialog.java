/*
 * Shows a bottom-anchored dialog with two non-cyclic wheels for picking a start and an end
 * position from 1 to the given size, and reports the pair through OnWheelSelectListener. The
 * constructor only stores the starting indices; onCreate inflates the layout and sizes the window,
 * then runs initWheel before initListener, so the preset selections are in place before any
 * selection listener exists. The selection listeners keep start no greater than end by snapping a
 * wheel back to its last accepted position. The confirm button passes both zero-based wheel
 * positions to the callback.
 */
package com.obvenex.app.excel.dialog;

import app.binding3.WheelPickerBinding3;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.ui.ViewClicks;

import com.obvenex.app.R;

import dev.utils.app.SizeUtils;

import com.contrarywind.adapter.WheelAdapter;

/**
 * detail: 数据范围选择对话框
 */
public class ExcelRangeDialog extends Dialog {
    
    private WheelPickerBinding3 mBinding;
    /**
     * mCur* hold the index each wheel last reported, while mTemp* hold the last index that kept
     * start <= end, which is where a wheel is reset when a move is rejected.
     */
    private int mSize, mCurIndexStart, mTempIndexStart, mCurIndexEnd, mTempIndexEnd;
    private RangeWheelAdapter mAdapterStart, mAdapterEnd;

    /**
     * indexStart and indexEnd are zero-based wheel positions, so with size 10 an index of 0 shows
     * "1" and 9 shows "10".
     */
    public ExcelRangeDialog(@NonNull Context con, int indexStart, int indexEnd, int size) {
        super(con, R.style.PopupDialogTheme);
        mSize = size;
        mCurIndexStart = indexStart;
        mTempIndexStart = indexStart;
        mCurIndexEnd = indexEnd;
        mTempIndexEnd = indexEnd;
    }

    private void initListener() {
        // 开始值不能大于结束值，否则回退到上一次的选择
        mBinding.wheelTwo.setOnItemSelectedListener(index -> {
            // Example: with end at 3 and last accepted start 2, scrolling start to 5 fails the
            // check, so mCurIndexStart goes back to 2 and the wheel is moved there.
            mCurIndexStart = index;
            if (mCurIndexStart > mCurIndexEnd) {
                mCurIndexStart = mTempIndexStart;
                mBinding.wheelTwo.setCurrentItem(mCurIndexStart);
            } else {
                mTempIndexStart = index;
            }
        });
        // 结束值不能小于开始值，否则回退到上一次的选择
        mBinding.wheelOne.setOnItemSelectedListener(index -> {
            // Same rule from the end side: moving end below the current start reverts it to
            // mTempIndexEnd and moves the wheel back.
            mCurIndexEnd = index;
            if (mCurIndexStart > mCurIndexEnd) {
                mCurIndexEnd = mTempIndexEnd;
                mBinding.wheelOne.setCurrentItem(mCurIndexEnd);
            } else {
                mTempIndexEnd = index;
            }
        });
        ViewClicks.throttleClick(mBinding.iconLeft, 1000, v -> {
            dismiss();
        });
        ViewClicks.throttleClick(mBinding.iconRight, 1000, v -> {
            // 回调开始和结束滚轮的当前选中项
            if (mBinding.wheelOne != null && onWheelSelectListener != null) {
                // Positions are read straight from the wheels rather than the mCur fields, and the
                // listener is looked up at click time, so it can be set any time before confirm is
                // pressed.
                int indexStart = mBinding.wheelTwo.getCurrentItem();
                int indexEnd = mBinding.wheelOne.getCurrentItem();
                onWheelSelectListener.onItemSelected(indexStart, indexEnd);
            }
            dismiss();
        });
    }

    private void initWheel() {
        int shapeTextSize = SizeUtils.dipConvertPx(10);
        // 初始化开始滚轮
        mAdapterStart = new RangeWheelAdapter(1, mSize);
        // Both adapters span 1 to mSize, so each wheel has mSize items and position i shows i + 1.
        mBinding.wheelTwo.setAdapter(mAdapterStart);
        mBinding.wheelTwo.setDividerColor(getContext().getResources().getColor(R.color.color_ff696969));
        // 设置行间距
        mBinding.wheelTwo.setLineSpacingMultiplier(shapeTextSize);
        // 关闭循环滚动
        mBinding.wheelTwo.setCyclic(false);
        // 设置默认选中项的索引
        mBinding.wheelTwo.setCurrentItem(mCurIndexStart);
        // 设置选项卡的文字颜色
        mBinding.wheelTwo.setTextColorCenter(getContext().getResources().getColor(R.color.color_1DA9FF));
        mBinding.wheelTwo.setTextColorOut(getContext().getResources().getColor(R.color.color_505050));
        // 设置可见的选项卡数量为5个
        mBinding.wheelTwo.setItemsVisibleCount(5);

        // 初始化结束滚轮
        mAdapterEnd = new RangeWheelAdapter(1, mSize);
        mBinding.wheelOne.setAdapter(mAdapterEnd);
        mBinding.wheelOne.setDividerColor(getContext().getResources().getColor(R.color.color_ff696969));
        // 设置行间距
        mBinding.wheelOne.setLineSpacingMultiplier(shapeTextSize);
        // 关闭循环滚动
        mBinding.wheelOne.setCyclic(false);
        // 设置默认选中项的索引
        mBinding.wheelOne.setCurrentItem(mCurIndexEnd);
        // 设置选项卡的文字颜色
        mBinding.wheelOne.setTextColorCenter(getContext().getResources().getColor(R.color.color_1DA9FF));
        mBinding.wheelOne.setTextColorOut(getContext().getResources().getColor(R.color.color_505050));
        // 设置可见的选项卡数量为5个
        mBinding.wheelOne.setItemsVisibleCount(5);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = WheelPickerBinding3.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // The window is pinned to the bottom edge with its decor padding cleared and its width set
        // to match the parent, and it uses the popup animation style.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.popup_anim_style);
        lp.width = (WindowManager.LayoutParams.MATCH_PARENT); //设置宽度
        window.setAttributes(lp);
        initWheel();
        initListener();
    }

    private OnWheelSelectListener onWheelSelectListener;

    public void setOnWheelSelectListener(OnWheelSelectListener listener) {
        onWheelSelectListener = listener;
    }

    /**
     * 选择回调
     */
    public interface OnWheelSelectListener {
        void onItemSelected(int indexStart, int indexEnd);
    }

    /**
     * Maps positions to labels by offset: getItem(i) is the text of i + start, and getItemsCount
     * is the inclusive span end - start + 1, so start 1 and end 12 give 12 items labelled "1" to
     * "12".
     */
    public class RangeWheelAdapter implements WheelAdapter {
        private int start, end;

        public RangeWheelAdapter(int start, int end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public Object getItem(int index) {
            return String.valueOf(index + start);
        }

        @Override
        public int getItemsCount() {
            return end - start + 1;
        }

        @Override
        public int indexOf(Object o) {
            return (int) o + start;
        }
    }

}
