/*
 * Two callbacks on a ShapeBean: one for type or style changes, and one fired both during and after
 * a line-size drag.
 */
package listener;

import com.obvenex.sticker.bean.ShapeBean;

/** Told when the shape type or the line style of a shape changes. */
public interface ShapeListener {
    void onShapeChanged(ShapeBean shapeBean);

    /** finished is false while the size is dragged and true once it is let go. */
    void onLineSizeChanged(ShapeBean shapeBean, boolean finished);
}
