/*
 * Builds a five-tab bottom-sheet editor for a picture sticker. addTabs reads the image path,
 * positions and sizes from the arguments, creates the child fragments, wires the stored listeners
 * into them, and adds tabs and fragments in matching order. The listener setters only store
 * references, and addTabs copies them into the children at build time, so they must be set before
 * the tabs are built. applyLightSize and applyContrastSize push positions into the FilterFragment
 * afterwards, and every tab uses a panel height of 340.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.obvenex.app.label.dialog.func.AdjustFragment;
import com.obvenex.app.label.dialog.func.EmptyPanelFragment;
import com.obvenex.app.label.dialog.func.EmptyTabFragment;
import com.obvenex.app.label.dialog.func.FilterFragment;
import com.obvenex.app.label.dialog.func.StickerAlignmentDialog;

import dev.utils.app.ResourceUtils;

import listener.ExtraListener;
import listener.FilterListener;
import app.listener.FragmentHost;
import listener.LightListener;
import listener.SizeListener;
import listener.TextListener;

import java.util.List;

public class PicEditFragment extends TabbedSheetFragment {
    public TextListener textListener;
    public SizeListener sizeListener;
    public FilterListener filterListener;
    public ExtraListener extraListener;
    public LightListener lightListener;
    public StickerAlignmentDialog settingsFragment;
    public FilterFragment imageFragment;
    public AdjustFragment filterFragment;
    public EmptyTabFragment lightFragment;
    public EmptyPanelFragment contrastFragment;

    /**
     * Packs every value into the arguments bundle. addTabs reads picUrl, the three positions and
     * the two sizes back under these same keys.
     */
    public static PicEditFragment newInstance(int width, int height, String extra, String type, boolean showText, String picUrl, int filterPos, int imagePos, int textPos, int lightSize, int contrastSize) {
        Bundle args = new Bundle();
        args.putInt("width", width);
        args.putInt("height", height);
        args.putString("extraText", extra);
        args.putString("type", type);
        args.putBoolean("showText", showText);
        args.putString("picUrl", picUrl);
        args.putInt("filterPos", filterPos);
        args.putInt("imagePos", imagePos);
        args.putInt("textPos", textPos);
        args.putInt("lightSize", lightSize);
        args.putInt("contrastSize", contrastSize);
        PicEditFragment fragment = new PicEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Closing needs no cleanup here, unlike the text editors, which hide the keyboard on close.
     */
    @Override
    public void onClose() {
    }

    @Override
    public void setPageListener(FragmentHost pageListener) {
        this.pageListener = pageListener;
    }

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    public void setLightListener(LightListener lightListener) {
        this.lightListener = lightListener;
    }

    public void setSizeListener(SizeListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    public void setExtraListener(ExtraListener extraListener) {
        this.extraListener = extraListener;
    }

    /**
     * Forwards the value to the FilterFragment's image position. A call made before addTabs has
     * created that fragment is ignored.
     */
    public void applyLightSize(int pos) {
        if (imageFragment != null) {
            imageFragment.setImagePosition(pos);
        }
    }

    public void setTextListener(TextListener listener) {
        this.textListener = listener;
    }

    /**
     * Works like applyLightSize but sets the FilterFragment's text position instead.
     */
    public void applyContrastSize(int pos) {
        if (imageFragment != null) {
            imageFragment.setTextPosition(pos);
        }
    }

    @Override
    public int getPanelHeight(int pos) {
        return 340;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void addTabs(List<TabLayout.Tab> tabs, List<Fragment> fragments) {
        String path = getArguments().getString("picUrl");
        int filterPos = getArguments().getInt("filterPos");
        int imagePos = getArguments().getInt("imagePos");
        int textPos = getArguments().getInt("textPos");
        // The filter position switches off one of the two other positions
        if (filterPos == 0) {
            // Example: filterPos 0 with imagePos 3 and textPos 2 passes imagePos 3 and textPos -1.
            // filterPos 1 clears imagePos instead, and any other filterPos keeps both positions.
            textPos = -1;
        }
        if (filterPos == 1) {
            imagePos = -1;
        }
        // Both sizes default to 0 when the caller left them out of the bundle.
        int lightSize = getArguments().getInt("lightSize", 0);
        int contrastSize = getArguments().getInt("contrastSize", 0);
        // Tab titles are added in the same order as the fragments below, so the index pairs them.
        // Text goes with AdjustFragment, light with FilterFragment, contrast with
        // EmptyTabFragment, style with EmptyPanelFragment, and alignment with the settings tab.
        tabs.add(createTab(ResourceUtils.getString(R.string.editor_text)));

        tabs.add(createTab(ResourceUtils.getString(R.string.image_light)));

        tabs.add(createTab(ResourceUtils.getString(R.string.image_contrast)));

        tabs.add(createTab(ResourceUtils.getString(R.string.editor_style)));

        tabs.add(createTab(ResourceUtils.getString(R.string.label_settings_alignment)));

        filterFragment = AdjustFragment.newInstance(false, lightSize, contrastSize);
        imageFragment = FilterFragment.newInstance(false, path, filterPos, imagePos, textPos);
        lightFragment = EmptyTabFragment.newInstance();
        contrastFragment = EmptyPanelFragment.newInstance();
        // Each child receives the listener reference held at this moment. A later setter call
        // reassigns only this fragment's field, not the child's.
        lightFragment.setListener(lightListener);
        contrastFragment.setListener(sizeListener);
        filterFragment.setButtonListener(textListener);
        filterFragment.setAdjustListener(filterListener);
        imageFragment.setFilterListener(extraListener);
        settingsFragment = StickerAlignmentDialog.newInstance();
        settingsFragment.setAlignmentListener(pageListener);

        fragments.add(filterFragment);
        fragments.add(imageFragment);
        fragments.add(lightFragment);
        fragments.add(contrastFragment);
        fragments.add(settingsFragment);
        updateHeight();
    }

}
