/*
 * Abstract, with no abstract methods: it only carries the public, mutable highLight field for its
 * subclasses.
 */
package listener;

import com.app.hubert.guide.model.HighLight;

/** Listener of one guide highlight; the builder keeps the highlight it belongs to in highLight. */
public abstract class GuideListener {

    public HighLight highLight;
}
