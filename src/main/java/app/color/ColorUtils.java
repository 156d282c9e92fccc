/*
 * Static helpers that resolve colour attributes from a theme or a view and adjust or combine
 * colours. Resolution goes through MaterialAttributes, which either falls back to a default or
 * throws when an attribute is missing. The view-based blends resolve two attributes, scale the
 * overlay's alpha by a ratio and composite the result over the base through A_2.t.
 */
package app.color;

import K.A_2;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;

import com.google.android.material.resources.MaterialAttributes;

public class ColorUtils {
   public static final float ALPHA_HIGH = 1.0F;
   public static final float ALPHA_MEDIUM = 0.54F;
   public static final float ALPHA_DISABLED = 0.38F;
   public static final float ALPHA_LOW = 0.32F;
   public static final float ALPHA_MINIMAL = 0.12F;

   @ColorInt
   public static int applyAlpha(@ColorInt int color, @IntRange(
         from = 0L,
         to = 255L
   ) int alpha) {
      // The colour's own alpha is scaled by alpha/255 using integer division, so a colour at alpha
      // 128 with alpha 128 gives 128*128/255 = 64.
      return A_2.B(color, Color.alpha(color) * alpha / 255);
   }

   @ColorInt
   public static int resolveThemeColor(@NonNull Context context, @AttrRes int attrId, @ColorInt int defaultColor) {
      TypedValue typedValue = MaterialAttributes.resolve(context, attrId);
      // resolve returns null when the theme lacks the attribute, and defaultColor is used in that
      // case.
      return typedValue != null ? typedValue.data : defaultColor;
   }

   @ColorInt
   public static int resolveNamedColor(Context context, @AttrRes int attrId, String label) {
      return MaterialAttributes.resolveOrThrow(context, attrId, label);
   }

   @ColorInt
   public static int resolveViewColor(@NonNull View view, @AttrRes int attrId) {
      return MaterialAttributes.resolveOrThrow(view, attrId);
   }

   @ColorInt
   public static int resolveViewColorOr(@NonNull View view, @AttrRes int attrId, @ColorInt int defaultColor) {
      return resolveThemeColor(view.getContext(), attrId, defaultColor);
   }

   public static boolean isLightColor(@ColorInt int color) {
      // Zero counts as not light without consulting A_2.m; any other colour must score above 0.5.
      return color != 0 && A_2.m(color) > 0.5D;
   }

   @ColorInt
   public static int compositeColor(@ColorInt int baseColor, @ColorInt int overlayColor) {
      return A_2.t(overlayColor, baseColor);
   }

   @ColorInt
   public static int blendColor(@ColorInt int baseColor, @ColorInt int overlayColor, @FloatRange(
         from = 0.0D,
         to = 1.0D
   ) float ratio) {
      // Only the overlay's alpha is scaled, rounded to the nearest value: ratio 0.5 on alpha 255
      // gives round(127.5) = 128.
      return compositeColor(baseColor, A_2.B(overlayColor, Math.round( ratio * Color.alpha(overlayColor))));
   }

   @ColorInt
   public static int blendViewColors(@NonNull View view, @AttrRes int baseAttrId, @AttrRes int overlayAttrId) {
      // Ratio 1.0 keeps the overlay's alpha unchanged, since round(1.0 * a) = a.
      return blendViewColorsByRatio(view, baseAttrId, overlayAttrId, 1.0F);
   }

   @ColorInt
   public static int blendViewColorsByRatio(@NonNull View view, @AttrRes int baseAttrId, @AttrRes int overlayAttrId, @FloatRange(
         from = 0.0D,
         to = 1.0D
   ) float ratio) {
      return blendColor(resolveViewColor(view, baseAttrId), resolveViewColor(view, overlayAttrId), ratio);
   }
}
