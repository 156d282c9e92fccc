/*
 * Builds the bottom-sheet editor for text-like stickers. addTabs picks a first content tab by type
 * (text input for 0 to 2, date-time for 6, serial number for 8, none for Excel cells or other
 * types) and then always adds font-style, spacing and alignment tabs. Snapshots of the text and
 * serial bean taken at build time let isTextChanged and isSerialChanged detect edits. Those edits
 * are logged through titleListener when the user leaves the first tab or when the fragment is
 * destroyed, and the snapshot is then refreshed. getPanelHeight also raises or hides the keyboard
 * and logs tracking events.
 */
package app.fragment;

import tracking.EventTracker;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.obvenex.app.label.dialog.func.DateTimeFragment;
import com.obvenex.app.label.dialog.func.FontStyleDialog;
import com.obvenex.app.label.dialog.func.FontTabDialog;
import com.obvenex.app.label.dialog.func.SerialNumberFragment2;
import com.obvenex.app.label.dialog.func.StickerAlignmentDialog;
import com.obvenex.app.label.dialog.func.TextInputDialog;
import com.obvenex.core.base.BaseFragment;
import com.obvenex.paper.utils.PaperUtils;
import com.obvenex.sticker.bean.FontBean;
import com.obvenex.sticker.bean.SerialNumberBean;

import dev.utils.app.ResourceUtils;

import callback.FontChangeListener;
import listener.FontDownloadListener;
import app.listener.KeyboardListener;
import listener.PageListener;
import listener.TextChangeListener;

import java.util.List;
import java.util.Objects;

public class TextEditFragment extends TabbedSheetFragment {
    public KeyboardListener keyboardListener;
    public TextChangeListener textListener;
    public FontDownloadListener fontSpacingListener;
    public FontChangeListener fontStyleListener;
    public PageListener serialFormatListener;
    public BaseFragment contentFragment;
    public FontStyleDialog fontFragment;
    public FontTabDialog fontSpacingFragment;
    public StickerAlignmentDialog settingsFragment;
    public SerialNumberFragment2 serialFragment;
    public String textSnapshot;
    public SerialNumberBean serialSnapshot;
    public SerialNumberBean serialNumber;
    public boolean isExcel;

    /**
     * Shortcut for the usual case: not an Excel cell, and horizontal alignment enabled.
     */
    public static TextEditFragment newInstance(FontBean bean, int type, @Nullable String text,
                                               @Nullable String extra, int dateType, int stickerType, SerialNumberBean serialNumber) {
        return newInstanceFull(bean, type, text, extra, dateType, stickerType, false, true, serialNumber);
    }

    public static TextEditFragment newInstanceFull(FontBean bean, int type, @Nullable String text,
                                                   @Nullable String extra, int dateType, int stickerType,
                                                   boolean isExcel, boolean enableAlign, SerialNumberBean serialNumber) {
        Bundle args = new Bundle();
        args.putParcelable("fontBean", bean);
        args.putInt("type", type);
        // These keys, including textContnet and enabelHor, are read back exactly as written in
        // addTabs, so any key must be changed in both places.
        args.putString("textContnet", text);
        args.putString("extraText", extra);
        args.putInt("extraFormatId", dateType);
        args.putInt("paperType", stickerType);
        args.putBoolean("isExcel", isExcel);
        args.putBoolean("enabelHor", enableAlign);
        args.putParcelable("serialNumberBean", serialNumber);
        TextEditFragment fragment = new TextEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClose() {
        hideKeyboard();
    }

    @Override
    public void onTabChanged(int oldPosition, int newPosition) {
        // Only a switch away from the first tab counts. Log code 300 marks this switch, as opposed
        // to the 0 used by logEditEnd, and refreshing the snapshot makes the next comparison start
        // from the text just logged.
        if (oldPosition == 0 && newPosition != 0) {
            if (isTextChanged()) {
                if (titleListener != null) {
                    titleListener.log(300, "文本-编辑-切换");
                }
                // The cast holds because isTextChanged returns true only when contentFragment is a
                // TextInputDialog.
                textSnapshot = ((TextInputDialog) contentFragment).getText();
            }
        }
        if (oldPosition == 0 && newPosition != 0) {
            if (isSerialChanged()) {
                if (titleListener != null) {
                    titleListener.log(300, "流水号-编辑-切换");
                }
                // isSerialChanged returns true only when serialFragment and serialSnapshot exist,
                // and the type 8 branch sets serialNumber together with them.
                serialSnapshot = serialNumber.clone();
            }
        }
    }

    /**
     * Called from onDestroy. If the sheet ends on the first tab, pending text or serial edits are
     * logged with code 0 and their snapshots are refreshed. Edits already logged on a tab switch
     * now compare equal, so they are not logged twice.
     */
    public void logEditEnd() {
        if (selectedIndex == 0) {
            if (isTextChanged()) {
                if (titleListener != null) {
                    titleListener.log(0, "文本-编辑");
                }
                if (contentFragment != null && contentFragment instanceof TextInputDialog) {
                    textSnapshot = ((TextInputDialog) contentFragment).getText();
                }
            }
        }
        if (selectedIndex == 0) {
            if (isSerialChanged()) {
                if (titleListener != null) {
                    titleListener.log(0, "流水号-编辑");
                }
                if (serialFragment != null && Objects.nonNull(serialFragment)) {
                    serialSnapshot = serialNumber.clone();
                }
            }
        }
    }

    public void setSerialFormatListener(PageListener serialFormatListener) {
        this.serialFormatListener = serialFormatListener;
    }

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    public void setTextListener(TextChangeListener listener) {
        this.textListener = listener;
    }

    public void setFontSpacingListener(FontDownloadListener fontSpacingListener) {
        this.fontSpacingListener = fontSpacingListener;
    }

    /**
     * Forwards a size index to the font-style tab; the call is ignored before addTabs has built
     * that tab.
     */
    public void applyFontIndex(int pos) {
        if (fontFragment != null) {
            fontFragment.setTextSize2(pos);
        }
    }

    public void setFontStyleListener(FontChangeListener fontStyleListener) {
        this.fontStyleListener = fontStyleListener;
    }

    @Override
    public int getPanelHeight(int pos) {
        // Excel cells have no content tab, so every position is a font, spacing or alignment tab
        // with height 340 and the keyboard hidden.
        if (isExcel) {
            return resolveDismissCode(new int[]{0, 1, 2});
        }
        if (pos == 0) {
            return handleBack();
        }

        return resolveDismissCode(new int[]{1, 2, 3});
    }

    /**
     * Logs a continuity or clearance event depending on paperType, then sizes the content tab.
     * Text types 0 to 2 show the keyboard and return 130, date-time returns 460, serial returns
     * 300, and any other type returns 0.
     */
    public final int handleBack() {
        if (PaperUtils.isContinuityType(paperType)) {
            EventTracker.logEvent("ContinueTxtEdit");
        } else {
            EventTracker.logEvent("ClearanceTxtEdit");
        }
        switch (type) {
            case 0:
            case 1:
            case 2:
                showKeyboard();
                return 130;
            case 6:
                return 460;
            case 8:
                return 300;
            default:
                return 0;
        }
    }

    /**
     * Hides the keyboard while reporting height 340, then logs the tracking event chosen from
     * candidates. The result is 340 whatever the candidates are.
     */
    public final int resolveDismissCode(int[] candidates) {
        hideKeyboardAndNotify(340);
        logFieldEdit(candidates);
        return 340;
    }

    /**
     * Checks the three slots in order and logs at most one event. With {1, 2, 3} the first slot
     * matches, so the type event is logged; with {0, 1, 2} no slot matches and nothing is logged.
     */
    public final void logFieldEdit(int[] candidates) {
        if (candidates[0] == 1) {
            if (PaperUtils.isContinuityType(paperType)) {
                EventTracker.logEvent("ContinueTxtType");
            } else {
                EventTracker.logEvent("ClearanceTxtType");
            }
        } else if (candidates[1] == 2) {
            if (PaperUtils.isContinuityType(paperType)) {
                EventTracker.logEvent("ContinueTxtFont");
            } else {
                EventTracker.logEvent("ClearanceTxtFont");
            }
        } else if (candidates[2] == 3) {
            if (PaperUtils.isContinuityType(paperType)) {
                EventTracker.logEvent("ContinueTxtPosition");
            } else {
                EventTracker.logEvent("ClearanceTxtPosition");
            }
        }
    }

    /**
     * Only a TextInputDialog content tab takes the keyboard. Date-time and serial tabs are left
     * alone, and the listener is not called for them.
     */
    public void showKeyboard() {
        if (contentFragment != null) {
            if (contentFragment instanceof TextInputDialog) {
                ((TextInputDialog) contentFragment).focusAndShowKeyboard();
                if (keyboardListener != null) {
                    keyboardListener.onKeyboard(true, 130);
                }
            }
        }
    }

    /**
     * Reports height 0 when closing, as opposed to the 340 passed when switching to a non-content
     * tab.
     */
    public void hideKeyboard() {
        hideKeyboardAndNotify(0);
    }

    /**
     * The text dialog and the serial fragment are each hidden and reported separately, so the
     * listener is called once for each of them that is present.
     */
    public void hideKeyboardAndNotify(int height) {
        if (contentFragment != null) {
            if (contentFragment instanceof TextInputDialog) {
                ((TextInputDialog) contentFragment).hideKeyboard();
                if (keyboardListener != null) {
                    keyboardListener.onKeyboard(false, height);
                }
            }
        }
        if (serialFragment != null && Objects.nonNull(serialFragment)) {
            serialFragment.hideKeyboard();
            if (keyboardListener != null) {
                keyboardListener.onKeyboard(false, height);
            }
        }
    }

    public final boolean isTextChanged() {
        if (contentFragment != null && contentFragment instanceof TextInputDialog) {
            // TextUtils.equals compares null-safely, so a null snapshot matches only a null text.
            return !TextUtils.equals(textSnapshot, ((TextInputDialog) contentFragment).getText());
        }
        return false;
    }

    public final boolean isSerialChanged() {
        // Without a serial tab or a snapshot there is nothing to compare, so the result is false.
        if (serialFragment != null && serialSnapshot != null) {
            return serialFragment.isChanged(serialSnapshot);
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Logs any unlogged edit on the first tab before the fragment is torn down.
        logEditEnd();
        super.onDestroy();
    }

    @Override
    public void addTabs(List<TabLayout.Tab> tabs, List<Fragment> fragments) {
        // isExcel is kept in the field because getPanelHeight reads it later.
        isExcel = getArguments().getBoolean("isExcel");
        boolean enableAlign = getArguments().getBoolean("enabelHor");
        String extra = getArguments().getString("extraText");
        String text = getArguments().getString("textContnet");
        SerialNumberBean serialNumber = getArguments().getParcelable("serialNumberBean");

        int dateType = getArguments().getInt("extraFormatId");
        FontBean bean = getArguments().getParcelable("fontBean");
        if (!isExcel) {
            // Types not listed here add no content tab, so the font tab moves to index 0, while
            // getPanelHeight still sends position 0 to handleBack, which returns 0 for them.
            switch (type) {
                case 0:
                case 1:
                case 2:
                    // The snapshot starts as the initial text, so isTextChanged stays false until
                    // the user edits it.
                    textSnapshot = text;
                    contentFragment = TextInputDialog.newInstance(text, true);
                    ((TextInputDialog) contentFragment).setListener(textListener);

                    tabs.add(createTab(ResourceUtils.getString(R.string.editor_text)));
                    fragments.add(contentFragment);
                    break;
                case 6:
                    contentFragment = DateTimeFragment.newInstance(extra, dateType);
                    ((DateTimeFragment) contentFragment).setListener(textListener);
                    ((DateTimeFragment) contentFragment).setCallback(titleListener);
                    tabs.add(createTab(ResourceUtils.getString(R.string.editor_text)));
                    fragments.add(contentFragment);
                    break;
                case 8:
                    // The local serialNumber shadows the field, so it is assigned explicitly. A
                    // null serialNumberBean argument would fail on clone, so type 8 requires one.
                    this.serialNumber = serialNumber;
                    this.serialSnapshot = serialNumber.clone();
                    serialFragment = SerialNumberFragment2.newInstance(serialNumber);
                    serialFragment.setListener(serialFormatListener);
                    tabs.add(createTab(ResourceUtils.getString(R.string.serial)));
                    fragments.add(serialFragment);
                    break;
                default:
                    break;
            }
        }

        // The font, spacing and alignment tabs follow any content tab. Tabs and fragments are
        // appended in the same relative order, which keeps each title at its fragment's index.
        fontFragment = FontStyleDialog.newInstance(bean);
        fontFragment.setListener(fontStyleListener);
        tabs.add(createTab(ResourceUtils.getString(R.string.label_tab_font)));

        fontSpacingFragment = FontTabDialog.newInstance(bean);
        fontSpacingFragment.setListener(fontSpacingListener);
        tabs.add(createTab(ResourceUtils.getString(R.string.label_pop_text_spacing)));

        // enableAlign comes from newInstanceFull and is true for every instance made through
        // newInstance.
        settingsFragment = StickerAlignmentDialog.newInstanceWithHorizontal(enableAlign);
        settingsFragment.setAlignmentListener(pageListener);
        tabs.add(createTab(ResourceUtils.getString(R.string.label_settings_alignment)));
        fragments.add(fontFragment);
        fragments.add(fontSpacingFragment);
        fragments.add(settingsFragment);

        updateHeight();
    }

}
