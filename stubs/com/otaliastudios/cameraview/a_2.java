// Stand-in for CameraView's PictureResult (com.otaliastudios:cameraview, AAR, not served) under its
// obfuscated name a_2: a taken picture. `a()` = getData(): the JPEG bytes.
package com.otaliastudios.cameraview;

import com.otaliastudios.cameraview.size.Size;

public class a_2 {
    private final byte[] data;
    private final Size size;

    a_2(byte[] data, Size size) {
        this.data = data;
        this.size = size;
    }

    public byte[] a() {
        return data;
    }

    public Size getSize() {
        return size;
    }
}
