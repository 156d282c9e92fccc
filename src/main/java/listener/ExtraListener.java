/*
 * Single-method callback carrying the chosen ImageFilterEntity; a lambda fits.
 */
package listener;

import com.brimera.puzzle.bean.ImageFilterEntity;

/** Told which image filter was picked. */
public interface ExtraListener {
    void onFilterSelected(ImageFilterEntity filter);
}
