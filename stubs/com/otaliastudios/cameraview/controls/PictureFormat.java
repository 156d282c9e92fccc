// Stand-in for CameraView's PictureFormat control (com.otaliastudios:cameraview, AAR, not served): the format of a
// taken picture.
package com.otaliastudios.cameraview.controls;

public enum PictureFormat {
    JPEG, DNG
}
