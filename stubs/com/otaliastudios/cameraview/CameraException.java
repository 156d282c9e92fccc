// Stand-in for CameraView's CameraException (com.otaliastudios:cameraview, AAR, not served): an error
// of the camera, with a reason code, reported to CameraListener.onCameraError.
package com.otaliastudios.cameraview;

public class CameraException extends RuntimeException {
    /**
     * Only two of the library's reason codes are defined here.
     */
    public static final int REASON_UNKNOWN = 0;
    public static final int REASON_PICTURE_FAILED = 4;

    private final int reason;

    public CameraException(String message, int reason) {
        super(message);
        this.reason = reason;
    }

    public int getReason() {
        return reason;
    }
}
