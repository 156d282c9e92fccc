/*
 * A static set of bitmap filters for print and preview. Most entry points are native methods
 * served by the library loaded in the static block. The methods with Java bodies read the pixels
 * with pixels(), change each pixel through the helpers gray, onWhite, scale and clamp, and then
 * either write the result back with store() or return it as a new mutable ARGB_8888 bitmap. The
 * mix* wrappers check the regions array before they hand it on: mixGlobalThresh and mixGlobal go
 * to the Java halftone in mix(), and the two test variants go to the native imageMixGlobal_TEST. A
 * filter that works in place has no effect on an immutable bitmap.
 */
package com.belrivan.imageproc;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.List;

public class YKImageProc {

    static {
        // Runs once, when the class is first used. The methods that have Java bodies work without
        // the library; the other native methods need it, and fail when it is missing.
        try {
            System.loadLibrary("YKImageProc_java");
        } catch (UnsatisfiedLinkError e) {
            // No library here: the Java bodies serve.
        }
    }

    // The regions array must be empty or hold a multiple of 8 floats.

    public static void mixGlobalThresh(Bitmap bitmap, float[] regions, int method, boolean needClip) {
        // Because a length of 0 is let through, the whole condition comes down to length % 8 != 0.
        // For example, 12 floats throw, while 0 or 16 pass. A null array throws
        // NullPointerException when its length is read.
        if ((regions.length <= 0 || regions.length % 8 != 0) && (regions.length != 0))
            throw new IllegalArgumentException("printImageMixGlobalJava_TEST中regions的长度必须是8的倍数!");
        // method is passed on as the threshold and needClip as clip, so imageMixGlobalThresh's
        // 1..254 rule applies to method.
        imageMixGlobalThresh(bitmap, regions, method, needClip);
    }

    public static void mixGlobal(Bitmap bitmap, float[] regions) {
        if ((regions.length <= 0 || regions.length % 8 != 0) && (regions.length != 0))
            throw new IllegalArgumentException("printImageMixGlobalJava中regions的长度必须是8的倍数!");
        imageMixGlobal(bitmap, regions);
    }

    public static void mixGlobalTest(Bitmap bitmap, float[] regions) {
        if ((regions.length <= 0 || regions.length % 8 != 0) && (regions.length != 0))
            throw new IllegalArgumentException("printImageMixGlobalJava_TEST中regions的长度必须是8的倍数!");
        // Unlike mixGlobal, this goes to the native implementation, so it needs the library.
        imageMixGlobal_TEST(bitmap, regions);
    }

    public static void mixGlobalTestWithLevel(Bitmap bitmap, float[] regions, int level) {
        if ((regions.length <= 0 || regions.length % 8 != 0) && (regions.length != 0))
            throw new IllegalArgumentException("printImageMixGlobalJava_TEST中regions的长度必须是8的倍数!");
        imageMixGlobal_TEST(bitmap, regions, level);
    }

    public static native void printImageProcTransfer(Bitmap bitmap);

    public static native void printImageProcJava(Bitmap bitmap);

    public static native void printImageProcT2WJava(Bitmap bitmap, int whiteRatio);

    public static native void previewImageProcJava(Bitmap bitmap, int level);

    public static native void printImageUniversal(Bitmap bitmap, int mode, int whiteRatio, int level);
    public static native void printTextFastProcJava(Bitmap bitmap, int threshValue);
    public static native void printTextImageProcJava(Bitmap bitmap);
    public static native void printPhotoProcJava(Bitmap bitmap);
    public static native void printPhotoProcQ2Java(Bitmap bitmap);
    public static native void setLowQuality(boolean lowQuality);
    public static native boolean getLowQualityStatus();

    public static native void printTextProcJava(Bitmap bitmap, int sharpenLevel, float threshValue, int weightMapLoc);

    // Use CLAHE (Contrast Limited Adaptive Histogram Equalization)
    /** Contrast-limited histogram equalisation of the brightness; a higher strength allows more contrast. */
    public static void filterEqualizeHistClahe(Bitmap bitmap, int claheStrength) {
        // One histogram of grey values is built for the whole picture, and the resulting curve is
        // then applied to each colour channel through scale().
        int[] px = pixels(bitmap);
        int[] hist = new int[256];
        for (int c : px) {
            hist[gray(c)]++;
        }
        // This is the per-bin cap. For 100x100 pixels and strength 2: 10000*2/256/4 = 19, so any
        // grey level with more than 19 pixels is clipped to 19.
        int limit = Math.max(1, px.length * Math.max(1, claheStrength) / 256 / 4);
        int excess = 0;
        for (int i = 0; i < 256; i++) {
            if (hist[i] > limit) {
                excess += hist[i] - limit;
                hist[i] = limit;
            }
        }
        int[] map = new int[256];
        long sum = 0;
        for (int i = 0; i < 256; i++) {
            // The clipped pixels are spread evenly over all 256 bins. The integer division drops
            // the remainder, so the sum can end below the pixel count.
            sum += hist[i] + excess / 256;
            // This is the cumulative share scaled to 0..255. The min caps it, and Math.max guards
            // against an empty bitmap.
            map[i] = (int) Math.min(255, sum * 255 / Math.max(1, px.length));
        }
        for (int i = 0; i < px.length; i++) {
            px[i] = scale(px[i], map);
        }
        store(bitmap, px);
    }
    public static native void filterEqualizeHistSingleChannel(Bitmap bitmap);
    public static native void filterEqualizeHist(Bitmap bitmap);
    public static native void filterEnhanceDocument(Bitmap bitmap);
    public static native void filterEnhanceDocumentLVDIE(Bitmap bitmap);
    public static native void filterEnhanceGamma(Bitmap bitmap, float gamma);
    /** Brightens the shadows by a log curve; logWeight sets how strongly. */
    public static void filterEnhanceLog(Bitmap bitmap, int logWeight) {
        int[] map = new int[256];
        double k = Math.max(1, logWeight);
        for (int v = 0; v < 256; v++) {
            // map[0] is 0 and map[255] is 255 for any weight. For k=10 and v=51: 255*ln(3)/ln(11)
            // ≈ 117, so dark values are lifted the most.
            map[v] = (int) Math.round(255 * Math.log1p(k * v / 255.0) / Math.log1p(k));
        }
        int[] px = pixels(bitmap);
        for (int i = 0; i < px.length; i++) {
            px[i] = scale(px[i], map);
        }
        store(bitmap, px);
    }

    /** Sharpens by adding weight tenths of the Laplacian to each colour channel. */
    public static void filterEnhanceLaplace(Bitmap bitmap, int weight) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] src = pixels(bitmap), out = src.clone();
        // The outermost rows and columns are skipped and keep their clone values. A bitmap
        // narrower or shorter than 3 pixels is returned unchanged.
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x, c = src[i], rgb = 0;
                for (int shift = 16; shift >= 0; shift -= 8) {
                    int v = (c >> shift) & 0xFF;
                    // Neighbours are read from src, not out, so earlier results don't feed later
                    // ones. For example, with v=100, neighbours all 80 and weight 5: lap = 80, and
                    // the channel becomes clamp(100 + 40) = 140.
                    int lap = 4 * v - ((src[i - 1] >> shift) & 0xFF) - ((src[i + 1] >> shift) & 0xFF)
                            - ((src[i - w] >> shift) & 0xFF) - ((src[i + w] >> shift) & 0xFF);
                    rgb |= clamp(v + lap * weight / 10) << shift;
                }
                out[i] = (c & 0xFF000000) | rgb;
            }
        }
        store(bitmap, out);
    }

    /**
     * Pencil look on a white page: grey, and everything as light as the background or lighter
     * turns white. The background is measured (autoAdjust) or set by level 0, 1, 2 (lighter to
     * darker background).
     */
    public static void filterSketchReduceBackground(Bitmap bitmap, boolean autoAdjust, int level) {
        int[] px = pixels(bitmap);
        // Level 0 gives 200, 1 gives 180 and 2 gives 160. Negative levels act as 0, and levels of
        // 10 or more reach 0 or below, which the divisor guard turns into 1.
        int background = 200 - 20 * Math.max(0, level);
        if (autoAdjust) {
            int[] hist = new int[256];
            for (int c : px) {
                hist[gray(c)]++;
            }
            int count = 0;
            background = 255;
            // This walks down from white until a fifth of the pixels have been counted. The
            // post-decrement leaves background one below the last bin added: if the bins 255..240
            // reach n/5, background is 239.
            while (background > 1 && count < px.length / 5) {
                count += hist[background--];
            }
        }
        int[] map = new int[256];
        for (int v = 0; v < 256; v++) {
            // Greys at or above background become 255, and darker greys are stretched linearly.
            // With background 200, grey 100 maps to 127.
            map[v] = clamp(v * 255 / Math.max(1, background));
        }
        for (int i = 0; i < px.length; i++) {
            // Multiplying by 0x010101 copies the grey into red, green and blue, so the output is
            // grey with the original alpha.
            px[i] = (px[i] & 0xFF000000) | (map[gray(px[i])] * 0x010101);
        }
        store(bitmap, px);
    }

    /** Thickens dark strokes: each pixel takes the darkest grey within size pixels. */
    public static void filterTextErodeProc(Bitmap bitmap, int size) {
        // r is at least 1, so the window is at least 3x3 and is cut off at the image edges. The
        // work grows with r squared per pixel.
        int w = bitmap.getWidth(), h = bitmap.getHeight(), r = Math.max(1, size);
        int[] src = pixels(bitmap), out = new int[src.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int min = 255;
                for (int dy = Math.max(0, y - r); dy <= Math.min(h - 1, y + r); dy++) {
                    for (int dx = Math.max(0, x - r); dx <= Math.min(w - 1, x + r); dx++) {
                        min = Math.min(min, gray(src[dy * w + dx]));
                    }
                }
                out[y * w + x] = (src[y * w + x] & 0xFF000000) | (min * 0x010101);
            }
        }
        store(bitmap, out);
    }

    /** Line drawing: dark strokes where the brightness changes (Sobel), white elsewhere; streakLen 0 takes the default strength. */
    public static void filterSketchStreak(Bitmap bitmap, int streakLen) {
        // A streakLen of zero or below gives the default gain of 2.
        int w = bitmap.getWidth(), h = bitmap.getHeight(), gain = streakLen > 0 ? streakLen : 2;
        int[] src = pixels(bitmap), out = src.clone();
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                int gx = gray(src[i - w + 1]) + 2 * gray(src[i + 1]) + gray(src[i + w + 1])
                        - gray(src[i - w - 1]) - 2 * gray(src[i - 1]) - gray(src[i + w - 1]);
                int gy = gray(src[i + w - 1]) + 2 * gray(src[i + w]) + gray(src[i + w + 1])
                        - gray(src[i - w - 1]) - 2 * gray(src[i - w]) - gray(src[i - w + 1]);
                // The gradient magnitude is darkened by gain/4. For gx=100, gy=0 and gain 2: 255 -
                // 50 = 205. A flat area stays 255, and the border pixels keep their original
                // colour.
                int v = clamp(255 - (int) Math.hypot(gx, gy) * gain / 4);
                out[i] = (src[i] & 0xFF000000) | (v * 0x010101);
            }
        }
        store(bitmap, out);
    }

    public static native Bitmap printDocumentImg(Bitmap bitmap, int offset, int bgLevel);

    public static native Bitmap mistakeShotPostProc(Bitmap bitmap, int mode);
    public static native Bitmap preMistakeShot(Bitmap bitmap);

    /** An opaque copy on white, with the colours inverted when needInvert is set (transparent becomes black). */
    public static Bitmap imageInvert(Bitmap bitmap, boolean needInvert) {
        int[] px = pixels(bitmap);
        for (int i = 0; i < px.length; i++) {
            // Transparent pixels are first composited on white, so a fully transparent pixel
            // becomes white, or black once inverted. The result is always opaque.
            int c = onWhite(px[i]);
            px[i] = needInvert ? 0xFF000000 | (~c & 0xFFFFFF) : c;
        }
        // The input bitmap is not changed; a new mutable copy is returned.
        return Bitmap.createBitmap(px, bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * A copy in which black becomes the colour of red color1, green color2 and blue threshold (the
     * way StickerRenderer passes them), white stays white and greys lie between; alpha is kept.
     */
    public static Bitmap imageMapGrayToColor(Bitmap bitmap, int color1, int color2, int threshold) {
        int[] px = pixels(bitmap);
        for (int i = 0; i < px.length; i++) {
            int v = gray(px[i]);
            // Each channel is interpolated from its parameter at grey 0 to 255 at grey 255. For
            // color1=200 and grey 128: 200 + 55*128/255 = 227.
            int r = color1 + (255 - color1) * v / 255, g = color2 + (255 - color2) * v / 255, b = threshold + (255 - threshold) * v / 255;
            px[i] = (px[i] & 0xFF000000) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
        }
        return Bitmap.createBitmap(px, bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
    }

    public static void imageMixGlobalThresh(Bitmap bitmap, float[] regions, int stampIndex, boolean clipThresh) {
        // Thresholds outside 1..254 fall back to 128.
        mix(bitmap, regions, stampIndex > 0 && stampIndex < 255 ? stampIndex : 128, clipThresh);
    }

    public static void imageMixGlobal(Bitmap bitmap, float[] regions) {
        mix(bitmap, regions, 128, false);
    }

    public static native void imageMixGlobal_TEST(Bitmap bitmap, float[] regions);

    public static native void imageMixGlobal_TEST(Bitmap bitmap, float[] regions, int mixLevel);

    public static native Bitmap printDocHD(Bitmap bitmap, Bitmap mask, int enhanceWeight, int bgLevel, int method);

    /**
     * Erase and Invert
     */
    public static native Bitmap toggleMisImg_initMask(int maskWidth, int maskHeight);
    public static native Bitmap toggleMisImg_setInvertArea(Bitmap mask, Bitmap invert);
    public static native Bitmap toggleMisImg_setEraseArea(Bitmap mask, Bitmap erase);
    public static native Bitmap filterToggleMistakeImage(Bitmap bitmap, Bitmap invert, Bitmap erase);

    /**
     * Generate Sudoku
     */
    public static native Bitmap generateSudoku(int cols, int pattern, int seed);

    /**
     * Resizes a frame picture keeping its border: the outer thirds (corners and edges) are scaled by
     * ratio, the middle is stretched to fill. Called as MaterialSticker does, with the target width
     * and height in left and top and -1 in the rest.
     */
    public static Bitmap resizeBorder(Bitmap bitmap, int left, int top, int right, int bottom, int orgW, int orgH, float ratio) {
        // The output size is taken from left and top, each at least 1.
        int sw = bitmap.getWidth(), sh = bitmap.getHeight(), tw = Math.max(1, left), th = Math.max(1, top);
        int[] src = pixels(bitmap), out = new int[tw * th];
        for (int y = 0; y < th; y++) {
            // The source row is worked out once per output row; the source column is worked out
            // per pixel. This is nearest-neighbour sampling.
            int sy = borderSource(y, th, sh, ratio);
            for (int x = 0; x < tw; x++) {
                out[y * tw + x] = src[sy * sw + borderSource(x, tw, sw, ratio)];
            }
        }
        return Bitmap.createBitmap(out, tw, th, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Maps one output coordinate to a source coordinate. For source 90, target 200 and ratio 1
     * (border 30, scaled 30): t=10 gives 10, t=100 gives 30 + 70*30/140 = 45, and t=190 gives 89 -
     * 9 = 80.
     */
    private static int borderSource(int t, int targetSize, int sourceSize, float ratio) {
        int border = sourceSize / 3;
        // A ratio of zero or below counts as 1. Capping at half the target keeps the two border
        // zones from overlapping.
        int scaled = Math.min(targetSize / 2, Math.round(border * (ratio > 0 ? ratio : 1)));
        int s;
        if (t < scaled) {
            s = t * border / Math.max(1, scaled);
        } else if (t >= targetSize - scaled) {
            s = sourceSize - 1 - (targetSize - 1 - t) * border / Math.max(1, scaled);
        } else {
            s = border + (t - scaled) * (sourceSize - 2 * border) / Math.max(1, targetSize - 2 * scaled);
        }
        // The final clamp keeps the index inside the source, even when the source is smaller than
        // 3.
        return Math.max(0, Math.min(sourceSize - 1, s));
    }

    /**
     * Image filter
     */
    public static native Bitmap filterForA4(Bitmap bitmap, int enhanceFactor, int bgFactor);
    public static native Bitmap filterMistakeImage(Bitmap bitmap, Bitmap mask, int idx, float param, int offsetY, boolean isBw);

    /**
     * AR (For tattoo)
     */
    public static native void tattooAr_setTattoo(Bitmap tattoo);
    public static native arResult tattooAr_render(Bitmap bitmap, float threshValue);
    public static native void tattooAr_clear();

    /**
     * Holder that the native tattooAr_render returns: the rendered frame and its valid flag.
     */
    public static class arResult {
        public Bitmap image;
        public boolean valid;
        public arResult(Bitmap image, boolean valid) {
            this.image = image;
            this.valid = valid;
        }
    }
    public static native void tattooAr_setSkipFrameParam(int frameCount);

    /**
     * 纹身
     */
    public static native void tattooPreview_clearBackground();
    public static native void tattooPreview_setBackground(Bitmap background);
    public static native Bitmap tattooPreview_preProcTattoo(Bitmap tattoo);
    public static native Bitmap tattooPreview_distortTattoo(Bitmap tattoo, float Xp, float Yp, float Rp, float Sp, float angle, boolean blend);
    public static native Bitmap tattooPreview_blendTattoo(Bitmap tattoo, float Xp1, float Yp1, float Xp2, float Yp2, float distortRatio, boolean smallerSize);
    public static native Bitmap tattooPreview_distortAndBlendTattoo(Bitmap image, float xp1, float xp2, float xp3, float yp, float scale, boolean sizeDiff);

    /**
     * Tattoo tool
     */
    public static native Bitmap tattoo_genHalftone(Bitmap tattoo, Bitmap mask, boolean withGrid, boolean unMask, int threshValue, boolean do_line);

    public static native Bitmap removalHwPostProc(Bitmap maskForEndProc, Bitmap previewImage);
    public static native Bitmap removalHwPreProc(Bitmap bitmap);

    public static native catResult catMistakeShots(Bitmap[] images, int imgNum, int level, boolean useThresh, boolean translate, boolean scale, boolean rotate);
    public static native Bitmap multiFocusFusion(Bitmap image1, Bitmap image2, int method);
    public static native Bitmap mergeTwoImgs(Bitmap bitmap1, Bitmap bitmap2);

    /**
     * Holder that the native catMistakeShots returns. The constructor stores its indices argument
     * as firstIndices and keeps the list references as given.
     */
    public static class catResult {
        public Bitmap image;
        public List<Integer> firstIndices;
        public List<Integer> secondIndices;
        public int index;
        public catResult(Bitmap image, List<Integer> indices, List<Integer> secondIndices, int index) {
            this.image = image;
            this.firstIndices = indices;
            this.secondIndices = secondIndices;
            this.index = index;
        }
    }

    public static native Bitmap generateMaze(int w, int h, boolean changeSeed, int mazeType);
    /** Cuts away the blank margin: rows and columns with no pixel darker than 255 - threshold (transparent counts as blank). */
    public static Bitmap imageCropAroundJava(Bitmap image, int threshold) {
        int w = image.getWidth(), h = image.getHeight();
        int[] px = pixels(image);
        int minX = w, minY = h, maxX = -1, maxY = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Transparent pixels count as white. With threshold 30, a pixel is content when
                // its grey is below 225, and with threshold 0 any pixel that isn't pure white
                // counts.
                if (gray(onWhite(px[y * w + x])) < 255 - threshold) {
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        // When nothing counts as content, the same image object is returned rather than a copy.
        return maxX < 0 ? image : Bitmap.createBitmap(image, minX, minY, maxX - minX + 1, maxY - minY + 1);
    }
    public static native Bitmap imageCropInRectJava(Bitmap image, Rect rect);

    public static native Bitmap imageCropEdgeJava(Bitmap image, int threshold, int imgEnhanceLevel);

    public static native Bitmap T82TEST(Bitmap grayBitmap, int adjValue);
    public static native Bitmap xprinterProc(Bitmap image, int w, int h);

    /**
     * Tattoo lineart
     */
    public static native Bitmap tattoo_genMask(Bitmap image);

    public static native Bitmap tattoo_filterLineArt(Bitmap image, int color);
    public static native Bitmap tattoo_filterLineArtNew(Bitmap image, int color, int threshSize, int cType);
    public static native Bitmap setBackgroundWhite(Bitmap image);

    /**
     * Black and white for print: inside the regions (quadrilaterals of 4 x,y points, picture
     * areas) an ordered halftone, elsewhere black below the threshold. Transparent counts as white;
     * with clip the white result is left transparent, so only the black is drawn.
     */
    private static void mix(Bitmap bitmap, float[] regions, int threshold, boolean clip) {
        // A 4x4 ordered-dither matrix holding 0..15 once each.
        int[] bayer = {0, 8, 2, 10, 12, 4, 14, 6, 3, 11, 1, 9, 15, 7, 13, 5};
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = pixels(bitmap);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int v = gray(onWhite(px[y * w + x]));
                // Region pixels are tested at their centre. Their limit becomes value*16+8, which
                // spans 8..248: at (1,0) the value is 8, so the limit is 136 and a grey of 130
                // turns black.
                int limit = inRegion(regions, x + 0.5f, y + 0.5f) ? bayer[(y % 4) * 4 + x % 4] * 16 + 8 : threshold;
                // The output holds only opaque black, opaque white or, with clip, fully
                // transparent pixels. The original alpha is lost.
                px[y * w + x] = v < limit ? 0xFF000000 : (clip ? 0 : 0xFFFFFFFF);
            }
        }
        store(bitmap, px);
    }

    private static boolean inRegion(float[] regions, float x, float y) {
        // Each group of 8 floats is one quadrilateral. Trailing floats that don't fill a group are
        // ignored, and null regions match nothing.
        for (int r = 0; regions != null && r + 8 <= regions.length; r += 8) {
            int sign = 0;
            boolean inside = true;
            for (int k = 0; k < 4 && inside; k++) {
                float ax = regions[r + 2 * k], ay = regions[r + 2 * k + 1];
                // The edge runs from corner k to corner k+1, and the % 8 wraps the fourth edge
                // back to the first corner.
                float bx = regions[r + (2 * k + 2) % 8], by = regions[r + (2 * k + 3) % 8];
                float cross = (bx - ax) * (y - ay) - (by - ay) * (x - ax);
                int s = cross > 0 ? 1 : (cross < 0 ? -1 : 0);
                // The point is inside only when all four edge cross products share one nonzero
                // sign, so either winding order works for a convex shape. Points exactly on an
                // edge count as outside.
                inside = s != 0 && (sign == 0 || s == sign);
                sign = s;
            }
            if (inside) {
                return true;
            }
        }
        return false;
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] px = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Pixels are stored row by row as ARGB ints with a stride equal to the width, which is the
        // layout every index y * w + x here relies on.
        bitmap.getPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return px;
    }

    /** Writes the pixels back; a bitmap that can't be changed is left as it is. */
    private static void store(Bitmap bitmap, int[] px) {
        // Callers get no signal that nothing was written.
        if (bitmap.isMutable()) {
            bitmap.setPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
    }

    private static int gray(int c) {
        // This is integer luma with weights 0.299, 0.587 and 0.114, giving 0..255. White gives
        // 255.
        return (((c >> 16) & 0xFF) * 299 + ((c >> 8) & 0xFF) * 587 + (c & 0xFF) * 114) / 1000;
    }

    private static int onWhite(int c) {
        int a = c >>> 24, rgb = 0;
        for (int shift = 16; shift >= 0; shift -= 8) {
            // This composites over white. With alpha 128, a 0 channel becomes (255*127)/255 = 127;
            // alpha 0 gives 255, and alpha 255 keeps the channel.
            rgb |= ((((c >> shift) & 0xFF) * a + 255 * (255 - a)) / 255) << shift;
        }
        return 0xFF000000 | rgb;
    }

    /** Maps each colour channel through map, keeping alpha. */
    private static int scale(int c, int[] map) {
        return (c & 0xFF000000) | (map[(c >> 16) & 0xFF] << 16) | (map[(c >> 8) & 0xFF] << 8) | map[c & 0xFF];
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }
}
