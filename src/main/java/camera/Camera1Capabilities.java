/*
 * Builds the option set for one legacy android.hardware.Camera device by reading its
 * Camera.Parameters and filling the collections and flags inherited from CameraOptions. Mode
 * strings become library values through the shared Camera1Mapper, and any string it maps to null
 * is dropped. The flip flag swaps width and height of every picture and video size. Video sizes
 * are capped by a CamcorderProfile frame.
 */
package camera;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.CamcorderProfile;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.PictureFormat;

import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.Size;

import com.otaliastudios.cameraview.CameraOptions;

import com.otaliastudios.cameraview.engine.mappers.Camera1Mapper;

import com.otaliastudios.cameraview.internal.CamcorderProfiles;

import java.util.List;

public class Camera1Capabilities extends CameraOptions {

    /**
     * All values are filled in this constructor. cameraId is used only for the CamcorderProfile
     * lookup, and the facings loop reads every camera on the device, not just this one.
     */
    public Camera1Capabilities(@NonNull Camera.Parameters params,
                               int cameraId,
                               boolean flip) {
        Camera1Mapper mapper = Camera1Mapper.getInstance();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // One CameraInfo is reused for each camera index, so facings collects the directions of
        // all cameras on the device.
        for (int i = 0, count = Camera.getNumberOfCameras(); i < count; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            Facing facing = mapper.toFacing(cameraInfo.facing);
            if (facing != null) this.facings.add(facing);
        }

        List<String> awbModes = params.getSupportedWhiteBalance();
        if (awbModes != null) {
            for (String awbMode : awbModes) {
                com.otaliastudios.cameraview.controls.WhiteBalance whiteBalance = mapper.toWhiteBalance(awbMode);
                if (whiteBalance != null) this.whiteBalances.add(whiteBalance);
            }
        }

        // OFF is added before the reported modes, so it is listed even when getSupportedFlashModes
        // returns null.
        this.flashes.add(com.otaliastudios.cameraview.controls.Flash.OFF);
        List<String> flashModes = params.getSupportedFlashModes();
        if (flashModes != null) {
            for (String flashMode : flashModes) {
                com.otaliastudios.cameraview.controls.Flash value = mapper.toFlash(flashMode);
                if (value != null) this.flashes.add(value);
            }
        }

        // OFF is added here too. Further HDR entries come only from scene modes the mapper
        // recognizes.
        this.hdrModes.add(com.otaliastudios.cameraview.controls.Hdr.OFF);
        List<String> hdrModes = params.getSupportedSceneModes();
        if (hdrModes != null) {
            for (String hdrMode : hdrModes) {
                Hdr value = mapper.toHdr(hdrMode);
                if (value != null) this.hdrModes.add(value);
            }
        }

        this.zoomSupported = params.isZoomSupported();
        this.autoFocusSupported = params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO);
        float step = params.getExposureCompensationStep();
        // Parameters report exposure limits as integer indexes, and multiplying by the step gives
        // EV. For example, min -3, max 3 and step 0.5 give -1.5 to 1.5.
        this.minExposureCompensation = params.getMinExposureCompensation() * step;
        this.maxExposureCompensation = params.getMaxExposureCompensation() * step;
        // Counted as supported when either index limit is non-zero.
        this.exposureCompensationSupported = params.getMinExposureCompensation() != 0
                || params.getMaxExposureCompensation() != 0;

        for (Camera.Size size : params.getSupportedPictureSizes()) {
            // With flip true a 1920x1080 size is stored as 1080x1920, and the aspect ratio is
            // built from the swapped values.
            int width = flip ? size.height : size.width;
            int height = flip ? size.width : size.height;
            this.pictureSizes.add(new Size(width, height));
            this.pictureAspectRatios.add(AspectRatio.of(width, height));
        }

        // The profile found for a target of Integer.MAX_VALUE in both dimensions supplies the
        // frame size that bounds the video sizes below.
        CamcorderProfile camcorderProfile = CamcorderProfiles.find(cameraId,
                new Size(Integer.MAX_VALUE, Integer.MAX_VALUE));
        Size profileSize = new Size(camcorderProfile.videoFrameWidth, camcorderProfile.videoFrameHeight);
        List<Camera.Size> supportedVideoSizes = params.getSupportedVideoSizes();

        if (supportedVideoSizes != null) {
            for (Camera.Size size : supportedVideoSizes) {
                // The check uses the unflipped size. Under a 1920x1080 profile, 3840x2160 is
                // dropped while 1280x720 is kept.
                if (size.width <= profileSize.getWidth() && size.height <= profileSize.getHeight()) {
                    int width = flip ? size.height : size.width;
                    int height = flip ? size.width : size.height;
                    this.videoSizes.add(new Size(width, height));
                    this.videoAspectRatios.add(AspectRatio.of(width, height));
                }
            }
        } else {
            // When getSupportedVideoSizes returns null, preview sizes are used instead and
            // filtered the same way.
            for (Camera.Size size : params.getSupportedPreviewSizes()) {
                if (size.width <= profileSize.getWidth() && size.height <= profileSize.getHeight()) {
                    int width = flip ? size.height : size.width;
                    int height = flip ? size.width : size.height;
                    this.videoSizes.add(new Size(width, height));
                    this.videoAspectRatios.add(AspectRatio.of(width, height));
                }
            }
        }

        // Starting at opposite extremes lets the first range set both bounds.
        this.minFps = Float.MAX_VALUE;
        this.maxFps = -Float.MAX_VALUE;
        List<int[]> fpsRanges = params.getSupportedPreviewFpsRange();
        for (int[] fpsRange : fpsRanges) {
            // Legacy ranges are frames per second times 1000, so [15000, 30000] becomes 15 to 30.
            float min = ((float) fpsRange[0]) / 1000;
            float max = ((float) fpsRange[1]) / 1000;
            this.minFps = Math.min(this.minFps, min);
            this.maxFps = Math.max(this.maxFps, max);
        }

        // Only JPEG pictures and NV21 preview frames are declared for this API.
        pictureFormats.add(PictureFormat.JPEG);
        previewFormats.add(ImageFormat.NV21);
    }
}
