// Stand-in for CameraView's Flash control (com.otaliastudios:cameraview, AAR, not served): the flash mode.
package com.otaliastudios.cameraview.controls;

public enum Flash {
    OFF, ON, AUTO, TORCH
}
