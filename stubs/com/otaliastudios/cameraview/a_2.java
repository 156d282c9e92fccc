// Stand-in for CameraView's PictureResult (com.otaliastudios:cameraview, AAR, not served) under its
// obfuscated name a_2: a taken picture. `a()` = getData(): the JPEG bytes.
package com.otaliastudios.cameraview;

public class a_2 {
    private final byte[] data;

    a_2(byte[] data) {
        this.data = data;
    }

    /**
     * Only the bytes exist here; the library's size and rotation getters are absent.
     */
    public byte[] a() {
        return data;
    }
}
