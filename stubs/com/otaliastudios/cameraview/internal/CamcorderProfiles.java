// Stand-in for CameraView's CamcorderProfiles (com.otaliastudios:cameraview, AAR, not served), with the name the tree's
// camera/ copy calls: find(camera, size) gives the best camcorder profile no bigger than the size, else the lowest.
package com.otaliastudios.cameraview.internal;

import android.media.CamcorderProfile;

import com.otaliastudios.cameraview.size.Size;

public final class CamcorderProfiles {
    private static final int[] QUALITIES = {
            CamcorderProfile.QUALITY_2160P, CamcorderProfile.QUALITY_1080P, CamcorderProfile.QUALITY_720P,
            CamcorderProfile.QUALITY_480P, CamcorderProfile.QUALITY_CIF, CamcorderProfile.QUALITY_QVGA,
            CamcorderProfile.QUALITY_QCIF};

    private CamcorderProfiles() {
    }

    public static CamcorderProfile find(String cameraId, Size maxSize) {
        try {
            return find(Integer.parseInt(cameraId), maxSize);
        } catch (NumberFormatException e) {
            return CamcorderProfile.get(CamcorderProfile.QUALITY_LOW);
        }
    }

    public static CamcorderProfile find(int cameraId, Size maxSize) {
        for (int quality : QUALITIES) {
            if (CamcorderProfile.hasProfile(cameraId, quality)) {
                CamcorderProfile profile = CamcorderProfile.get(cameraId, quality);
                if (profile.videoFrameWidth <= maxSize.getWidth() && profile.videoFrameHeight <= maxSize.getHeight()) {
                    return profile;
                }
            }
        }
        return CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_LOW);
    }
}
