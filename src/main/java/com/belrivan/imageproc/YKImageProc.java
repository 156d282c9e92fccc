package com.belrivan.imageproc;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.List;

public class YKImageProc {

    static {
        // Runs once, when the class is first used. Every native method below needs this library,
        // and a load failure surfaces as an error during class initialization.
        System.loadLibrary("YKImageProc_java");
    }

    // The regions array must be empty or hold a multiple of 8 floats.

    public static void mixGlobalThresh(Bitmap bitmap, float[] regions, int method, boolean needClip) {
        // The condition reduces to a length that is not divisible by 8. An empty array or 16
        // floats pass, while 12 floats throw. A null array throws NullPointerException here. Bad
        // lengths are rejected before any native code runs.
        if ((regions.length <= 0 || regions.length % 8 != 0) && (regions.length != 0))
            throw new IllegalArgumentException("printImageMixGlobalJava_TEST中regions的长度必须是8的倍数!");
        // The native side receives method as stampIndex and needClip as clipThresh.
        imageMixGlobalThresh(bitmap, regions, method, needClip);
    }

    /**
     * Applies the same length rule as mixGlobalThresh, then forwards to imageMixGlobal.
     */
    public static void mixGlobal(Bitmap bitmap, float[] regions) {
        if ((regions.length <= 0 || regions.length % 8 != 0) && (regions.length != 0))
            throw new IllegalArgumentException("printImageMixGlobalJava中regions的长度必须是8的倍数!");
        imageMixGlobal(bitmap, regions);
    }

    /**
     * Applies the same length rule, then forwards to the two-argument imageMixGlobal_TEST.
     */
    public static void mixGlobalTest(Bitmap bitmap, float[] regions) {
        if ((regions.length <= 0 || regions.length % 8 != 0) && (regions.length != 0))
            throw new IllegalArgumentException("printImageMixGlobalJava_TEST中regions的长度必须是8的倍数!");
        imageMixGlobal_TEST(bitmap, regions);
    }

    /**
     * Applies the same length rule; level reaches the three-argument overload as mixLevel.
     */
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
    public static native void filterEqualizeHistClahe(Bitmap bitmap, int claheStrength);
    public static native void filterEqualizeHistSingleChannel(Bitmap bitmap);
    public static native void filterEqualizeHist(Bitmap bitmap);
    public static native void filterEnhanceDocument(Bitmap bitmap);
    public static native void filterEnhanceDocumentLVDIE(Bitmap bitmap);
    public static native void filterEnhanceGamma(Bitmap bitmap, float gamma);
    public static native void filterEnhanceLog(Bitmap bitmap, int logWeight);
    public static native void filterEnhanceLaplace(Bitmap bitmap, int weight);
    public static native void filterSketchReduceBackground(Bitmap bitmap, boolean autoAdjust, int level);
    public static native void filterTextErodeProc(Bitmap bitmap, int size);
    public static native void filterSketchStreak(Bitmap bitmap, int streakLen);

    public static native Bitmap printDocumentImg(Bitmap bitmap, int offset, int bgLevel);

    public static native Bitmap mistakeShotPostProc(Bitmap bitmap, int mode);
    public static native Bitmap preMistakeShot(Bitmap bitmap);

    public static native Bitmap imageInvert(Bitmap bitmap, boolean needInvert);

    public static native Bitmap imageMapGrayToColor(Bitmap bitmap, int color1, int color2, int threshold);

    /**
     * This is the native entry behind mixGlobalThresh. Calling it directly skips the regions
     * length check.
     */
    public static native void imageMixGlobalThresh(Bitmap bitmap, float[] regions, int stampIndex, boolean clipThresh);

    /**
     * Calling this directly skips the length check that mixGlobal applies.
     */
    public static native void imageMixGlobal(Bitmap bitmap, float[] regions);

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

    public static native Bitmap resizeBorder(Bitmap bitmap, int left, int top, int right, int bottom, int orgW, int orgH, float ratio);

    /**
     * Image filter
     */
    public static native Bitmap filterForA4(Bitmap bitmap, int enhanceFactor, int bgFactor);
    public static native Bitmap filterMistakeImage(Bitmap bitmap, Bitmap mask, int idx, float param, int offsetY, boolean isBw);

    /**
     * AR (For tattoo)
     */
    public static native void tattooAr_setTattoo(Bitmap tattoo);
    /**
     * Returns an arResult instead of a bare Bitmap, so callers can read valid alongside image.
     */
    public static native arResult tattooAr_render(Bitmap bitmap, float threshValue);
    public static native void tattooAr_clear();

    /**
     * Plain holder with public, mutable fields. The constructor stores the given Bitmap as is.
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

    /**
     * imgNum is passed separately from images.length, so the two values can differ.
     */
    public static native catResult catMistakeShots(Bitmap[] images, int imgNum, int level, boolean useThresh, boolean translate, boolean scale, boolean rotate);
    public static native Bitmap multiFocusFusion(Bitmap image1, Bitmap image2, int method);
    public static native Bitmap mergeTwoImgs(Bitmap bitmap1, Bitmap bitmap2);

    /**
     * The constructor's indices argument is stored as firstIndices. Both lists are kept by
     * reference, not copied.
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
    public static native Bitmap imageCropAroundJava(Bitmap image, int threshold);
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
}
