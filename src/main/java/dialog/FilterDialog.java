/*
 * Shows image and text filter thumbnails in two horizontal lists under a tab bar, inside a
 * bottom-anchored dialog. Both adapters route clicks through notifySelected, which forwards to
 * whatever listener is set at that moment. Switching tabs only toggles which list is visible, and
 * both lists keep their adapters and selection positions. The setters pass positions to the
 * adapters or store the listener in its field.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.PuzzleFilterDialogBinding;

import com.brimera.puzzle.R;
import com.brimera.puzzle.adapter.FilterAdapter;
import com.brimera.puzzle.bean.ImageFilterEntity;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * Bottom sheet of the picture editor's filters: a tab for the image filters and one for the text
 * filters, each a row of thumbnails. A click on a thumbnail reports its entity to the listener; the
 * caller decides which list keeps a selection (-1 selects nothing).
 */
public class FilterDialog extends Dialog {
    public PuzzleFilterDialogBinding binding;
    public FilterAdapter imageAdapter;
    public FilterAdapter textAdapter;
    public FilterAdapter.OnFilterSelectedListener listener;

    public FilterDialog(Activity activity, List<ImageFilterEntity> imageFilters, List<ImageFilterEntity> textFilters) {
        super(activity, R.style.BottomDialog);
        binding = PuzzleFilterDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
        }
        // The adapter calls the listener field at click time, so a listener set later still hears.
        imageAdapter = new FilterAdapter(333, imageFilters, entity -> notifySelected(entity), 0);
        textAdapter = new FilterAdapter(333, textFilters, entity -> notifySelected(entity), 0);
        binding.recyclerImage.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerText.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerImage.setAdapter(imageAdapter);
        binding.recyclerText.setAdapter(textAdapter);
        // Hidden up front to match the first tab, which is selected below before the tab listener
        // exists and so never triggers onTabSelected.
        binding.recyclerText.setVisibility(View.GONE);
        // The true argument selects this tab as it is added.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(activity.getString(R.string.picture_edit_filter_image)), true);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(activity.getString(R.string.picture_edit_filter_text)));
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the image tab and any other is the text tab; exactly one list is
                // visible after each switch.
                binding.recyclerImage.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
                binding.recyclerText.setVisibility(tab.getPosition() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Ignores clicks while no listener is set, so clicks made before a listener is registered are
     * dropped.
     */
    private void notifySelected(ImageFilterEntity entity) {
        if (listener != null) {
            listener.onFilterSelected(entity);
        }
    }

    public void setOnFilterSelectedListener(FilterAdapter.OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Outlines the image filter at position; -1 outlines none.
     */
    public void setSelectedImageFilter(int position) {
        // Passes straight to the image adapter; the text adapter is not touched.
        imageAdapter.setSelectedPosition(position);
    }

    /**
     * Outlines the text filter at position; -1 outlines none.
     */
    public void setSelectedTextFilter(int position) {
        textAdapter.setSelectedPosition(position);
    }

    // PictureEditActivity (the first version) calls the three members above by these names.
    public void setOnFilterClickListener(FilterAdapter.OnFilterSelectedListener listener) {
        // Writes the same listener field as setOnFilterSelectedListener, so whichever of the two
        // is called last wins.
        setOnFilterSelectedListener(listener);
    }

    public void setImageSelection(int position) {
        setSelectedImageFilter(position);
    }

    public void setTextSelection(int position) {
        setSelectedTextFilter(position);
    }
}
