/*
 * Typed holder for the recycler_list_2 layout, whose root is a LinearLayout. inflateAndAttach
 * inflates the layout, attaches it to the parent only when asked, and passes the root to bind.
 * bind resolves eight children in a fixed nested order, from the dot image through the list to the
 * title text. It returns a binding only when all of them are non-null; otherwise it throws a
 * NullPointerException naming the first id that failed.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import l2.b_2;
import l2.c_2;

public final class RecyclerListBinding implements b_2 {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView dotImage;
    @NonNull
    public final RelativeLayout endLayout;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView textEndHint;
    @NonNull
    public final TextView textEndLeft;
    @NonNull
    public final TextView textEndTime;
    @NonNull
    public final TextView textTitle;

    /**
     * Parameters come in a different order from the field declarations: dotImage precedes
     * contentLayout here, so callers must follow this signature.
     */
    public RecyclerListBinding(@NonNull LinearLayout rootView, @NonNull ImageView dotImage, @NonNull ConstraintLayout contentLayout, @NonNull RelativeLayout endLayout, @NonNull RecyclerView listView, @NonNull TextView textEndHint, @NonNull TextView textEndLeft, @NonNull TextView textEndTime, @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.dotImage = dotImage;
        this.contentLayout = contentLayout;
        this.endLayout = endLayout;
        this.listView = listView;
        this.textEndHint = textEndHint;
        this.textEndLeft = textEndLeft;
        this.textEndTime = textEndTime;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static RecyclerListBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the new LinearLayout root rather than the
        // parent, so bind works on the inflated tree; addView attaches it afterwards if asked.
        View view = inflater.inflate(R.layout.recycler_list_2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RecyclerListBinding bind(@NonNull View rootView) {
        // i follows the lookups in order; for example, if the first four children resolve but
        // title_text_2 does not, i is title_text_2 and the message names it.
        int i = R.id.icon_2;
        ImageView dotImage = (ImageView) c_2.a(rootView, R.id.icon_2);
        if (dotImage != null) {
            i = R.id.content_layout_3;
            ConstraintLayout contentLayout = (ConstraintLayout) c_2.a(rootView, R.id.content_layout_3);
            if (contentLayout != null) {
                i = R.id.end_layout;
                RelativeLayout endLayout = (RelativeLayout) c_2.a(rootView, R.id.end_layout);
                if (endLayout != null) {
                    i = R.id.recycler_view_2;
                    RecyclerView listView = (RecyclerView) c_2.a(rootView, R.id.recycler_view_2);
                    if (listView != null) {
                        i = R.id.title_text_2;
                        // Field names differ from the ids: textEndHint reads title_text_2,
                        // textEndTime reads title_time and textTitle reads label_text, while
                        // dotImage reads icon_2.
                        TextView textEndHint = (TextView) c_2.a(rootView, R.id.title_text_2);
                        if (textEndHint != null) {
                            i = R.id.text_end_left;
                            TextView textEndLeft = (TextView) c_2.a(rootView, R.id.text_end_left);
                            if (textEndLeft != null) {
                                i = R.id.title_time;
                                TextView textEndTime = (TextView) c_2.a(rootView, R.id.title_time);
                                if (textEndTime != null) {
                                    i = R.id.label_text;
                                    TextView textTitle = (TextView) c_2.a(rootView, R.id.label_text);
                                    if (textTitle != null) {
                                        // The root is cast to LinearLayout; a root of another type
                                        // would raise ClassCastException here, after every lookup
                                        // has succeeded.
                                        return new RecyclerListBinding((LinearLayout) rootView, dotImage, contentLayout, endLayout, listView, textEndHint, textEndLeft, textEndTime, textTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
