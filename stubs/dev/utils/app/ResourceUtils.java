// Stand-in for DevUtils' ResourceUtils (AAR, not served here), on the Application's resources:
// getString(res), getColor(res), getResources(), readStringFromAssets(name) = an asset's text (UTF-8; null when
// it can't be read).
package dev.utils.app;

import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import dev.utils.DevUtils;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static String getString(int resId) {
        return DevUtils.j().getString(resId);
    }

    public static int getColor(int colorRes) {
        return DevUtils.j().getColor(colorRes);
    }

    public static Resources getResources() {
        return DevUtils.j().getResources();
    }

    public static String readStringFromAssets(String assetName) {
        try (InputStream in = DevUtils.j().getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
