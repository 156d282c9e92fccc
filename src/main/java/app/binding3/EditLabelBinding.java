/*
 * View binding for activity_edit_label. The private constructor finds every child through find,
 * which throws naming the first absent id, so every field is non-null once bind returns; inflate
 * and bind are the only ways to get an instance. Fields carry names by position (textView2), by
 * short letters (H2, p) or by role (saveText). Each is tied to its view only by the R.id in its
 * constructor line, not by its name, so renaming a field or an id must keep that line in step.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obvenex.app.R;
import com.obvenex.app.main.widget.seek.DensitySeekBar;
import com.obvenex.core.view.PressView;

/**
 * Binds R.layout.activity_edit_label, the label editor (EditLabelActivity) and its print preview
 * (LabelPreviewActivity). The preview reads the views by their position names (textView2 ...), the
 * editor's history listener by short names (H2/p undo, I2/q redo, K2/s recenter, j3/k3/l3 history
 * debug, n3 the elements to add); the other fields are the editor's own.
 */
public final class EditLabelBinding implements ViewBinding {

    /**
     * Private, unlike every other field; getRoot is the only way to reach it.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * The numbered TextViews are bound to ids unrelated to their numbers: textView2, textView3 and
     * textView13 to the preview length, preview width and page index ids.
     */
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final TextView textView9;
    @NonNull
    public final TextView textView12;
    @NonNull
    public final TextView textView13;
    @NonNull
    public final TextView textView17;
    /**
     * imageView6 to imageView9 are bound to the press_four_2, press_two_2, press_three_2 and
     * press_one_2 ids, in that order, not in numeric order.
     */
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final ImageView imageView5;
    @NonNull
    public final ImageView imageView6;
    @NonNull
    public final ImageView imageView7;
    @NonNull
    public final ImageView imageView8;
    @NonNull
    public final ImageView imageView9;
    @NonNull
    public final ImageView imageView14;
    /**
     * checkBoxFirst and checkBoxThird are bound to preview_rotate_toggle and
     * preview_mirror_toggle; no field sits between them.
     */
    @NonNull
    public final CheckBox checkBoxFirst;
    @NonNull
    public final CheckBox checkBoxThird;
    @NonNull
    public final DensitySeekBar densitySeekBar;
    @NonNull
    public final EditText editText;
    /**
     * pressView1 and pressView2 are bound to edit_label_copies_minus and edit_label_copies_plus,
     * the ids beside the editText copies field.
     */
    @NonNull
    public final PressView pressView1;
    @NonNull
    public final PressView pressView2;
    @NonNull
    public final RelativeLayout relativeLayout1;
    @NonNull
    public final RelativeLayout relativeLayout2;
    @NonNull
    public final RelativeLayout relativeLayout3;
    @NonNull
    public final LinearLayout linearLayout1;
    @NonNull
    public final LinearLayout linearLayout9;
    @NonNull
    public final LinearLayout linearLayout10;
    @NonNull
    public final LinearLayout linearLayout12;
    @NonNull
    public final FrameLayout frameLayout3;
    @NonNull
    public final FrameLayout frameLayout4;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final ConstraintLayout constraintLayout2;
    /**
     * H2 and p are bound to edit_label_undo_icon and edit_label_undo, a TextView and a
     * FrameLayout; I2 with q and K2 with s follow the same icon-and-frame pairing for redo and
     * recenter.
     */
    @NonNull
    public final TextView H2;
    @NonNull
    public final FrameLayout p;
    @NonNull
    public final TextView I2;
    @NonNull
    public final FrameLayout q;
    /**
     * j3 is bound to edit_label_debug, and k3 and l3 to its title and reason ids.
     */
    @NonNull
    public final LinearLayout j3;
    @NonNull
    public final TextView k3;
    @NonNull
    public final TextView l3;
    /**
     * n3 is bound to edit_label_elements, a LinearLayout apart from the add TextViews further
     * down.
     */
    @NonNull
    public final LinearLayout n3;
    @NonNull
    public final TextView K2;
    @NonNull
    public final FrameLayout s;
    @NonNull
    public final LinearLayout paperLayout;
    @NonNull
    public final TextView saveText;
    @NonNull
    public final TextView printText;
    @NonNull
    public final TextView lengthText;
    @NonNull
    public final TextView pagePrev;
    @NonNull
    public final TextView pageNext;
    @NonNull
    public final TextView pageAdd;
    @NonNull
    public final TextView pageDelete;
    @NonNull
    public final TextView multiSelect;
    /**
     * One TextView per element type from addText to addVoice, each bound to the edit_label_add_ id
     * of the same word; addQrCode maps to edit_label_add_qrcode.
     */
    @NonNull
    public final TextView addText;
    @NonNull
    public final TextView addDate;
    @NonNull
    public final TextView addSerial;
    @NonNull
    public final TextView addBarcode;
    @NonNull
    public final TextView addQrCode;
    @NonNull
    public final TextView addPicture;
    @NonNull
    public final TextView addMaterial;
    @NonNull
    public final TextView addShape;
    @NonNull
    public final TextView addTable;
    @NonNull
    public final TextView addPhoto;
    @NonNull
    public final TextView addVoice;

    /**
     * Assigns every final field exactly once; adding a view takes a field, a find line here and
     * the id in the layout, or bind throws at runtime. Lookups run in this order, so with several
     * ids absent only the first is reported.
     */
    private EditLabelBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        textView2 = find(rootView, R.id.edit_label_preview_length);
        textView3 = find(rootView, R.id.edit_label_preview_width);
        textView6 = find(rootView, R.id.preview_print);
        textView7 = find(rootView, R.id.preview_open_offset);
        textView9 = find(rootView, R.id.edit_label_offset_hor);
        textView12 = find(rootView, R.id.edit_label_offset_ver);
        textView13 = find(rootView, R.id.edit_label_page_index);
        textView17 = find(rootView, R.id.edit_label_title);
        imageView1 = find(rootView, R.id.preview_close);
        imageView3 = find(rootView, R.id.preview_prev_label);
        imageView4 = find(rootView, R.id.preview_next_label);
        imageView5 = find(rootView, R.id.edit_label_paper_arrow);
        imageView6 = find(rootView, R.id.press_four_2);
        imageView7 = find(rootView, R.id.press_two_2);
        imageView8 = find(rootView, R.id.press_three_2);
        imageView9 = find(rootView, R.id.press_one_2);
        imageView14 = find(rootView, R.id.edit_label_preview_image);
        checkBoxFirst = find(rootView, R.id.preview_rotate_toggle);
        checkBoxThird = find(rootView, R.id.preview_mirror_toggle);
        densitySeekBar = find(rootView, R.id.edit_label_density);
        editText = find(rootView, R.id.edit_label_copies);
        pressView1 = find(rootView, R.id.edit_label_copies_minus);
        pressView2 = find(rootView, R.id.edit_label_copies_plus);
        relativeLayout1 = find(rootView, R.id.edit_label_preview_panel);
        relativeLayout2 = find(rootView, R.id.edit_label_print_panel);
        relativeLayout3 = find(rootView, R.id.edit_label_preview_area);
        linearLayout1 = find(rootView, R.id.edit_label_offset_panel);
        linearLayout9 = find(rootView, R.id.edit_label_paper_bar);
        linearLayout10 = find(rootView, R.id.edit_label_actions);
        linearLayout12 = find(rootView, R.id.edit_label_preview_info);
        frameLayout3 = find(rootView, R.id.preview_back_to_print);
        frameLayout4 = find(rootView, R.id.edit_label_canvas);
        viewPager = find(rootView, R.id.preview_pager);
        constraintLayout2 = find(rootView, R.id.edit_label_toolbar);
        H2 = find(rootView, R.id.edit_label_undo_icon);
        p = find(rootView, R.id.edit_label_undo);
        I2 = find(rootView, R.id.edit_label_redo_icon);
        q = find(rootView, R.id.edit_label_redo);
        j3 = find(rootView, R.id.edit_label_debug);
        k3 = find(rootView, R.id.edit_label_debug_title);
        l3 = find(rootView, R.id.edit_label_debug_reason);
        n3 = find(rootView, R.id.edit_label_elements);
        K2 = find(rootView, R.id.edit_label_recenter_icon);
        s = find(rootView, R.id.edit_label_recenter);
        paperLayout = find(rootView, R.id.edit_label_paper);
        saveText = find(rootView, R.id.edit_label_save);
        printText = find(rootView, R.id.edit_label_print);
        lengthText = find(rootView, R.id.edit_label_length);
        pagePrev = find(rootView, R.id.edit_label_page_prev);
        pageNext = find(rootView, R.id.edit_label_page_next);
        pageAdd = find(rootView, R.id.edit_label_page_add);
        pageDelete = find(rootView, R.id.edit_label_page_delete);
        multiSelect = find(rootView, R.id.edit_label_multi_select);
        addText = find(rootView, R.id.edit_label_add_text);
        addDate = find(rootView, R.id.edit_label_add_date);
        addSerial = find(rootView, R.id.edit_label_add_serial);
        addBarcode = find(rootView, R.id.edit_label_add_barcode);
        addQrCode = find(rootView, R.id.edit_label_add_qrcode);
        addPicture = find(rootView, R.id.edit_label_add_picture);
        addMaterial = find(rootView, R.id.edit_label_add_material);
        addShape = find(rootView, R.id.edit_label_add_shape);
        addTable = find(rootView, R.id.edit_label_add_table);
        addPhoto = find(rootView, R.id.edit_label_add_photo);
        addVoice = find(rootView, R.id.edit_label_add_voice);
    }

    /**
     * The generic return lets each line assign without a cast; a view of another type under the
     * same id throws ClassCastException at that assignment, not here.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout's root; the parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.activity_edit_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditLabelBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout; any other type throws ClassCastException before any
        // lookup runs.
        return new EditLabelBinding((LinearLayout) rootView);
    }
}
