/*
 * Inflates or wraps the activity_excel_file layout, looks up its seven required child views by id,
 * and keeps them in final fields so the screen reaches them without further lookups. Both inflate
 * overloads end in bind, which is the only place ids are checked. The constructor only stores what
 * bind found. getRoot returns the root that bind casts to LinearLayout, so the layout's root must
 * stay a LinearLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenex.app.R;
import com.obvenex.core.widget.TitleBar;

/**
 * View binding for the activity_excel_file layout: title bar, file list or empty view, the import
 * button, and the select-all / delete bar of manage mode.
 */
public final class ActivityExcelFileBinding implements ViewBinding {
    /**
     * The layout's own root view. bind casts it rather than looking it up, so a root of another
     * type throws ClassCastException there.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final TextView importFile;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final TextView llBottomSelectAll;

    @NonNull
    public final TextView llBottomDelete;

    /**
     * bind calls this after every lookup has succeeded. It makes no checks of its own, so a direct
     * caller must pass non-null views of the right types.
     */
    public ActivityExcelFileBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
                                    @NonNull RecyclerView recyclerView, @NonNull LinearLayout emptyView,
                                    @NonNull TextView importFile, @NonNull LinearLayout llBottom,
                                    @NonNull TextView llBottomSelectAll, @NonNull TextView llBottomDelete) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.importFile = importFile;
        this.llBottom = llBottom;
        this.llBottomSelectAll = llBottomSelectAll;
        this.llBottomDelete = llBottomDelete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExcelFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExcelFileBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the root is added by hand below. The inflater returns the
        // parent when it attaches, so this keeps bind always receiving the layout's own root.
        View root = inflater.inflate(R.layout.activity_excel_file, parent, false);
        // attachToParent true needs a non-null parent, or parent.addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExcelFileBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: id is set before each lookup, so a failed lookup breaks out with id
        // still naming the view that is missing. Only a complete set of views returns from inside
        // the block.
        missingId: {
            id = R.id.title_bar;
            // findChildViewById searches the root's descendants. Lookups run in the order below
            // and stop at the first missing view.
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.empty_view;
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.import_file;
            TextView importFile = ViewBindings.findChildViewById(rootView, id);
            if (importFile == null) {
                break missingId;
            }
            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }
            id = R.id.ll_bottom_select_all;
            TextView llBottomSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (llBottomSelectAll == null) {
                break missingId;
            }
            id = R.id.ll_bottom_delete;
            TextView llBottomDelete = ViewBindings.findChildViewById(rootView, id);
            if (llBottomDelete == null) {
                break missingId;
            }
            // The root is cast, not looked up, so it must itself be a LinearLayout.
            return new ActivityExcelFileBinding((LinearLayout) rootView, titleBar, recyclerView, emptyView,
                    importFile, llBottom, llBottomSelectAll, llBottomDelete);
        }
        // Reached only by a break. getResourceName turns the last id tried into package:type/name
        // text, so a layout without ll_bottom reports that id's name in the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
