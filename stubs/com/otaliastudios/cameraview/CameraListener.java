// Stand-in for CameraView's CameraListener (com.otaliastudios:cameraview, AAR, not served): what a
// CameraView reports to the listeners added with CameraView.o(listener); every method does nothing
// unless overridden. The tree named it camera.CameraEventListener.
package com.otaliastudios.cameraview;

/**
 * The library's other callbacks, such as onCameraOpened, are absent here.
 */
public abstract class CameraListener {

    public void onCameraError(CameraException exception) {
    }

    /** The device orientation in degrees (0, 90, 180, 270). */
    public void onOrientationChanged(int orientation) {
    }

    public void onPictureTaken(a_2 result) {
    }
}
