/*
 * Works out how strongly a theme overlay colour tints a surface at a given elevation, and applies
 * that tint. The constructor reads the enabled flag, the overlay colour and the surface colour
 * from theme attributes, along with the screen density. overlayOpacity turns an elevation into an
 * opacity from 0 to 1, and blendOverlay mixes the overlay into a colour at that opacity. The
 * overlayIfSurface variants tint a colour only when it matches the surface colour and the feature
 * is enabled, and the WithView variants first add the view's own elevation.
 */
package elevation;

import app.graphics.ColorAlphaUtils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import app.color.ColorUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.google.android.material.R;
import com.google.android.material.internal.z_2;

import app.theme.ThemeAttrUtils;

/** A class to calculate the overlay color for a surface by its elevation. */
public class ElevationOverlayProvider {

  /**
   * These are the additive and multiplicative terms of the opacity formula in overlayOpacity, both
   * in percent.
   */
  public static final float baseAlpha = 2;
  public static final float logScale = 4.5f;

  @ColorInt public final int surfaceColor;

  @ColorInt public final int overlayColor;
  public final float displayDensity;
  public final boolean elevationOverlayEnabled;

  public ElevationOverlayProvider(@NonNull Context context) {
    this.elevationOverlayEnabled =
        ThemeAttrUtils.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
    this.overlayColor =
        ColorUtils.resolveThemeColor(context, R.attr.elevationOverlayColor, 0);
    this.surfaceColor =
        ColorUtils.resolveThemeColor(context, R.attr.colorSurface, 0);

    this.displayDensity = context.getResources().getDisplayMetrics().density;
  }

  public int elevationAlpha(float elevation) {
    // Scales the opacity to the range 0 to 255, so 0.0924 becomes 24.
    return Math.round(overlayOpacity(elevation) * 0xFF);
  }

  public float overlayOpacity(float elevation) {
    // Zero or negative elevation, or a non-positive density, gives no overlay at all.
    if (displayDensity <= 0 || elevation <= 0) {
      return 0;
    }

    // The percentage grows with the log of the elevation in dp: 4.5 times ln(1 + dp), plus 2,
    // capped at 100%. For example, 8px at density 2 is 4dp, and 4.5 times ln 5 is about 7.24, plus
    // 2 gives about 9.24%, which returns 0.0924.
    float translucency = (float) Math.log1p(elevation / displayDensity) * logScale + baseAlpha;
    return Math.min(translucency / 100, 1);
  }

  @ColorInt
  public int blendOverlay(@ColorInt int color, float elevation) {
    float opacity = overlayOpacity(elevation);
    // The blend is done on the opaque colour and the original alpha is restored afterwards, so a
    // translucent input stays just as translucent.
    int alpha = Color.alpha(color);
    color = ColorAlphaUtils.withAlpha(color, 0xFF);
    int withOverlayColor = ColorUtils.blendColor(color, overlayColor, opacity);
    return ColorAlphaUtils.withAlpha(withOverlayColor, alpha);
  }

  @ColorInt
  public int blendOverlayWithView(@ColorInt int color, float additionalElevation, @NonNull View view) {
    return blendOverlay(color, additionalElevation + getElevation(view));
  }

  @ColorInt
  public int overlayIfSurface(@ColorInt int color, float elevation) {
    return (!elevationOverlayEnabled || !isSurfaceColor(color))
        ? color
        : blendOverlay(color, elevation);
  }

  @ColorInt
  public int overlayIfSurfaceWithView(@ColorInt int color, float additionalElevation, @NonNull View view) {
    return overlayIfSurface(color, additionalElevation + getElevation(view));
  }

  @ColorInt
  public int overlaySurfaceColor(float elevation) {
    return overlayIfSurface(surfaceColor, elevation);
  }

  @ColorInt
  public int overlaySurfaceColorWithView(float additionalElevation, @NonNull View view) {
    return overlaySurfaceColor(additionalElevation + getElevation(view));
  }

  public float getElevation(@NonNull View view) {
    return z_2.i(view);
  }

  @ColorInt
  public int getOverlayColor() {
    return overlayColor;
  }

  @ColorInt
  public int getSurfaceColor() {
    return surfaceColor;
  }

  public boolean isEnabled() {
    return elevationOverlayEnabled;
  }

  public final boolean isSurfaceColor(@ColorInt int color) {
    // Alpha is forced to full before the comparison, so a translucent version of the surface
    // colour still counts as the surface.
    color = ColorAlphaUtils.withAlpha(color, 0xFF);
    return color == surfaceColor;
  }
}
