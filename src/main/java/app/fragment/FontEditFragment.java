/*
 * Builds a bottom-sheet editor for font settings. addTabs adds a font-style tab and a spacing tab
 * only for basic sticker types or type 10, then always appends an alignment tab, pairing each tab
 * with its fragment by list position. The listener fields are handed to the child fragments when
 * addTabs runs, so the setters must be called before the tabs are built. setType changes the type
 * and rebuilds the tabs, and every tab reports a panel height of 340.
 */
package app.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.obvenex.app.label.dialog.func.FontStyleDialog;
import com.obvenex.app.label.dialog.func.FontTabDialog;
import com.obvenex.app.label.dialog.func.StickerAlignmentDialog;
import com.obvenex.sticker.bean.FontBean;

import app.label.sticker.ShapeItem;

import dev.utils.app.ResourceUtils;

import callback.FontChangeListener;
import listener.FontDownloadListener;

import java.util.List;

public class FontEditFragment extends TabbedSheetFragment {
    public FontChangeListener fontStyleListener;
    public FontDownloadListener fontSpacingListener;
    public FontStyleDialog fontFragment;
    public FontTabDialog fontSpacingFragment;
    public StickerAlignmentDialog settingsFragment;

    public static FontEditFragment newInstance(FontBean bean, int type) {
        Bundle args = new Bundle();
        args.putParcelable("fontBean", bean);
        args.putInt("type", type);
        FontEditFragment fragment = new FontEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setFontSpacingListener(FontDownloadListener fontSpacingListener) {
        this.fontSpacingListener = fontSpacingListener;
    }

    /**
     * Forwards a size index to the font-style tab. It does nothing when that tab was not built,
     * for example for a type that skips the font tabs.
     */
    public void applyFontIndex(int pos) {
        if (fontFragment != null) {
            fontFragment.setTextSize2(pos);
        }
    }

    public void setFontStyleListener(FontChangeListener fontStyleListener) {
        this.fontStyleListener = fontStyleListener;
    }

    public void setType(int type) {
        this.type = type;
        buildTabs();
    }

    @Override
    public int getPanelHeight(int pos) {
        return 340;
    }

    @Override
    public void addTabs(List<TabLayout.Tab> tabs, List<Fragment> fragments) {
        if (ShapeItem.isBasicType(type) || type == 10) {
            // A missing bean falls back to a default FontBean so both font tabs still open, and
            // the style and spacing tabs share that one instance.
            FontBean bean = getArguments().getParcelable("fontBean");
            if (bean == null) {
                bean = new FontBean();
            }
            fontFragment = FontStyleDialog.newInstance(bean);
            fontFragment.setListener(fontStyleListener);
            tabs.add(createTab(ResourceUtils.getString(R.string.label_tab_font)));

            fragments.add(fontFragment);

            fontSpacingFragment = FontTabDialog.newInstance(bean);
            fontSpacingFragment.setListener(fontSpacingListener);
            tabs.add(createTab(ResourceUtils.getString(R.string.label_pop_text_spacing)));
            fragments.add(fontSpacingFragment);
        }

        // The alignment tab is added last and in every case, so it sits at index 2 when the font
        // tabs exist and at index 0 otherwise.
        settingsFragment = StickerAlignmentDialog.newInstanceWithHorizontal(true);
        settingsFragment.setAlignmentListener(pageListener);
        tabs.add(createTab(ResourceUtils.getString(R.string.label_settings_alignment)));

        fragments.add(settingsFragment);
        updateHeight();
    }

}
