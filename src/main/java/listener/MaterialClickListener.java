/*
 * Single-method callback that passes the clicked MaterialBean together with its list position and
 * tab id.
 */
package listener;

import com.obvenex.app.main.bean.MaterialBean;

/** A material was clicked: the material, its position and the id of its tab or group. */
public interface MaterialClickListener {
    void onMaterialClick(MaterialBean bean, int position, String tabId);
}
