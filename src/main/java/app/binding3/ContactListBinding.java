/*
 * Inflates or wraps the contact_list layout and exposes its index bar, recycler view, two text
 * views and a divider view as final fields. The inflate overloads create the view tree and hand
 * its root to bind, which resolves each child by ID in order and builds the binding only once all
 * five are found. A missing child ends the search at the first absent ID and raises
 * NullPointerException naming that resource, so callers get either a complete binding or an
 * exception.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenex.core.widget.indexbar.widget.IndexBar;

/**
 * The ConstraintLayout root and every child are fixed at construction; getRoot returns the root as
 * its concrete type.
 */
public final class ContactListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final IndexBar indexBar;

    @NonNull
    public final RecyclerView recyclerRelationCard;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View topLine;

    public ContactListBinding(@NonNull ConstraintLayout rootView, @NonNull IndexBar indexBar,
            @NonNull RecyclerView recyclerRelationCard, @NonNull TextView subtitleText,
            @NonNull TextView titleText, @NonNull View topLine) {
        this.rootView = rootView;
        this.indexBar = indexBar;
        this.recyclerRelationCard = recyclerRelationCard;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.topLine = topLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind expects; the
        // parent only supplies layout params here.
        View root = inflater.inflate(R.layout.contact_list, parent, false);
        // Requires a non-null parent when attachToParent is true; the one-argument overload always
        // passes null with false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactListBinding bind(@NonNull View rootView) {
        int id;
        // A null result from any lookup breaks to the throw after this block, carrying the ID last
        // stored in id.
        missingId: {
            id = R.id.index_bar;
            // findChildViewById is generic, so the cast to IndexBar happens at this assignment; a
            // view with this ID of another type throws ClassCastException here.
            IndexBar indexBar = ViewBindings.findChildViewById(rootView, id);
            if (indexBar == null) {
                break missingId;
            }

            id = R.id.recycler_relation_card;
            RecyclerView recyclerRelationCard = ViewBindings.findChildViewById(rootView, id);
            if (recyclerRelationCard == null) {
                break missingId;
            }

            id = R.id.subtitle_text_5;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.title_text_7;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.top_line;
            View topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all five lookups succeed, so a
            // missing child is reported before a wrong root type.
            return new ContactListBinding((ConstraintLayout) rootView, indexBar,
                    recyclerRelationCard, subtitleText, titleText, topLine);
        }
        // The message names the resource of the first ID that was not found, in the order the
        // lookups run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
