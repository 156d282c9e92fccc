/*
 * Builds the option set for one camera2 device from its CameraCharacteristics, using the shared
 * Camera2Mapper to turn integer modes into library values. Facings come from every camera the
 * manager lists, while all other values come from cameraId's characteristics. The requested
 * outputFormat must be among the stream map's output formats, or construction fails. Picture sizes
 * are then read for that format, and video sizes are the MediaRecorder outputs capped by a
 * CamcorderProfile frame. The flip flag swaps width and height of every stored size.
 */
package camera;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.CamcorderProfile;
import android.util.Range;
import android.util.Rational;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.PictureFormat;

import com.otaliastudios.cameraview.size.AspectRatio;

import com.otaliastudios.cameraview.CameraOptions;

import com.otaliastudios.cameraview.engine.mappers.Camera2Mapper;

import com.otaliastudios.cameraview.internal.CamcorderProfiles;

import java.util.Set;

@RequiresApi(21)
public class Camera2Capabilities extends CameraOptions {

    /**
     * CameraAccessException comes from the CameraManager queries. A RuntimeException is thrown
     * when no stream configuration map is reported, and an IllegalStateException when outputFormat
     * is not an output format.
     */
    public Camera2Capabilities(@NonNull CameraManager manager,
                               @NonNull String cameraId,
                               boolean flip,
                               int outputFormat)
            throws CameraAccessException {
        Camera2Mapper mapper = Camera2Mapper.getInstance();
        CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
        // Each id's characteristics are fetched separately. A null LENS_FACING, or a facing the
        // mapper does not know, adds nothing.
        for (String id : manager.getCameraIdList()) {
            Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
            if (facing != null) {
                Facing value = mapper.toFacing(facing);
                if (value != null) this.facings.add(value);
            }
        }

        int[] awbModes = characteristics.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES);
        for (int awbMode : awbModes) {
            com.otaliastudios.cameraview.controls.WhiteBalance temp = mapper.toWhiteBalance(awbMode);
            if (temp != null) this.whiteBalances.add(temp);
        }

        // OFF is added first. Further flash modes are read only when FLASH_INFO_AVAILABLE is true.
        this.flashes.add(com.otaliastudios.cameraview.controls.Flash.OFF);
        Boolean available = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        if (available != null && available) {
            int[] aeModes = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
            for (int aeMode : aeModes) {
                // One AE mode can map to several Flash values, so the whole returned set is added.
                Set<Flash> modes = mapper.toFlash(aeMode);
                this.flashes.addAll(modes);
            }
        }

        this.hdrModes.add(com.otaliastudios.cameraview.controls.Hdr.OFF);
        // OFF is always present, and scene modes the mapper turns into an Hdr value are added
        // after it.
        int[] sceneModes = characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES);
        for (int sceneMode : sceneModes) {
            com.otaliastudios.cameraview.controls.Hdr value = mapper.toHdr(sceneMode);
            if (value != null) this.hdrModes.add(value);
        }

        Float maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        // Zoom counts as supported only when digital zoom can exceed 1x. A missing key leaves the
        // inherited value.
        if (maxZoom != null) this.zoomSupported = maxZoom > 1;

        Integer afRegions = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
        Integer aeRegions = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
        Integer awbRegions = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
        // True when any of the AF, AE or AWB metering region counts is above zero. For example, AF
        // 0, AE 1 and AWB 0 give true.
        this.autoFocusSupported = (afRegions != null && afRegions > 0)
                || (aeRegions != null && aeRegions > 0)
                || (awbRegions != null && awbRegions > 0);

        Range<Integer> rangeEc = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
        Rational stepEc = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);
        // Skipped when the range or step is missing, or when the step is zero; the inherited
        // bounds then stay.
        if (rangeEc != null && stepEc != null && stepEc.floatValue() != 0) {
            // The compensation range is in steps, so a range of -6..6 with a step of 1/3 gives
            // bounds of -2 and 2 EV.
            this.minExposureCompensation = rangeEc.getLower() * stepEc.floatValue();
            this.maxExposureCompensation = rangeEc.getUpper() * stepEc.floatValue();
        }

        // Unlike the legacy class, both bounds must be non-zero here. A range of 0 to 2 EV
        // therefore reports unsupported.
        exposureCompensationSupported = this.minExposureCompensation != 0
                && this.maxExposureCompensation != 0;

        StreamConfigurationMap streamConfigMap = characteristics
                .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (streamConfigMap == null) throw new RuntimeException("StreamConfigurationMap is null. Should not happen.");

        // This is a linear search over the device's output formats. found stays false if none
        // equals outputFormat.
        int[] formats2 = streamConfigMap.getOutputFormats();
        boolean found = false;
        for (int format : formats2) {
            if (format == outputFormat) {
                found = true;
                break;
            }
        }
        if (!found) throw new IllegalStateException("Picture format not supported: " + outputFormat);

        Size[] pictureSizes = streamConfigMap.getOutputSizes(outputFormat);
        for (Size pictureSize : pictureSizes) {
            // Width and height are swapped when flip is true, and the aspect ratio uses the
            // swapped values.
            int width = flip ? pictureSize.getHeight() : pictureSize.getWidth();
            int height = flip ? pictureSize.getWidth() : pictureSize.getHeight();
            this.pictureSizes.add(new com.otaliastudios.cameraview.size.Size(width, height));
            this.pictureAspectRatios.add(AspectRatio.of(width, height));
        }

        // The profile found for a target of Integer.MAX_VALUE in both dimensions gives the largest
        // frame allowed for video sizes.
        CamcorderProfile camcorderProfile = CamcorderProfiles.find(cameraId,
                new com.otaliastudios.cameraview.size.Size(Integer.MAX_VALUE, Integer.MAX_VALUE));
        com.otaliastudios.cameraview.size.Size profileSize = new com.otaliastudios.cameraview.size.Size(camcorderProfile.videoFrameWidth, camcorderProfile.videoFrameHeight);

        Size[] videoSizes = streamConfigMap.getOutputSizes(android.media.MediaRecorder.class);
        for (Size videoSize : videoSizes) {
            // The check uses the unflipped size, so 3840x2160 is skipped under a 1920x1080 profile
            // while 1280x720 is kept.
            if (videoSize.getWidth() <= profileSize.getWidth() && videoSize.getHeight() <= profileSize.getHeight()) {
                int width = flip ? videoSize.getHeight() : videoSize.getWidth();
                int height = flip ? videoSize.getWidth() : videoSize.getHeight();
                this.videoSizes.add(new com.otaliastudios.cameraview.size.Size(width, height));
                this.videoAspectRatios.add(AspectRatio.of(width, height));
            }
        }

        // These ranges are already in frames per second. Ranges [15, 30] and [30, 30] give a min
        // of 15 and a max of 30.
        Range<Integer>[] fpsRanges = characteristics.get(
                CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        if (fpsRanges != null) {
            this.minFps = Float.MAX_VALUE;
            this.maxFps = -Float.MAX_VALUE;
            for (Range<Integer> fpsRange : fpsRanges) {
                this.minFps = Math.min(this.minFps, fpsRange.getLower());
                this.maxFps = Math.max(this.maxFps, fpsRange.getUpper());
            }
        } else {
            // Without reported ranges, both bounds are set to zero.
            this.minFps = 0;
            this.maxFps = 0;
        }

        pictureFormats.add(PictureFormat.JPEG);
        // JPEG is always listed, and DNG is added when the RAW capability appears in the
        // capability list.
        int[] caps = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        if (caps != null) {
            for (int cap : caps) {
                if (cap == CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_RAW) {
                    pictureFormats.add(PictureFormat.DNG);
                }
            }
        }

        // YUV_420_888 comes first, followed by each output format with a positive bits-per-pixel
        // value. Formats for which getBitsPerPixel returns zero or less are left out.
        this.previewFormats.add(ImageFormat.YUV_420_888);
        for (int format : streamConfigMap.getOutputFormats()) {
            if (ImageFormat.getBitsPerPixel(format) > 0) previewFormats.add(format);
        }
    }
}
