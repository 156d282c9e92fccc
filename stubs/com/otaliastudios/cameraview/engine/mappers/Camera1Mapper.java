// Stand-in for CameraView's Camera1Mapper (com.otaliastudios:cameraview, AAR, not served): maps the old camera API's
// facing, white-balance, flash and scene-mode values to CameraView's controls (null when there is none).
package com.otaliastudios.cameraview.engine.mappers;

import android.hardware.Camera;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.WhiteBalance;

/**
 * Only the camera-to-control direction exists here, as toX methods behind getInstance();
 * CameraView's mapper calls these unmapX behind get() and also has mapX methods from a control
 * back to a camera value.
 */
public final class Camera1Mapper {
    private static final Camera1Mapper INSTANCE = new Camera1Mapper();

    private Camera1Mapper() {
    }

    public static Camera1Mapper getInstance() {
        return INSTANCE;
    }

    public Facing toFacing(int cameraFacing) {
        switch (cameraFacing) {
            case Camera.CameraInfo.CAMERA_FACING_BACK: return Facing.BACK;
            case Camera.CameraInfo.CAMERA_FACING_FRONT: return Facing.FRONT;
            default: return null;
        }
    }

    public WhiteBalance toWhiteBalance(String mode) {
        if (Camera.Parameters.WHITE_BALANCE_AUTO.equals(mode)) return WhiteBalance.AUTO;
        if (Camera.Parameters.WHITE_BALANCE_INCANDESCENT.equals(mode)) return WhiteBalance.INCANDESCENT;
        if (Camera.Parameters.WHITE_BALANCE_FLUORESCENT.equals(mode)) return WhiteBalance.FLUORESCENT;
        if (Camera.Parameters.WHITE_BALANCE_DAYLIGHT.equals(mode)) return WhiteBalance.DAYLIGHT;
        if (Camera.Parameters.WHITE_BALANCE_CLOUDY_DAYLIGHT.equals(mode)) return WhiteBalance.CLOUDY;
        return null;
    }

    public Flash toFlash(String mode) {
        if (Camera.Parameters.FLASH_MODE_OFF.equals(mode)) return Flash.OFF;
        if (Camera.Parameters.FLASH_MODE_ON.equals(mode)) return Flash.ON;
        if (Camera.Parameters.FLASH_MODE_AUTO.equals(mode)) return Flash.AUTO;
        if (Camera.Parameters.FLASH_MODE_TORCH.equals(mode)) return Flash.TORCH;
        return null;
    }

    public Hdr toHdr(String sceneMode) {
        if (Camera.Parameters.SCENE_MODE_AUTO.equals(sceneMode)) return Hdr.OFF;
        if (Camera.Parameters.SCENE_MODE_HDR.equals(sceneMode)) return Hdr.ON;
        return null;
    }
}
