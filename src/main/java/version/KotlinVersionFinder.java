package version;

import androidx.annotation.Nullable;

import kotlin.KotlinVersion;

/**
 * Reads the version of the Kotlin runtime, if it is present.
 */
public final class KotlinVersionFinder {

    /**
     * Returns null when the Kotlin runtime classes are not present at run time.
     */
    @Nullable
    public static String getKotlinVersion() {
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError ex) {
            // ignored, if it does not exist it means the Kotlin component is not being used.
            return null;
        }
    }
}
