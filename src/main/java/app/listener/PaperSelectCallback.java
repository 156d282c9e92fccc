/*
 * Single-method interface, so a lambda can serve as the callback.
 */
package app.listener;

import com.obvenex.paper.bean.PaperInfoBean;

/** A paper was picked. */
public interface PaperSelectCallback {
    void onPaperSelected(PaperInfoBean paper);
}
