/*
 * Gets rendered labels one at a time, each tagged with where it belongs in the job.
 */
package callback;

import com.obvenex.app.label.bean.LabelBitmapBean;

/** One label rendered: its preview and print bitmaps, its page index and its copy number. */
public interface BitmapCallback {
    void onBitmapsRendered(LabelBitmapBean bitmaps, int index, int copy);
}
