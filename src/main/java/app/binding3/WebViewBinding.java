/*
 * Binds the web_view layout, a LinearLayout root with one CustomWebView found under ID web_view_2.
 * inflate builds the tree and passes it to bind. bind returns the binding, or throws a
 * NullPointerException naming that ID when the web view is absent.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obvenex.core.widget.CustomWebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebViewBinding implements ViewBinding {
    
    @NonNull
    public final LinearLayout rootView;
    
    @NonNull
    public final CustomWebView webView;
    
    public WebViewBinding(
            @NonNull LinearLayout rootView,
            @NonNull CustomWebView webView
    ) {
        this.rootView = rootView;
        this.webView = webView;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * The inflater never attaches. addView runs only when attachToParent is true, so that case
     * needs a non-null parent.
     */
    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * A missing web view gives a message ending in ":id/web_view_2". A root that is not a
     * LinearLayout throws ClassCastException at the cast instead.
     */
    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the ID of the missing view.
        int id;
        missingId: {
            id = R.id.web_view_2;
            CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            
            return new WebViewBinding((LinearLayout) rootView, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
