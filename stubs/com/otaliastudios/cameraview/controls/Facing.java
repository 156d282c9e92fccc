// Stand-in for CameraView's Facing control (com.otaliastudios:cameraview, AAR, not served): which camera, back or
// front.
package com.otaliastudios.cameraview.controls;

public enum Facing {
    BACK, FRONT
}
