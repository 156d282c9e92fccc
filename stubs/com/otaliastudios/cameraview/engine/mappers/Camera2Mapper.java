// Stand-in for CameraView's Camera2Mapper (com.otaliastudios:cameraview, AAR, not served): maps camera2 lens-facing,
// white-balance, auto-exposure and scene-mode values to CameraView's controls (null or empty when there is none).
package com.otaliastudios.cameraview.engine.mappers;

import android.hardware.camera2.CameraCharacteristics;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.WhiteBalance;

import java.util.EnumSet;
import java.util.Set;

/**
 * Only the camera-to-control direction exists here, as toX methods behind getInstance();
 * CameraView's mapper calls these unmapX behind get() and also has mapX methods that turn a
 * control back into camera2 constants.
 */
public final class Camera2Mapper {
    private static final Camera2Mapper INSTANCE = new Camera2Mapper();

    private Camera2Mapper() {
    }

    public static Camera2Mapper getInstance() {
        return INSTANCE;
    }

    public Facing toFacing(int lensFacing) {
        switch (lensFacing) {
            case CameraCharacteristics.LENS_FACING_BACK: return Facing.BACK;
            case CameraCharacteristics.LENS_FACING_FRONT: return Facing.FRONT;
            default: return null;
        }
    }

    public WhiteBalance toWhiteBalance(int awbMode) {
        switch (awbMode) {
            case CameraCharacteristics.CONTROL_AWB_MODE_AUTO: return WhiteBalance.AUTO;
            case CameraCharacteristics.CONTROL_AWB_MODE_INCANDESCENT: return WhiteBalance.INCANDESCENT;
            case CameraCharacteristics.CONTROL_AWB_MODE_FLUORESCENT: return WhiteBalance.FLUORESCENT;
            case CameraCharacteristics.CONTROL_AWB_MODE_DAYLIGHT: return WhiteBalance.DAYLIGHT;
            case CameraCharacteristics.CONTROL_AWB_MODE_CLOUDY_DAYLIGHT: return WhiteBalance.CLOUDY;
            default: return null;
        }
    }

    /** Flash modes an auto-exposure mode offers; the torch goes with plain auto-exposure. */
    public Set<Flash> toFlash(int aeMode) {
        switch (aeMode) {
            case CameraCharacteristics.CONTROL_AE_MODE_ON: return EnumSet.of(Flash.OFF, Flash.TORCH);
            case CameraCharacteristics.CONTROL_AE_MODE_ON_AUTO_FLASH: return EnumSet.of(Flash.AUTO);
            case CameraCharacteristics.CONTROL_AE_MODE_ON_ALWAYS_FLASH:
            case CameraCharacteristics.CONTROL_AE_MODE_ON_AUTO_FLASH_REDEYE: return EnumSet.of(Flash.ON);
            default: return EnumSet.noneOf(Flash.class);
        }
    }

    public Hdr toHdr(int sceneMode) {
        switch (sceneMode) {
            case CameraCharacteristics.CONTROL_SCENE_MODE_DISABLED: return Hdr.OFF;
            case CameraCharacteristics.CONTROL_SCENE_MODE_HDR: return Hdr.ON;
            default: return null;
        }
    }
}
