/*
 * Holds the savable state of one label sticker and fills itself from the live sticker views. That
 * state covers the bitmap resource, text styling, geometry, mirror and filter settings, and nested
 * beans for material, serial number, shape, table and text sync. Callers copy state in with the
 * sticker-specific fill methods: setDrawParam, setFrameParam, the two setShapeParam overloads and
 * setTextParam. Each fill method copies only the fields that kind of sticker has and converts
 * pixel sizes with SizeUtils.pxConvertDipf. The bean crosses process or component boundaries as a
 * Parcelable, whose write and read sides must visit fields in the same fixed order.
 */
package com.obvenex.sticker.bean;

import app.label.sticker.ExcelStickerView;
import app.label.sticker.MaterialSticker;
import app.label.sticker.ShapeSticker;
import app.label.sticker.TextSticker;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.support.BitmapUtils;
import app.support.MathUtils;

import com.obvenex.core.constants.CoreConstants;
import com.obvenex.sticker.view.DrawableStickerView;

import dev.utils.app.SizeUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

public class StickerBean implements Parcelable {

    private float scale;
    private String resUrl; // 位图资源
    private String textContent; // 文本内容
    // 粗体、斜体、下划线、删除线
    private boolean isBold, isItalic, isUnderline, isStrike;
    private int textSize; // 大小
    private String fontUrl; // 字体Url
    /**
     * Written to and read from the parcel, but equals and hashCode ignore it.
     */
    private float[] locationPoint;
    /**
     * equals and hashCode read indexes 0 and 1 of this array, so it must be non-null and hold at
     * least two values before either is called.
     */
    private float[] centerPoint; // 中心点坐标
    private float angle; // 角度
    /**
     * Compared against 5 and 11 in equals and setDrawParam, and against 8 in setTextParam, to pick
     * behaviour.
     */
    private int type;
    private String extraText;
    private String extraType;
    private boolean extraBoolean;
    private int extraFormatId; // 扩展格式ID
    private boolean isVertical; // 是否是直排
    private boolean isMirror, isVerMirror;
    private int direction; // 方向
    private String decorateId, materialId;
    private float wordSpace, rowSpace;
    private float width, height;
    private int textAlignType; // 文本对齐方式
    private MaterialResBean resDto;
    private SerialNumberBean serialNumber;
    private boolean locked; // 锁
    private ShapeBean shape; // 形状
    private int lightSize, contrastSize, filterPos, imageFilterPos, textFilterPos;
    private ExcelBean table; // 表格
    private HashMap<String, Integer> excelMap;
    private TextSyncBean textSync; // 文本同步
    /**
     * Filled only through setTempBitmap, which stores a grayscale conversion rather than the
     * passed bitmap. The transient modifier keeps it out of Java serialization, and writeToParcel
     * does not write it either.
     */
    private transient Bitmap tempBitmap;

    public StickerBean() {
    }

    /**
     * Only indexes 0 and 1 are compared, each passed through MathUtils.roundToTwoDecimals first.
     * Points that agree after that rounding count as equal, so tiny float drift from dragging does
     * not make two stickers differ.
     */
    private boolean equalLocation(float[] f1, float[] f2) {
        float[] data1 = {MathUtils.roundToTwoDecimals(f1[0]), MathUtils.roundToTwoDecimals(f1[1])};
        float[] data2 = {MathUtils.roundToTwoDecimals(f2[0]), MathUtils.roundToTwoDecimals(f2[1])};
        return Arrays.equals(data1, data2);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Angles are compared as text in "0.000" form, so 1.2344 and 1.2341 both format to "1.234"
        // and match.
        NumberFormat formatter = new DecimalFormat("0.000");
        StickerBean that = (StickerBean) o;
        // The resUrl check passes whenever the argument's type is 5 or 11, because those stickers
        // get their resUrl from a freshly saved bitmap. Fields such as locationPoint, type,
        // locked, the filter values, the ids and the nested beans do not take part.
        return Float.compare(that.scale, scale) == 0 && isBold == that.isBold && isItalic == that.isItalic && isUnderline == that.isUnderline && isStrike == that.isStrike && textSize == that.textSize && TextUtils.equals(formatter.format(that.angle), formatter.format(angle)) && (Objects.equals(resUrl, that.resUrl) || that.type == 5 || that.type == 11) && Objects.equals(extraText, that.extraText) && Objects.equals(extraType, that.extraType) && extraBoolean == that.extraBoolean && Objects.equals(textContent, that.textContent) && Objects.equals(fontUrl, that.fontUrl)
                && equalLocation(centerPoint, that.centerPoint)
                && isVertical == that.isVertical && isMirror == that.isMirror && direction == that.direction && wordSpace == that.wordSpace && width == that.width && height == that.height && textAlignType == that.textAlignType && rowSpace == that.rowSpace;
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts null fields. The center point is hashed from its rounded
        // coordinates, matching the rounding that equalLocation uses, so a float difference hidden
        // by rounding does not change the hash.
        int result = Objects.hash(scale, resUrl, textContent, isBold, isItalic, isUnderline, isStrike, textSize, fontUrl, angle, isVertical, isMirror, direction, wordSpace, width, height, textAlignType, rowSpace, extraText, extraType, extraBoolean, resDto, serialNumber, shape);
        result = 31 * result + Arrays.hashCode(new float[]{MathUtils.roundToTwoDecimals(centerPoint[0]), MathUtils.roundToTwoDecimals(centerPoint[1])});
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract with the Parcel constructor. Adding, removing or
        // reordering a field means changing both places identically, or every later read shifts
        // onto the wrong value.
        dest.writeFloat(this.scale);
        dest.writeString(this.resUrl);
        dest.writeString(this.textContent);
        // Booleans travel as one byte each, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isBold ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isItalic ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isUnderline ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isStrike ? (byte) 1 : (byte) 0);
        dest.writeInt(this.textSize);
        dest.writeString(this.fontUrl);
        // Parcel.writeFloatArray accepts null and createFloatArray gives null back, so an unset
        // point survives the round trip as null.
        dest.writeFloatArray(this.locationPoint);
        dest.writeFloatArray(this.centerPoint);
        dest.writeFloat(this.angle);
        dest.writeInt(this.type);
        dest.writeString(this.extraText);
        dest.writeString(this.extraType);
        dest.writeByte(this.extraBoolean ? (byte) 1 : (byte) 0);
        dest.writeInt(this.extraFormatId);
        dest.writeByte(this.isVertical ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMirror ? (byte) 1 : (byte) 0);
        dest.writeInt(this.direction);
        dest.writeString(this.decorateId);
        dest.writeString(this.materialId);
        dest.writeFloat(this.wordSpace);
        dest.writeFloat(this.width);
        dest.writeFloat(this.height);
        dest.writeInt(this.textAlignType);
        dest.writeFloat(this.rowSpace);
        // writeParcelable records the nested object's class name before its contents and also
        // accepts null. The reader needs a class loader that can resolve that name.
        dest.writeParcelable(this.resDto, flags);
        dest.writeParcelable(this.serialNumber, flags);
        dest.writeByte(this.locked ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.shape, flags);
        dest.writeInt(this.lightSize);
        dest.writeInt(this.contrastSize);
        dest.writeInt(this.filterPos);
        dest.writeInt(this.imageFilterPos);
        dest.writeInt(this.textFilterPos);
        dest.writeParcelable(this.textSync, flags);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them.
     */
    public StickerBean(Parcel in) {
        this.scale = in.readFloat();
        this.resUrl = in.readString();
        this.textContent = in.readString();
        this.isBold = in.readByte() != 0;
        this.isItalic = in.readByte() != 0;
        this.isUnderline = in.readByte() != 0;
        this.isStrike = in.readByte() != 0;
        this.textSize = in.readInt();
        this.fontUrl = in.readString();
        this.locationPoint = in.createFloatArray();
        this.centerPoint = in.createFloatArray();
        this.angle = in.readFloat();
        this.type = in.readInt();
        this.extraText = in.readString();
        this.extraType = in.readString();
        this.extraBoolean = in.readByte() != 0;
        this.extraFormatId = in.readInt();
        this.isVertical = in.readByte() != 0;
        this.isMirror = in.readByte() != 0;
        this.direction = in.readInt();
        this.decorateId = in.readString();
        this.materialId = in.readString();
        this.wordSpace = in.readFloat();
        this.width = in.readFloat();
        this.height = in.readFloat();
        this.textAlignType = in.readInt();
        this.rowSpace = in.readFloat();
        // Each nested bean is read with its own class's loader, so the class name written by
        // writeParcelable resolves to the right type.
        this.resDto = in.readParcelable(MaterialResBean.class.getClassLoader());
        this.serialNumber = in.readParcelable(SerialNumberBean.class.getClassLoader());
        this.locked = in.readByte() != 0;
        this.shape = in.readParcelable(ShapeBean.class.getClassLoader());
        this.lightSize = in.readInt();
        this.contrastSize = in.readInt();
        this.filterPos = in.readInt();
        this.imageFilterPos = in.readInt();
        this.textFilterPos = in.readInt();
        this.textSync = in.readParcelable(TextSyncBean.class.getClassLoader());
    }

    /**
     * Android uses this creator to rebuild beans and arrays of beans from a parcel, delegating to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<StickerBean> CREATOR = new Parcelable.Creator<StickerBean>() {
        @Override
        public StickerBean createFromParcel(Parcel source) {
            return new StickerBean(source);
        }

        @Override
        public StickerBean[] newArray(int size) {
            return new StickerBean[size];
        }
    };

    public float getAngle() {
        return angle;
    }

    public float[] getCenterPoint() {
        return centerPoint;
    }

    public int getContrastSize() {
        return contrastSize;
    }

    public String getDecorateId() {
        return decorateId;
    }

    public int getDirection() {
        return direction;
    }

    public HashMap<String, Integer> getExcelMap() {
        return excelMap;
    }

    /**
     * Returns the primitive field autoboxed to Boolean, so callers never receive null.
     */
    public Boolean getExtraBoolean() {
        return extraBoolean;
    }

    public int getExtraFormatId() {
        return extraFormatId;
    }

    public String getExtraText() {
        return extraText;
    }

    public String getExtraType() {
        return extraType;
    }

    public int getFilterPos() {
        return filterPos;
    }

    public String getFontUrl() {
        return fontUrl;
    }

    public float getHeight() {
        return height;
    }

    public int getImageFilterPos() {
        return imageFilterPos;
    }

    public int getLightSize() {
        return lightSize;
    }

    public float[] getLocationPoint() {
        return locationPoint;
    }

    public boolean getLocked() {
        return locked;
    }

    public String getMaterialId() {
        return materialId;
    }

    public MaterialResBean getResDto() {
        return resDto;
    }

    public String getResUrl() {
        return resUrl;
    }

    public float getRowSpace() {
        return rowSpace;
    }

    public float getScale() {
        return scale;
    }

    public SerialNumberBean getSerialNumber() {
        return serialNumber;
    }

    public ShapeBean getShape() {
        return shape;
    }

    public ExcelBean getTable() {
        return table;
    }

    public Bitmap getTempBitmap() {
        return tempBitmap;
    }

    public int getTextAlignType() {
        return textAlignType;
    }

    public String getTextContent() {
        return textContent;
    }

    public int getTextFilterPos() {
        return textFilterPos;
    }

    public int getTextSize() {
        return textSize;
    }

    public TextSyncBean getTextSync() {
        return textSync;
    }

    public int getType() {
        return type;
    }

    public float getWidth() {
        return width;
    }

    public float getWordSpace() {
        return wordSpace;
    }

    public boolean isBold() {
        return isBold;
    }

    public boolean isItalic() {
        return isItalic;
    }

    public boolean isMirror() {
        return isMirror;
    }

    public boolean isStrike() {
        return isStrike;
    }

    public boolean isUnderline() {
        return isUnderline;
    }

    public boolean isVerMirror() {
        return isVerMirror;
    }

    public boolean isVertical() {
        return isVertical;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setBold(boolean bold) {
        isBold = bold;
    }

    public void setCenterPoint(float[] centerPoint) {
        this.centerPoint = centerPoint;
    }

    public void setContrastSize(int contrastSize) {
        this.contrastSize = contrastSize;
    }

    public void setDecorateId(String decorateId) {
        this.decorateId = decorateId;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * Copies adjustment, mirror, direction, id and extra fields from a drawable sticker view. Size
     * is normalised: height is always the default draw size in dp, and width keeps the view's
     * aspect ratio. isTemp is unboxed, so passing null throws.
     */
    public void setDrawParam(DrawableStickerView item, Boolean isTemp) {
        setLightSize(item.getLightSize());
        setContrastSize(item.getContrastSize());
        setFilterPos(item.getFilterPos());
        setImageFilterPos(item.getImageFilterPos());
        setTextFilterPos(item.getTextFilterPos());
        setMirror(item.isMirror());
        setVerMirror(item.isVerMirror());
        setDirection(item.getDirection());
        setMaterialId(item.getTagValue());
        setDecorateId(item.getTextValue());
        setExtraText(item.getExtraText());
        setExtraBoolean(item.isExtraBoolean());
        setExtraType(item.getExtraType());
        // Stores a clone, not the view's own serial-number instance.
        setSerialNumber(item.getSerialNumber().clone());
        // Height must be set first because the next line reads it back through getHeight().
        setHeight(SizeUtils.pxConvertDipf(CoreConstants.DRAW_STICKER_DEFAULT_SIZE));
        // Width equals height multiplied by the view's getWidth2 and divided by its getHeight. For
        // example, a height of 100 and a 300 by 150 view give a width of 200. A view height of 0
        // makes this float division produce infinity or NaN.
        setWidth(getHeight() * item.getWidth2() / item.getHeight());
        setScale(item.getScaledDimension());
        // Only types 5 and 11 with a BitmapDrawable, and only when not temporary, pass the bitmap
        // to BitmapUtils.saveAsPng. The returned string becomes resUrl. Temporary copies keep
        // whatever resUrl they already had.
        if ((item.getType() == 5 || item.getType() == 11) && item.getDrawable() instanceof BitmapDrawable && !isTemp) {
            setResUrl(BitmapUtils.saveAsPng(((BitmapDrawable) item.getDrawable()).getBitmap()));
        }
    }

    public void setExcelMap(HashMap<String, Integer> excelMap) {
        this.excelMap = excelMap;
    }

    public void setExtraBoolean(boolean extraBoolean) {
        this.extraBoolean = extraBoolean;
    }

    public void setExtraFormatId(int extraFormatId) {
        this.extraFormatId = extraFormatId;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public void setExtraType(String extraType) {
        this.extraType = extraType;
    }

    public void setFilterPos(int filterPos) {
        this.filterPos = filterPos;
    }

    public void setFontUrl(String fontUrl) {
        this.fontUrl = fontUrl;
    }

    /**
     * Copies a material sticker's key, picture URL, dp-converted size and material resource. The
     * resource is stored as the same reference returned by the view.
     */
    public void setFrameParam(MaterialSticker item) {
        setMaterialId(item.getPicKey());
        setDecorateId(item.getPicUrl());
        setHeight(SizeUtils.pxConvertDipf(item.getHeight()));
        setWidth(SizeUtils.pxConvertDipf(item.getWidth2()));
        setResDto(item.getMaterialRes());
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setImageFilterPos(int imageFilterPos) {
        this.imageFilterPos = imageFilterPos;
    }

    public void setItalic(boolean italic) {
        isItalic = italic;
    }

    public void setLightSize(int lightSize) {
        this.lightSize = lightSize;
    }

    public void setLocationPoint(float[] locationPoint) {
        this.locationPoint = locationPoint;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setMirror(boolean mirror) {
        isMirror = mirror;
    }

    public void setResDto(MaterialResBean resDto) {
        this.resDto = resDto;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public void setRowSpace(float rowSpace) {
        this.rowSpace = rowSpace;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setSerialNumber(SerialNumberBean serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setShape(ShapeBean shape) {
        this.shape = shape;
    }

    /**
     * Converts a shape sticker's size to dp and stores a clone of its ShapeBean.
     */
    public void setShapeParam(ShapeSticker item) {
        setHeight(SizeUtils.pxConvertDipf(item.getHeight()));
        setWidth(SizeUtils.pxConvertDipf(item.getWidth2()));
        setShape(item.getShapeBean().clone());
    }

    public void setStrike(boolean strike) {
        isStrike = strike;
    }

    public void setTable(ExcelBean table) {
        this.table = table;
    }

    /**
     * Replaces the argument with the result of BitmapUtils.toGrayscale, so getTempBitmap never
     * returns the bitmap passed in here.
     */
    public void setTempBitmap(Bitmap bitmap) {
        this.tempBitmap = BitmapUtils.toGrayscale(bitmap);
    }

    public void setTextAlignType(int textAlignType) {
        this.textAlignType = textAlignType;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public void setTextFilterPos(int textFilterPos) {
        this.textFilterPos = textFilterPos;
    }

    /**
     * Copies font styling from the sticker's FontBean along with its text, extras and Excel map.
     * Only width is converted and set here; height keeps its previous value.
     */
    public void setTextParam(TextSticker item) {
        FontBean fontBean = item.getFontBean();
        setBold(fontBean.isBold());
        setItalic(fontBean.isItalic());
        setUnderline(fontBean.isUnderline());
        setStrike(fontBean.isStrike());
        setTextSize(fontBean.getTextSize());
        setFontUrl(fontBean.getFontUrl());
        setVertical(fontBean.isVertical());
        setWordSpace(fontBean.getWordSpace());
        setRowSpace(fontBean.getRowSpace());
        setTextAlignType(fontBean.getTextAlignType());
        setTextContent(item.getRawText());
        setExtraText(item.getExtraText());
        setExtraFormatId(item.getExtraFormatId());
        setExcelMap(item.getExcelMap());
        setWidth(SizeUtils.pxConvertDipf(item.getWidth2()));
        // Only type 8 text stickers carry a serial number, and it is stored as a clone.
        if (item.getType() == 8) {
            setSerialNumber(item.getSerialNumber().clone());
        }
        // A text-sync entry is created only for a non-empty Excel key. The key must be a decimal
        // integer, because Integer.valueOf throws NumberFormatException otherwise. An empty key
        // leaves any existing textSync in place.
        if (!TextUtils.isEmpty(item.getExcelKey())) {
            TextSyncBean textSyncBean = new TextSyncBean();
            textSyncBean.setGroupId(Integer.valueOf(item.getExcelKey()));
            textSyncBean.setGroupLeader(item.isExcelFlag());
            setTextSync(textSyncBean);
        }
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextSync(TextSyncBean textSync) {
        this.textSync = textSync;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnderline(boolean underline) {
        isUnderline = underline;
    }

    public void setVerMirror(boolean verMirror) {
        isVerMirror = verMirror;
    }

    public void setVertical(boolean vertical) {
        isVertical = vertical;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setWordSpace(float wordSpace) {
        this.wordSpace = wordSpace;
    }

    /**
     * Overload for table stickers: converts the size to dp and stores a clone of the view's
     * ExcelBean as the table.
     */
    public void setShapeParam(ExcelStickerView item) {
        setHeight(SizeUtils.pxConvertDipf(item.getHeight()));
        setWidth(SizeUtils.pxConvertDipf(item.getWidth2()));
        setTable(item.getExcelBean().clone());
    }
}
