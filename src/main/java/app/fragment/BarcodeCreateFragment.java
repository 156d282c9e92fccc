/*
 * Collects barcode content in a bottom-sheet tab panel, turns it into a bitmap through
 * PreviewViewModel and hands the result back. addTabs picks the input tab from the arguments:
 * stickerType 5 gets a free-text BarcodeInputFragment, and any other value gets a
 * SerialNumberFragment seeded with the parcelled SerialNumberBean; a settings tab follows. When an
 * input tab reports, its listener records the text, format index and show-text flag and asks the
 * view model to render at the current width and height. The bitmap observer set up in onCreateView
 * then recycles the previous preview, adopts the new one, reports it through resultListener and
 * closes the panel.
 */
package app.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.obvenex.app.R;
import com.obvenex.app.label.dialog.func.BarcodeInputFragment;
import com.obvenex.app.label.dialog.func.SerialNumberFragment;
import com.obvenex.app.label.dialog.func.StickerAlignmentDialog;
import com.obvenex.core.base.BaseFragment;
import com.obvenex.sticker.bean.SerialNumberBean;

import dev.utils.app.ResourceUtils;

import app.listener.FragmentHost;
import app.listener.KeyboardListener;
import listener.PageListener;
import app.listener.ResultListener;

import java.util.List;

import app.label.PreviewViewModel;

/**
 * 条形码生成-输入内容
 * Barcode generation - Enter the content
 */
public class BarcodeCreateFragment extends TabbedSheetFragment {
    public PreviewViewModel viewModel;
    public String barcodeText;
    public String barcodeFormatIndex;
    public int width;
    public int height;
    public Boolean showText;
    public Bitmap previewBitmap;
    public ResultListener resultListener;
    public BaseFragment currentTab;
    public StickerAlignmentDialog settingsTab;
    public PageListener selectListener;
    public KeyboardListener keyboardListener;

    /**
     * Packs every value into the argument Bundle for addTabs to read; the content goes under
     * "extraText", and serialNumberBean is only read when stickerType is not 5.
     */
    public static BarcodeCreateFragment newInstance(int width, int height, String content, String type, boolean showText, int stickerType, SerialNumberBean serialNumberBean) {
        Bundle args = new Bundle();
        args.putInt("width", width);
        args.putInt("height", height);
        args.putString("extraText", content);
        args.putString("type", type);
        args.putBoolean("showText", showText);
        args.putInt("stickerType", stickerType);
        args.putParcelable("serialNumberBean", serialNumberBean);
        BarcodeCreateFragment fragment = new BarcodeCreateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs first inside the base close(), so the keyboard is dismissed before the host sheet goes
     * away.
     */
    @Override
    public void onClose() {
        hideKeyboard();
    }

    @Override
    public void setPageListener(FragmentHost pageListener) {
        this.pageListener = pageListener;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Focuses whichever input tab was built and reports a visible keyboard with 130 to
     * keyboardListener; nothing happens before addTabs has set currentTab.
     */
    public void showKeyboard() {
        if (currentTab != null) {
            if (currentTab instanceof BarcodeInputFragment) {
                ((BarcodeInputFragment) currentTab).requestInputFocus();
            } else if (currentTab instanceof SerialNumberFragment) {
                ((SerialNumberFragment) currentTab).requestInputFocus();
            }
            if (keyboardListener != null) {
                keyboardListener.onKeyboard(true, 130);
            }
        }
    }

    /**
     * Mirror of showKeyboard: the serial tab also refreshes as it hides, and the listener receives
     * false with 340.
     */
    public void hideKeyboard() {
        if (currentTab != null) {
            if (currentTab instanceof BarcodeInputFragment) {
                ((BarcodeInputFragment) currentTab).hideKeyboard();
            } else if (currentTab instanceof SerialNumberFragment) {
                ((SerialNumberFragment) currentTab).hideKeyboardAndRefresh();
            }
            if (keyboardListener != null) {
                keyboardListener.onKeyboard(false, 340);
            }
        }
    }

    public void setResultListener(ResultListener listener) {
        this.resultListener = listener;
    }

    public void setSelectListener(PageListener listener) {
        this.selectListener = listener;
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.keyboardListener = listener;
    }

    /**
     * updateHeight calls this with the selected tab, so choosing a tab also moves the keyboard.
     * The free-text content tab shows it and asks for 180, the serial content tab asks for 340 and
     * leaves the keyboard alone, and any other tab hides it and asks for 340.
     */
    @Override
    public int getPanelHeight(int position) {
        if (position == 0) {
            if (currentTab instanceof BarcodeInputFragment) {
                showKeyboard();
                return 180;
            }
            return 340;
        }
        hideKeyboard();
        return 340;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view model must exist before any input listener fires; addTabs runs later, from
        // onActivityCreated, so the lambdas below find it set.
        viewModel = new ViewModelProvider(this).get(PreviewViewModel.class);
        viewModel.getBitmapData().observe(this, bitmap -> {
            // Keeps a bitmap that was already adopted, if delivered again, from being recycled
            // while still in use.
            if (bitmap == previewBitmap) {
                return;
            }
            if (previewBitmap != null) {
                previewBitmap.recycle();
            }
            previewBitmap = bitmap;
            // The next render uses the size of the last bitmap, not the arguments: a 400x120
            // result makes later generateBarcode calls ask for 400 wide and 120 high.
            height = previewBitmap.getHeight();
            width = previewBitmap.getWidth();
            hideKeyboard();
            if (resultListener != null) {
                resultListener.onResult(previewBitmap, barcodeText, barcodeFormatIndex, showText);
            }
            // Each delivered bitmap ends the panel, so one successful render gives one result.
            close();
        });
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void addTabs(List<TabLayout.Tab> tabs, List<Fragment> fragments) {
        tabs.add(createTab(ResourceUtils.getString(R.string.label_content)));
        tabs.add(createTab(ResourceUtils.getString(R.string.label_setting)));
        // The arguments give the starting size; setSize or a rendered bitmap can replace it later.
        height = getArguments().getInt("height");
        width = getArguments().getInt("width");
        if (getArguments().getInt("stickerType") == 5) {
            currentTab = BarcodeInputFragment.newInstance(
                    getArguments().getString("extraText"),
                    getArguments().getString("type"),
                    getArguments().getBoolean("showText"),
                    true);
            ((BarcodeInputFragment) currentTab).setListener((text, shouldShowText, barcodeFormat, index) -> {
                barcodeText = text;
                // The index is kept as text, so index 3 becomes "3".
                barcodeFormatIndex = "" + index;
                showText = shouldShowText;
                viewModel.generateBarcode(text, barcodeFormat.getBarcodeFormat(), width, height, shouldShowText);
            });
        } else {
            SerialNumberBean serialNumberBean = getArguments().getParcelable("serialNumberBean");
            currentTab = SerialNumberFragment.newInstance(
                    getArguments().getString("type"),
                    getArguments().getBoolean("showText"),
                    false,
                    serialNumberBean);
            ((SerialNumberFragment) currentTab).setSerialListener(selectListener);
            ((SerialNumberFragment) currentTab).setListener((number, shouldShowText, barcodeFormat, index) -> {
                barcodeText = number;
                barcodeFormatIndex = "" + index;
                showText = shouldShowText;
                viewModel.generateBarcode(number, barcodeFormat.getBarcodeFormat(), width, height, shouldShowText);
            });
        }
        settingsTab = StickerAlignmentDialog.newInstance();
        // pageListener likewise reaches the settings tab only if it was set before addTabs runs.
        settingsTab.setAlignmentListener(pageListener);
        fragments.add(currentTab);
        fragments.add(settingsTab);
        updateHeight();
    }
}
