// Stand-in for CameraView's WhiteBalance control (com.otaliastudios:cameraview, AAR, not served): the white balance
// mode.
package com.otaliastudios.cameraview.controls;

public enum WhiteBalance {
    AUTO, INCANDESCENT, FLUORESCENT, DAYLIGHT, CLOUDY
}
