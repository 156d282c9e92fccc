/*
 * Two callbacks for the serial-number panel: one for the edited bean and, separately, one for the
 * chosen layout type.
 */
package listener;

import com.obvenex.sticker.bean.SerialNumberBean;

/** Serial-number settings: the edited bean, and the layout (sticker type) picked for it. */
public interface PageListener {
    void onSerialNumberChanged(SerialNumberBean serialNumber);

    void onModeChanged(int layoutType);
}
