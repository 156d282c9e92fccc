/*
 * Draws a sticker's bitmap onto a canvas, optionally tinted by the item's color, mirrored about
 * its local centre and turned by -90 degrees, and carries label data (text, tag, extra fields,
 * filter positions, serial number) alongside it. draw2 fills two bitmap caches on first use: the
 * drawable's own bitmap and a tinted copy. setDrawable and the setResource helpers empty those
 * caches, so the next draw2 rebuilds them from the new drawable. setFromBean copies saved settings
 * from a StickerBean, and setDirection wraps the rotation step using the Direction values as its
 * bounds.
 */
package com.obvenex.sticker.view;

import app.label.sticker.ShapeItem;

import common.CollectionUtils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.obvenex.sticker.bean.SerialNumberBean;
import com.obvenex.sticker.bean.StickerBean;

import image.ImageUtils;

import app.support.BitmapUtils;
import app.support.ColorUtils;

/**
 * detail: Drawable Drawable View Class
 */
public class DrawableStickerView extends ShapeItem {

    // ---旋转角度 -start----
    public enum Direction {
        /**
         * The value numbers 0 to 3 are what setDirection wraps between: TOP.value is the lower
         * bound and LEFT.value the upper.
         */
        TOP(0),
        RIGHT(1),
        BOTTOM(2),
        LEFT(3),
        ;
        public int value;

        Direction(int v) {
            this.value = v;
        }

        public static Direction[] getAll() {
            return new Direction[] {
                TOP, RIGHT, BOTTOM, LEFT
            };
        }
    }

    // ---旋转角度 -end----
    public static final String emptyText = null;
    public static final String emptyTag = null;
    /**
     * Both defaults alias the null sentinels that isEmpty compares against by reference.
     */
    public static final String DEFAULT_TEXT = emptyText, DEFAULT_VALUE = emptyTag;

    public Drawable drawable;
    public String textValue;
    public String tagValue;
    public String extraType;

    /**
     * Cache of the drawable's bitmap, taken on the first draw2 and cleared by setDrawable so it
     * never outlives its drawable.
     */
    public Bitmap drawableBitmap;

    /**
     * Tinted copy of the bitmap, built once in draw2 while color is valid and cleared by
     * setDrawable.
     */
    public Bitmap  filteredBitmap;

    public Paint paint;

    /**
     * Both sizes start at 50 and are overwritten from a StickerBean in setFromBean.
     */
    public int lightSize = 50;
    public int contrastSize = 50;

    /**
     * Divisor used by getScaledDimension; zero means no divisor is applied.
     */
    public float scale3;

    public String extraText;
    public boolean extraBoolean;

    /**
     * Three filter positions kept apart and each restored separately in setFromBean.
     */
    public int filterPos;
    public int textFilterPos;
    public int imageFilterPos;

    public SerialNumberBean serialNumber;

// ---翻转 -start----

    public boolean mirror;
    public boolean isMirror() {
        return mirror;
    }
    /**
     * Set to flip horizontally
     * @param mirror State
     */
    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public boolean verMirror;
    public boolean isVerMirror() {
        return verMirror;
    }
    /**
     * Set to flip vertically
     * @param verMirror State
     */
    public void setVerMirror(boolean verMirror) {
        this.verMirror = verMirror;
    }

    // Rotation Angle-------------------------------------------------------------------------------
    public int direction;

    public int getContrastSize() {
        return contrastSize;
    }

    public String getTextValue() {
        return textValue;
    }

    public int getDirection() {
        return direction;
    }

    /**
     * Chooses in draw2 whether the bitmap is drawn as it is or first turned by -90 degrees.
     */
    public boolean noRotate;

    public DrawableStickerView setNoRotate(boolean noRotate) {
        this.noRotate = noRotate;
        return this;
    }

    public void setLightSize(int lightSize) {
        this.lightSize = lightSize;
    }

    public int getLightSize() {
        return lightSize;
    }

    public String getTagValue() {
        return tagValue;
    }

    public void setScale2(float scale2) {
        this.scale3 = scale2;
    }

    public void setTextFilterPos(int textFilterPos) {
        this.textFilterPos = textFilterPos;
    }

    public  int getTextFilterPos(){
        return textFilterPos;
    }

    public SerialNumberBean getSerialNumber() {
        // With no bean set, a new empty bean is returned but not stored, so edits to it are lost
        // unless passed back through setSerialNumber.
        if (serialNumber==null){
            return new SerialNumberBean();
        }else{
            return serialNumber;
        }
    }

    public void setSerialNumber(SerialNumberBean serialNumber) {
        this.serialNumber = serialNumber;
    }

    public DrawableStickerView(Drawable drawable,boolean noRotate,String textValue, String tagValue,int layerIndex) {
        this.drawable = drawable;
        this.noRotate = noRotate;
        this.textValue = textValue;
        this.tagValue = tagValue;
        // layerIndex is what getStickerType later reports.
        this.layerIndex = layerIndex;
    }

    public void setContrastSize(int contrastSize) {
        this.contrastSize = contrastSize;
    }

    @Override
    public int getHeight() {
        // Size comes from the drawable's intrinsic height, 0 when no drawable is set; getWidth2
        // does the same for width.
        if (drawable == null) return 0;
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void draw2(@NonNull Canvas canvas) {
        if (drawable == null) return;

        // Created once and reused, with anti-aliasing and bitmap filtering off so pixels are drawn
        // without smoothing.
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(false);
            paint.setFilterBitmap(false);
        }

        if (drawableBitmap == null) {
            // The drawable must be a BitmapDrawable here; its bitmap is cached until setDrawable
            // clears it.
            drawableBitmap = ((BitmapDrawable) drawable).getBitmap();
        }

        // The tint runs only while filteredBitmap is still null, so it is computed once per
        // drawable rather than on every frame.
        if (filteredBitmap==null&&ColorUtils.isValidColor(color)){
            int c = Color.parseColor(color);
            filteredBitmap = BitmapUtils.tintBitmap(((BitmapDrawable) drawable).getBitmap(),c);
        }

        // Saving first lets the restore at the end undo both the clip and the concatenated matrix
        // for whatever draws next.
        canvas.save();

        applyClip(canvas);

        // A copy, so the mirror pre-scales below never change the item's own matrix.
        Matrix matrix = new Matrix(getMatrix());

        if (mirror) {
            // Get the center coordinates
            PointF localCenter = getLocalCenter();
            // Scaling by -1 about the centre flips in place: with centre x 50, local x 0 maps to
            // 100 and x 100 maps to 0.
            matrix.preScale(-1, 1, localCenter.x, localCenter.y);
        }

        if (verMirror) {
            // Get the center coordinates
            PointF localCenter = getLocalCenter();
            matrix.preScale(1, -1, localCenter.x, localCenter.y);
        }

        canvas.concat(matrix);

        // The tinted copy replaces the plain bitmap only when color is valid.
        Bitmap drawBitmap = drawableBitmap;
        if (ColorUtils.isValidColor(color)){
            drawBitmap = filteredBitmap;
        }

        // Rotate the image.
        if (noRotate){
            canvas.drawBitmap(drawBitmap, 0, 0, paint);
        }else{
            // When rotation is allowed, a -90 degree copy is made on each draw before drawing at
            // the local origin.
            if(CollectionUtils.isNotEmpty(drawBitmap)){
                drawBitmap = ImageUtils.rotate(drawBitmap,-90);
            }
            canvas.drawBitmap(drawBitmap, 0, 0, paint);
        }

        canvas.restore();
    }

    @Override
    public ShapeItem clone() {
        DrawableStickerView clone = (DrawableStickerView) super.clone();
        // The copy gets its own cloned SerialNumberBean instead of the original reference;
        // otherwise it is set to null explicitly.
        if (serialNumber != null) {
            SerialNumberBean serialNumberBean = serialNumber.clone();
            clone.setSerialNumber(serialNumberBean);
        }else{
            clone.setSerialNumber(null);
        }
        return clone;
    }

    @Override
    public int getWidth2() {
        if (drawable == null) return 0;
        return drawable.getIntrinsicWidth();
    }

    @NonNull
    public Drawable getDrawable() {
        return drawable;
    }

    public DrawableStickerView setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        // Emptying both caches forces draw2 to rebuild the plain and tinted bitmaps from the new
        // drawable.
        this.drawableBitmap = null;
        this.filteredBitmap = null;
        return this;
    }

    @NonNull
    public DrawableStickerView setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        // Without a drawable this does nothing; either way it returns this for chaining.
        if (drawable == null) return this;
        drawable.setAlpha(alpha);
        return this;
    }

    public boolean isEmpty(){
        // True only when text and tag are both null, since both sentinels are null and the test is
        // by reference.
        return  getTextValue()==emptyText&&getTagValue()==emptyTag;
    }

    public boolean needsUpload(){
        // Needs upload when the url is empty or null, or when it lacks an http: or https: prefix;
        // a local path such as /tmp/a.png gives true.
        if (TextUtils.isEmpty(getUrl())) {
            return true;
        }
        return  !(getUrl().startsWith("http:")||getUrl().startsWith("https:"));
    }

    public  boolean  isExtraBoolean(){
        return extraBoolean;
    }

    public  String  getExtraText(){
        return extraText;
    }

    public String getExtraType() {
        return extraType;
    }

    public  int getFilterPos(){
        return filterPos;
    }

    public  int  getImageFilterPos(){
        return  imageFilterPos;
    }

    public float getScaledDimension() {
        // With scale 2 and scale3 4 this gives 0.5; a zero scale3 returns the plain scale so there
        // is no division by zero.
        if (scale3 == 0) {
            return getScale();
        } else {
            return getScale() / scale3;
        }
    }


    public void setResource( String url,  Drawable drawable) {
        setUrl(url);
        setDrawable(drawable);
    }

    public void setResourceWithText( String url,  Drawable drawable, String textValue, String tagValue) {
        setUrl(url);
        setDrawable(drawable);
        this.textValue = textValue;
        this.tagValue = tagValue;
    }

    public void setResourceWithExtraText( String url,  Drawable drawable,  String extraText) {
        setUrl(url);
        setDrawable(drawable);
        setExtraText(extraText);
    }

    /**
     * The text argument is stored as extraText; textValue and tagValue are left unchanged.
     */
    public void setStickerData(Drawable drawable, String textValue, String extraType, boolean extraBoolean) {
        setDrawable(drawable);
        setExtraText(textValue);
        setExtraType(extraType);
        setExtraBoolean(extraBoolean);
    }

    public void setExtraBoolean(boolean extraBoolean) {
        this.extraBoolean = extraBoolean;
    }

    public void setDirection(int direction) {
        // Wraps one step past either end: -1 becomes 3 (LEFT) and 4 becomes 0 (TOP); any value
        // above 3, such as 7, also becomes 0, and any value below 0 becomes 3.
        if (direction < Direction.TOP.value) {
            direction = Direction.LEFT.value;
        }
        if (direction > Direction.LEFT.value) {
            direction = Direction.TOP.value;
        }
        this.direction = direction;
    }

    /**
     * Copies display and filter settings but not the drawable, textValue, tagValue or serial
     * number, which need their own setters.
     */
    public void setFromBean(StickerBean sticker) {
        setLightSize(sticker.getLightSize());
        setContrastSize(sticker.getContrastSize());
        setMirror(sticker.isMirror());
        setVerMirror(sticker.isVerMirror());
        setDirection(sticker.getDirection());
        setUrl(sticker.getResUrl());
        setExtraText(sticker.getExtraText());
        setExtraBoolean(sticker.getExtraBoolean());
        setExtraType(sticker.getExtraType());
        setFilterPos(sticker.getFilterPos());
        setImageFilterPos(sticker.getImageFilterPos());
        setTextFilterPos(sticker.getTextFilterPos());
    }

    public void setExtraType(String extraType) {
        this.extraType = extraType;
    }

    public void setFilterPos(int filterPos){
        this.filterPos = filterPos;
    }

    public  void  setExtraText(String extraText){
        this.extraText = extraText;
    }

    public void setImageFilterPos(int imageFilterPos) {
        this.imageFilterPos = imageFilterPos;
    }

    /**
     * The sticker type is the layer index given to the constructor.
     */
    public int getStickerType() { return getLayerIndex(); }
}
