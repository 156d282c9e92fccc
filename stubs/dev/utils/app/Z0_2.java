// Stand-in for DevUtils' ResourceUtils under its obfuscated name (Z0_2), on the Application's resources:
// p0(res) = getString, y(res) = getColor, n0() = getResources, U0(name) = an asset's text (UTF-8; null when it
// can't be read).
package dev.utils.app;

import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import dev.utils.DevUtils;

public final class Z0_2 {
    private Z0_2() {
    }

    public static String p0(int resId) {
        return DevUtils.j().getString(resId);
    }

    public static int y(int colorRes) {
        return DevUtils.j().getColor(colorRes);
    }

    public static Resources n0() {
        return DevUtils.j().getResources();
    }

    public static String U0(String assetName) {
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
