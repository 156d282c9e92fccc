/*
 * Builds a two-tab bottom sheet for editing a serial-number sticker's text and alignment. The
 * first tab is either a text input or a SerialNumberDialog, depending on the sticker type.
 * setSerialText stores the text, starts a query through SettingsViewModel and shows progress. The
 * observer registered in onCreateView then hides progress and the keyboard; on success it hands
 * the returned path and the stored text to the result listener and closes the sheet. The keyboard
 * show and hide calls report heights that match those returned by getPanelHeight.
 */
package app.fragment;

import app.util.StringUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.obvenex.app.label.dialog.func.SerialNumberDialog;
import com.obvenex.app.label.dialog.func.StickerAlignmentDialog;
import com.obvenex.app.label.dialog.func.TextInputFragment;
import com.obvenex.core.base.BaseFragment;
import com.obvenex.sticker.bean.SerialNumberBean;

import app.label.SettingsViewModel;

import dev.utils.app.ResourceUtils;

import app.listener.FragmentHost;
import app.listener.KeyboardListener;
import listener.PageListener;
import callback.ResultListener;

import java.util.List;

public class SerialNumberFragment extends TabbedSheetFragment {
    public String serialText;
    public SettingsViewModel viewModel;

    public PageListener pageListener2;
    public BaseFragment contentFragment;
    public KeyboardListener keyboardListener;
    public ResultListener resultListener;

    public StickerAlignmentDialog settingsFragment;

    /**
     * A stickerType of 4 selects the plain text input in addTabs. Any other value uses the
     * serial-number dialog with the given bean.
     */
    public static SerialNumberFragment newInstance(String extra, int type, SerialNumberBean serialNumber) {
        Bundle args = new Bundle();
        args.putString("extraText", extra);
        args.putInt("stickerType", type);
        args.putParcelable("serialNumberBean", serialNumber);
        SerialNumberFragment fragment = new SerialNumberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClose() {
        hideKeyboard();
    }

    @Override
    public void setPageListener(FragmentHost pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * Requires onCreateView to have run, because viewModel is created there. An empty text returns
     * before any query starts or any progress is shown.
     */
    public void setSerialText(String text) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        serialText = text;
        viewModel.queryItem(text);

        showProgress();
    }

    /**
     * Each content type gets its own hide call. The listener is told the keyboard is gone with
     * height 340, which is the height getPanelHeight returns for the alignment tab.
     */
    public void hideKeyboard() {
        if (contentFragment != null) {
            if (contentFragment instanceof TextInputFragment) {
                ((TextInputFragment) contentFragment).hideKeyboard();
            } else if (contentFragment instanceof SerialNumberDialog) {
                ((SerialNumberDialog) contentFragment).hideKeyboard();
            }
            if (keyboardListener != null) {
                keyboardListener.onKeyboard(false, 340);
            }
        }
    }

    /**
     * Showing the keyboard reports height 130, matching getPanelHeight for the text input tab.
     * Nothing is reported while the content fragment is not built yet.
     */
    public void showKeyboard() {
        if (contentFragment != null) {
            if (contentFragment instanceof TextInputFragment) {
                ((TextInputFragment) contentFragment).requestInputFocus();
            } else if (contentFragment instanceof SerialNumberDialog) {
                ((SerialNumberDialog) contentFragment).showKeyboard();
            }
            if (keyboardListener != null) {
                keyboardListener.onKeyboard(true, 130);
            }
        }
    }

    /**
     * This overload is separate from the FragmentHost one. Its listener goes to the
     * SerialNumberDialog, and addTabs reads it, so it must be set before the tabs are built.
     */
    public void setPageListener(PageListener pageListener) {
        pageListener2 = pageListener;
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    @Override
    public int getPanelHeight(int pos) {
        // Position 0 is the content tab: a text input raises the keyboard and shrinks the panel to
        // 130, while the serial dialog gets 300. Moving to the alignment tab hides the keyboard
        // and uses 340.
        if (pos == 0) {
            if (contentFragment instanceof TextInputFragment) {
                showKeyboard();
                return 130;
            }
            return 300;
        }
        hideKeyboard();
        return 340;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        // The observer uses the fragment as its lifecycle owner. A failed query only clears
        // progress and the keyboard, leaving the sheet open.
        viewModel.getQueryResult().observe(this, callBackValue -> {
            hideProgress();
            hideKeyboard();
            if (callBackValue.isSuccess()) {
                String path = (String) callBackValue.get("path");

                if (resultListener != null) {
                    resultListener.onResult(path, serialText);
                }
                close();
            }
        });
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void addTabs(List<TabLayout.Tab> tabs, List<Fragment> fragments) {
        String extra = getArguments().getString("extraText");
        int stickerType = getArguments().getInt("stickerType");

        tabs.add(createTab(ResourceUtils.getString(R.string.editor_text)));

        tabs.add(createTab(ResourceUtils.getString(R.string.label_settings_alignment)));
        if (stickerType == 4) {
            contentFragment = TextInputFragment.newInstance(extra, true);
        } else {
            contentFragment = SerialNumberDialog.newInstance(extra, getArguments().getParcelable("serialNumberBean"));
            ((SerialNumberDialog) contentFragment).setListener(pageListener2);
        }

        settingsFragment = StickerAlignmentDialog.newInstance();
        settingsFragment.setAlignmentListener(pageListener);

        fragments.add(contentFragment);
        fragments.add(settingsFragment);

        updateHeight();
    }

    /**
     * Progress display is delegated to closeListener and is skipped when no listener is set.
     */
    private void hideProgress() {
        if (closeListener != null) {
            closeListener.onDismissProgress();
        }
    }

    private void showProgress() {
        if (closeListener != null) {
            closeListener.onShowProgress();
        }
    }
}
