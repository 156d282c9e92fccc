// Stand-in for CameraView's Hdr control (com.otaliastudios:cameraview, AAR, not served): HDR off or on.
package com.otaliastudios.cameraview.controls;

public enum Hdr {
    OFF, ON
}
