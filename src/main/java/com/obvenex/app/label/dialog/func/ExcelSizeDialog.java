/*
 * Lets the user change a table's column count, row count, line size and orientation, and passes
 * each change to an ExcelSizeListener instead of writing the bean itself. initView reads the
 * ExcelBean from the arguments, or uses a default one, then shows its counts and positions the
 * seek bar. initEvent wires the clicks, the seek bar and the radio group. The plus and minus
 * buttons compute the next count from the bean and keep it within 1..10. They then call
 * setColumnCount or setRowCount and re-enable the buttons from the bean's current value.
 * createContentView must run before the other hooks, because every method reaches its views
 * through binding.
 */
package com.obvenex.app.label.dialog.func;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import app.ui.ViewClicks;

import app.binding3.StyleOptionsBinding;

import com.obvenex.app.R;
import com.obvenex.core.base.BaseFragment;
import com.obvenex.sticker.bean.ExcelBean;

import listener.ExcelSizeListener;

// 表格配置-列与行
public class ExcelSizeDialog extends BaseFragment implements View.OnClickListener {
  public StyleOptionsBinding binding;
  public ExcelBean excelBean;
  public ExcelSizeListener listener;
  /**
   * Bounds for the line-size seek bar: progress 0 maps to minLine, so a progress of 8 means a size
   * of 10.
   */
  public int minLine = 2, maxLine = 10;
  
  public static ExcelSizeDialog newInstance(ExcelBean bean) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("excelBean", bean);
    ExcelSizeDialog fragment = new ExcelSizeDialog();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void initEvent() {
    ViewClicks.throttleClicksDefault(this, binding.imageOne, binding.imageTwo,
        binding.imageFour, binding.imageFive, binding.imageThree, binding.imageSix);

    // 取值范围 2-10
    binding.seekBar.setMix(minLine);
    // Progress runs from 0 to 8 here; adding minLine back in the callback gives the real size, 2
    // to 10.
    binding.seekBar.setMax(maxLine - minLine);
    binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (listener != null) {
          // fromUser is not checked, so progress set by code is reported as well as drags.
          listener.onLineSizeChanged(progress + minLine);
        }
      }
      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }
      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });

    // 单选切换时通知监听器
    binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
      // Only radioTwo maps to the second flag; any other id, including radioOne, reports the first
      // flag.
      if (checkedId == R.id.radioTwo) {
        if (listener != null) {
          listener.onOptionChanged(false, true, false, false);
        }
      } else {
        if (listener != null) {
          listener.onOptionChanged(true, false, false, false);
        }
      }
    });
  }

  @Override
  public View createContentView() {
    binding = StyleOptionsBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  // 刷新行列控件状态
  public final void refreshColumnButtons() {
    int colX = excelBean.getColX();
    // These limits match the 1..10 range used in onClick; for example, colX 10 disables imageOne
    // and colX 1 disables imageTwo.
    binding.imageTwo.setEnabled(colX > 1); // 列大于1的时候才可以减小
    binding.imageOne.setEnabled(colX < 10); // 列小于10的时候才可以加
  }
  public final void refreshRowButtons() {
    int rowY = excelBean.getRowY();
    binding.imageFive.setEnabled(rowY > 1); // 行大于1的时候才可以减小
    binding.imageFour.setEnabled(rowY < 10); // 行小于10的时候才可以加
  }

  public void setListener(ExcelSizeListener listener) {
    this.listener = listener;
  }

  // 设置两个功能按钮是否可用
  public void setSpinnerEnabled(boolean first, boolean second) {
    // binding is null until createContentView runs, so calls made before the view exists are
    // ignored.
    if (binding != null) {
      binding.imageThree.setEnabled(first);
      binding.imageSix.setEnabled(second);
    }
  }

  public void setPortrait(boolean portrait) {
    if (binding != null) {
      // Both buttons are set explicitly: true checks radioOne and false checks radioTwo.
      binding.radioTwo.setChecked(!portrait);
      binding.radioOne.setChecked(portrait);
    }
  }

  @Override
  public void initView() {
    // 数据源为空则直接加载默认值
    excelBean = getArguments().getParcelable("excelBean");
    if (excelBean == null) {
      excelBean = new ExcelBean();
    }
    // 默认禁用两个功能按钮
    binding.imageThree.setEnabled(false);
    binding.imageSix.setEnabled(false);
    // 显示行列数
    binding.textOne.setText(String.valueOf(excelBean.getColX()));
    binding.textTwo.setText(String.valueOf(excelBean.getRowY()));
    refreshColumnButtons();
    refreshRowButtons();
    // 滑块位置不小于最小值
    int seekPos = minLine;
    if (excelBean.getLineSize() > seekPos) {
      seekPos = excelBean.getLineSize();
    }
    binding.seekBar.setProgress(seekPos - minLine);
  }

  public final void setColumnCount(int count) {
    // Without a listener or a bean, the change is dropped entirely, including the label update.
    if (listener == null || excelBean == null) {
      return;
    }
    binding.textOne.setText(String.valueOf(count));
    listener.onSizeChanged(count, 0);
  }

  public final void setRowCount(int count) {
    if (listener == null || excelBean == null) {
      return;
    }
    binding.textTwo.setText(String.valueOf(count));
    listener.onSizeChanged(0, count);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.imageOne:
        // The next count comes from the bean's colX; for example, colX 10 gives 11, which is
        // skipped, so the label stays as it is.
        int col = excelBean.getColX() + 1;
        if (col <= 10) {
          setColumnCount(col);
        }
        refreshColumnButtons();
        break;
      case R.id.imageTwo:
        int col2 = excelBean.getColX() - 1;
        if (col2 >= 1) {
          setColumnCount(col2);
        }
        refreshColumnButtons();
        break;
      case R.id.imageThree:
        if (listener != null) {
          // imageThree and imageSix send the third and fourth option flags; they start disabled
          // and are enabled only through setSpinnerEnabled.
          listener.onOptionChanged(false, false, true, false);
        }
        break;
      case R.id.imageFour:
        int row = excelBean.getRowY() + 1;
        if (row <= 10) {
          setRowCount(row);
        }
        refreshRowButtons();
        break;
      case R.id.imageFive:
        int row2 = excelBean.getRowY() - 1;
        if (row2 >= 1) {
          setRowCount(row2);
        }
        refreshRowButtons();
        break;
      case R.id.imageSix:
        if (listener != null) {
          listener.onOptionChanged(false, false, false, true);
        }
        break;
      default:
        break;
    }
  }
}
