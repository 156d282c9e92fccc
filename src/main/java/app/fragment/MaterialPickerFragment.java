/*
 * Panel offering a material picker tab and an alignment settings tab, or the settings tab alone.
 * The "isMaterial" argument, set from showTabHeader, decides whether the picker is built, so
 * settings is either tab 1 or tab 0. The listeners reach the tabs only when addTabs runs, so they
 * must be set first.
 */
package app.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.obvenex.app.R;
import com.obvenex.app.label.dialog.func.MaterialTabDialog;
import com.obvenex.app.label.dialog.func.StickerAlignmentDialog;

import dev.utils.app.ResourceUtils;

import app.listener.FragmentHost;
import listener.MaterialClickListener;

import java.util.List;

/**
 * 素材与设置页签面板
 * Panel with material and settings tabs
 */

public class MaterialPickerFragment extends TabbedSheetFragment {
    public MaterialTabDialog materialTab;
    public StickerAlignmentDialog settingsTab;
    public FragmentHost previewListener;
    public MaterialClickListener materialListener;
    public String decorateId;
    public String materialId;

    /**
     * Keeps the listener in previewListener instead of the base pageListener; only the settings
     * tab built here receives it.
     */
    @Override
    public void setPageListener(FragmentHost pageListener) {
        this.previewListener = pageListener;
    }

    public void updateMaterialIds(String materialId, String decorateId) {
        // Before the tabs are built, or when the picker tab is left out, the ids are dropped.
        if (materialTab != null) {
            materialTab.setIds(decorateId, materialId);
        }
    }

    public void setMaterialListener(MaterialClickListener listener) {
        this.materialListener = listener;
    }

    /**
     * Every tab gets the same tabPanelHeight, 340.
     */
    @Override
    public int getPanelHeight(int tabPos) {
        fragments.size();
        return tabPanelHeight;
    }

    public static MaterialPickerFragment newInstance(String decorateId, String materialId, int type, int paperType, boolean showTabHeader) {
        Bundle args = new Bundle();
        args.putString("decorateId", decorateId);
        args.putString("materialId", materialId);
        args.putInt("paperType", paperType);
        args.putInt("type", type);
        args.putBoolean("isMaterial", showTabHeader);
        MaterialPickerFragment fragment = new MaterialPickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void addTabs(List<TabLayout.Tab> tabs, List<Fragment> fragments) {
        if (getArguments().getBoolean("isMaterial")) {
            decorateId = getArguments().getString("decorateId");
            materialId = getArguments().getString("materialId");
            tabs.add(createTab(ResourceUtils.getString(R.string.label_content)));
            // The base class reads type from the arguments in onActivityCreated, before the tabs
            // are built.
            materialTab = MaterialTabDialog.newInstance(
                    decorateId,
                    materialId,
                    type);
            materialTab.setListener(materialListener);
            // titleListener comes from the base setTitleListener and is passed on as the pick
            // listener.
            materialTab.setPickListener(titleListener);
            fragments.add(materialTab);
        }
        tabs.add(createTab(ResourceUtils.getString(R.string.label_setting)));
        this.settingsTab = StickerAlignmentDialog.newInstance();
        settingsTab.setAlignmentListener(previewListener);
        fragments.add(settingsTab);
        updateHeight();
    }
}
