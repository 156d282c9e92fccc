/*
 * Builds a two-tab bottom sheet for a shape sticker: a line-style tab created from the ShapeBean
 * in the arguments, and an alignment tab with horizontal alignment turned on. The shape listener
 * is copied into the style tab when addTabs runs, so it must be set before the tabs are built.
 * Both tabs use a panel height of 340.
 */
package app.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.obvenex.app.label.dialog.func.LineStyleFragment;
import com.obvenex.app.label.dialog.func.StickerAlignmentDialog;
import com.obvenex.sticker.bean.ShapeBean;

import dev.utils.app.ResourceUtils;

import listener.ShapeListener;

import java.util.List;

public class ShapeEditFragment extends TabbedSheetFragment {
    public LineStyleFragment shapeFragment;
    public ShapeListener shapeListener;
    public StickerAlignmentDialog settingsFragment;

    public static ShapeEditFragment newInstance(ShapeBean bean) {
        Bundle args = new Bundle();
        args.putParcelable("shapeBean", bean);
        ShapeEditFragment fragment = new ShapeEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setShapeListener(ShapeListener shapeListener) {
        this.shapeListener = shapeListener;
    }

    @Override
    public int getPanelHeight(int pos) {
        return 340;
    }

    @Override
    public void addTabs(List<TabLayout.Tab> tabs, List<Fragment> fragments) {
        // The bean is passed on as read, so a missing shapeBean argument reaches LineStyleFragment
        // as null.
        shapeFragment = LineStyleFragment.newInstance(getArguments().getParcelable("shapeBean"));
        shapeFragment.setListener(shapeListener);

        tabs.add(createTab(ResourceUtils.getString(R.string.editor_text)));
        fragments.add(shapeFragment);

        settingsFragment = StickerAlignmentDialog.newInstanceWithHorizontal(true);
        settingsFragment.setAlignmentListener(pageListener);
        tabs.add(createTab(ResourceUtils.getString(R.string.label_settings_alignment)));
        fragments.add(settingsFragment);
        updateHeight();
    }
}
