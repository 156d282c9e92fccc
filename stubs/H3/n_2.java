// Stand-in for Glide 4's CustomTarget under its obfuscated name (H3.n_2), with the obfuscated
// callbacks its subclasses override: i(resource, transition) = onResourceReady,
// g(errorDrawable) = onLoadFailed; a() and b() are lifecycle callbacks the stand-in never calls.
package H3;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import I3.f_2;

public abstract class n_2<Z> extends CustomTarget<Z> {
    public abstract void i(Z resource, f_2<? super Z> transition);

    public void g(Drawable errorDrawable) {
    }

    public void a() {
    }

    public void b() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        // Transitions not of type f_2 reach i as null; Glide passes them on unchanged.
        i(resource, transition instanceof f_2 ? (f_2<? super Z>) transition : null);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        g(errorDrawable);
    }
}
