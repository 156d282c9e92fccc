// Stand-in for CameraView's CameraOptions (com.otaliastudios:cameraview, AAR, not served): what a camera supports,
// filled in by the engine-specific subclasses (the tree's camera/ copy).
package com.otaliastudios.cameraview;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.controls.WhiteBalance;
import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.Size;

import java.util.HashSet;
import java.util.Set;

/**
 * Only five of the library's getters exist here; the other fields have no getter.
 */
public abstract class CameraOptions {
    protected Set<WhiteBalance> whiteBalances = new HashSet<>(5);
    protected Set<Facing> facings = new HashSet<>(2);
    protected Set<Flash> flashes = new HashSet<>(4);
    protected Set<Hdr> hdrModes = new HashSet<>(2);
    protected Set<Size> pictureSizes = new HashSet<>(15);
    protected Set<Size> videoSizes = new HashSet<>(5);
    protected Set<AspectRatio> pictureAspectRatios = new HashSet<>(4);
    protected Set<AspectRatio> videoAspectRatios = new HashSet<>(3);
    protected Set<PictureFormat> pictureFormats = new HashSet<>(2);
    protected Set<Integer> previewFormats = new HashSet<>(2);

    protected boolean zoomSupported;
    protected boolean exposureCompensationSupported;
    protected float minExposureCompensation;
    protected float maxExposureCompensation;
    protected boolean autoFocusSupported;
    protected float minFps;
    protected float maxFps;

    /**
     * These getters give the sets themselves, open to change, while the library returns
     * unmodifiable views.
     */
    public Set<Facing> getSupportedFacing() {
        return facings;
    }

    public Set<Flash> getSupportedFlash() {
        return flashes;
    }

    public Set<Size> getSupportedPictureSizes() {
        return pictureSizes;
    }

    public boolean isZoomSupported() {
        return zoomSupported;
    }

    public boolean isAutoFocusSupported() {
        return autoFocusSupported;
    }
}
