// Stand-in for Glide 4's Transition under its obfuscated name (I3.f_2).
package I3;

import com.bumptech.glide.request.transition.Transition;

public interface f_2<R> extends Transition<R> {
}
