/*
 * The live and final callbacks carry brightness and contrast together, while the two level
 * callbacks each report one setting as an int.
 */
package listener;

/** Brightness and contrast adjustments of an image. */
public interface FilterListener {
    /** While a slider moves: brightness amount and contrast ratio. */
    void onAdjusting(int lightAmount, float contrastRatio);

    /** When a slider is let go. */
    void onAdjustEnd(int lightAmount, float contrastRatio);

    void onLightLevelChanged(int lightLevel);

    void onContrastLevelChanged(int contrastLevel);
}
