// Stand-in for libpag's PAGFile (com.tencent.tav:libpag, native AAR, not served): Load(assets,
// name) checks that the asset can be opened and returns a file that names it, or null when it
// cannot be read (as the library does). The animation itself is not decoded.
package org.libpag;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class PAGFile extends PAGComposition {

    private PAGFile(String path) {
        super(path);
    }

    public static PAGFile Load(AssetManager manager, String fileName) {
        if (manager == null || fileName == null) return null;
        try (InputStream in = manager.open(fileName)) {
            return new PAGFile("assets://" + fileName);
        } catch (IOException e) {
            return null;
        }
    }
}
