/*
 * Inflates or wraps the excel_form layout and checks that its six required views exist, keeping
 * them in final fields for the sheet and title-column picker. Both inflate overloads delegate to
 * bind, which looks the views up one by one and throws on the first missing id. The constructor
 * just stores what it is given. The root must be a LinearLayout, since bind casts it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.obvenex.app.R;

/**
 * View binding for the excel_form layout: sheet tabs, the cell grid, the list of title columns to
 * pick (or an empty view), and the close and confirm buttons.
 */
public final class ExcelFormBinding implements ViewBinding {
    /**
     * Root of the layout. getRoot returns it, and bind obtains it by casting the view it was
     * given.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final RecyclerView formList;

    @NonNull
    public final RecyclerView titleList;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final TextView confirmButton;

    /**
     * Filled by bind once all six views are found. Nothing here checks for null, so direct callers
     * must supply real views.
     */
    public ExcelFormBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
                            @NonNull TabLayout tabLayout, @NonNull RecyclerView formList,
                            @NonNull RecyclerView titleList, @NonNull TextView emptyView,
                            @NonNull TextView confirmButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.tabLayout = tabLayout;
        this.formList = formList;
        this.titleList = titleList;
        this.emptyView = emptyView;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExcelFormBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the caller places the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExcelFormBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached during inflation. It is added below, so bind receives the
        // layout root and not the parent.
        View root = inflater.inflate(R.layout.excel_form, parent, false);
        // With attachToParent true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExcelFormBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its id before searching. A break leaves the failed id in id for the
        // message after the block.
        missingId: {
            id = R.id.close_button;
            // The lookup is generic over the view type. Its result is cast at this assignment, so
            // a view of another class under this id throws ClassCastException here instead of
            // returning null.
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.form_list;
            RecyclerView formList = ViewBindings.findChildViewById(rootView, id);
            if (formList == null) {
                break missingId;
            }
            id = R.id.title_list;
            RecyclerView titleList = ViewBindings.findChildViewById(rootView, id);
            if (titleList == null) {
                break missingId;
            }
            // Here empty_view must be a TextView, while the excel-file screen's view with the same
            // id name is a LinearLayout. Each binding casts to its own layout's type.
            id = R.id.empty_view;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.confirm_button;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            // Runs only when every lookup returned a view.
            return new ExcelFormBinding((LinearLayout) rootView, closeButton, tabLayout, formList,
                    titleList, emptyView, confirmButton);
        }
        // Reached only by break. The message carries the resource name of the first missing id, as
        // package:type/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
