package app.color;

import K.A_2;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import c.F_2;
import c.N_2;
import c.f_2;
import c.l_2;
import c.x_2;

import j6.b_2;

/**
 * Color helpers; the alpha constants are fractions in 0..1, while applyAlpha takes 0..255.
 */
public class ColorUtils {
   public static final float ALPHA_HIGH = 1.0F;
   public static final float ALPHA_MEDIUM = 0.54F;
   public static final float ALPHA_DISABLED = 0.38F;
   public static final float ALPHA_LOW = 0.32F;
   public static final float ALPHA_MINIMAL = 0.12F;

   @l_2
   public static int applyAlpha(@l_2 int color, @F_2(
         from = 0L,
         to = 255L
   ) int alpha) {
      // Scales the color's existing alpha rather than replacing it: alpha 128 with alpha=128 gives
      // 128*128/255 = 64 after integer division.
      return A_2.B(color, Color.alpha(color) * alpha / 255);
   }

   @l_2
   public static int resolveThemeColor(@N_2 Context context, @f_2 int attrId, @l_2 int defaultColor) {
      TypedValue typedValue = b_2.a(context, attrId);
      // A null lookup result falls back to defaultColor.
      return typedValue != null ? typedValue.data : defaultColor;
   }

   @l_2
   public static int resolveNamedColor(Context context, @f_2 int attrId, String label) {
      return b_2.g(context, attrId, label);
   }

   @l_2
   public static int resolveViewColor(@N_2 View view, @f_2 int attrId) {
      return b_2.h(view, attrId);
   }

   @l_2
   public static int resolveViewColorOr(@N_2 View view, @f_2 int attrId, @l_2 int defaultColor) {
      // Unlike resolveViewColor, this falls back to defaultColor when the attribute does not
      // resolve.
      return resolveThemeColor(view.getContext(), attrId, defaultColor);
   }

   public static boolean isLightColor(@l_2 int color) {
      // Color 0 always counts as not light, whatever A_2.m reports.
      return color != 0 && A_2.m(color) > 0.5D;
   }

   @l_2
   public static int compositeColor(@l_2 int baseColor, @l_2 int overlayColor) {
      return A_2.t(overlayColor, baseColor);
   }

   @l_2
   public static int blendColor(@l_2 int baseColor, @l_2 int overlayColor, @x_2(
         from = 0.0D,
         to = 1.0D
   ) float ratio) {
      // The ratio scales the overlay's own alpha before compositing: ratio 0.5 on alpha 200 gives
      // round(100.0) = 100.
      return compositeColor(baseColor, A_2.B(overlayColor, Math.round( ratio * Color.alpha(overlayColor))));
   }

   @l_2
   public static int blendViewColors(@N_2 View view, @f_2 int baseAttrId, @f_2 int overlayAttrId) {
      return blendViewColorsByRatio(view, baseAttrId, overlayAttrId, 1.0F);
   }

   @l_2
   public static int blendViewColorsByRatio(@N_2 View view, @f_2 int baseAttrId, @f_2 int overlayAttrId, @x_2(
         from = 0.0D,
         to = 1.0D
   ) float ratio) {
      return blendColor(resolveViewColor(view, baseAttrId), resolveViewColor(view, overlayAttrId), ratio);
   }
}
