/*
 * Gathers the settings for one print job in a single mutable object that can be parcelled and
 * cloned. These include the image path or bitmap, density level, copies, margin, paper,
 * custom-length flags, cut flag, page selection and image point data. The public constructor and
 * the Parcel constructor set the same defaults first: white printing on, density POOR, amount and
 * count 1, an empty page list and margin ORIGINAL. The Parcel constructor then overwrites most of
 * these from the stream. getPrintPagesToString turns the page list into range text, and the nested
 * DensityType, DensityLevel and Margin supply the numeric codes stored in densityLevel and margin.
 */
package com.obvenex.printer.bean;

import app.printer.PrinterUtils;

import dev.utils.common.ObjectUtils;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.obvenex.paper.bean.PaperInfoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrintConfig implements Parcelable, Cloneable {
    /**
     * 照片地址
     */
    private String mPicPath;
    /**
     * 用户想要打印的图片对象
     */
    private Bitmap printBitmap;
    /**
     * 是否打印照片
     */
    private boolean isPrintImage;

    /**
     * Starts as true in both constructors, whereas the other boolean flags start as false.
     */
    private boolean isPrintWhite;
    /**
     * 是否竖向
     */
    private boolean isVertical;

    private boolean isShare;
    /**
     * 照片来源
     */
    private int pictureFrom;
    /**
     * 浓度
     */
    private int densityLevel = DensityLevel.POOR;
    /**
     * 打印份数(打印张数)
     */
    private int amount = 1;
    /**
     * 打印分数(图片张数)
     */
    private int count = 1;
    /**
     * 打印纸
     */
    private PaperBean paperBean;
    /**
     * 打印纸信息
     */
    private PaperInfoBean paperInfoBean;
    /**
     * 图片打印的边距
     */
    private int margin = Margin.ORIGINAL;

    /**
     * 图片后面的文字标签
     */
    private String printRemark;   //图片的描述
    /**
     * 所设置的是否为实际纸长
     */
    private boolean isCustomLength = false;
    /**
     * 正在设置自定义的纸长
     */
    private boolean isSettingCustomLength = false;//是否正在设置自定义的纸长

    private boolean isCut;

    private int pageCount;

    private int printRange;

    /**
     * 打印页码
     */
    private List<Integer> printPages;

    /**
     * Leaves paperBean, paperInfoBean, printBitmap and both image point fields null. Within this
     * class, paperBean is assigned only by the Parcel constructor.
     */
    public PrintConfig() {
        this.isPrintWhite = true;
        this.densityLevel = DensityLevel.POOR;
        this.amount = 1;
        this.count = 1;//图片数量
        // printPages must not be null, because setPrintPages clears and refills this same list
        // instead of replacing it.
        this.printPages = new ArrayList<>();
        this.isCustomLength = false;
        this.isSettingCustomLength = false;
        this.margin = Margin.ORIGINAL;
    }

    private List<List<float[]>> imagePointsList;

    private float[] imagePoints;

    private boolean isFirst;

    private boolean isLast;

    /**
     * Passes the stored array and the new points to PrinterUtils.concatFloatArrays and keeps the
     * returned array, so repeated calls build up the points. setImagePoints replaces them instead.
     */
    public void addImagePoints(float[] imagePoints) {
        this.imagePoints = PrinterUtils.concatFloatArrays(this.imagePoints, imagePoints);
    }

    public int getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }

    public int getDensityLevel() {
        return densityLevel;
    }

    public float[] getImagePoints() {
        return imagePoints;
    }

    public List<List<float[]>> getImagePointsList() {
        return imagePointsList;
    }

    public int getMargin() {
        return margin;
    }

    public int getPageCount() {
        return pageCount;
    }

    @Nullable
    public PaperBean getPaperBean() {
        return paperBean;
    }

    public PaperInfoBean getPaperInfoBean() {
        return paperInfoBean;
    }

    public String getPicPath() {
        return mPicPath;
    }

    public int getPictureFrom() {
        return pictureFrom;
    }

    public Bitmap getPrintBitmap() {
        return printBitmap;
    }

    public List<Integer> getPrintPages() {
        return printPages;
    }

    public String getPrintPagesToString() {
        // Returns null when ObjectUtils.isEmpty accepts the list. Past this check the list must hold at least
        // one page, because get(0) follows.
        if (ObjectUtils.isEmpty(printPages)) {
            return null;
        }
        // Sorts the field in place, so the stored page list remains sorted after this call.
        Collections.sort(printPages);
        StringBuilder stringBuilder = new StringBuilder();
        // start is the first page of the current run and count is the run length so far. A page
        // continues the run when it equals start + count. Trace for [3,1,2,5]: sorting gives
        // [1,2,3,5] and "1" is written, 2 and 3 extend the run, then 5 breaks it and writes
        // "-3,5", giving "1-3,5".
        int start = printPages.get(0);
        int count = 1;
        stringBuilder.append(start);
        for (int i = 1; i < printPages.size(); i++) {
            int number = printPages.get(i);
            if (number - start == count) {
                count++;
                //判断是否最后一个
                if (i == printPages.size() - 1) {
                    // A run that is still open at the last page is closed here. For example, [1,2]
                    // gives "1-2", whereas without this step the result would stop at "1".
                    stringBuilder.append("-").append(number);
                }
            } else {
                // On a break, the previous page closes the old run. If that run covered more than
                // one page, "-prev," is written before the new page; otherwise only ",new" is
                // added, so [1,3] gives "1,3". A repeated page also counts as a break, so [2,2]
                // gives "2,2".
                if (printPages.get(i - 1) - start > 0) {
                    //起始页已经更改，那做一次拼接
                    stringBuilder.append("-").append(printPages.get(i - 1)).append(",").append(number);
                } else if (printPages.get(i - 1) - start == 0) {
                    //说明相隔1的数不连续
                    stringBuilder.append(",").append(number);
                }
                // The page that broke the run starts a new run of length one.
                start = number;
                count = 1;
            }
        }
        return stringBuilder.toString();
    }

    public int getPrintRange() {
        return printRange;
    }

    public String getPrintRemark() {
        return printRemark;
    }

    public boolean isCustomLength() {
        return isCustomLength;
    }

    public boolean isCut() {
        return isCut;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public boolean isLast() {
        return isLast;
    }

    public boolean isPrintImage() {
        return isPrintImage;
    }

    public boolean isPrintWhite() {
        return isPrintWhite;
    }

    public boolean isSettingCustomLength() {
        return isSettingCustomLength;
    }

    public boolean isShare() {
        return isShare;
    }

    public boolean isVertical() {
        return isVertical;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCustomLength(boolean customLength) {
        isCustomLength = customLength;
    }

    public void setCut(boolean cut) {
        isCut = cut;
    }

    public void setDensityLevel(int densityLevel) {
        this.densityLevel = densityLevel;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setImagePoints(float[] imagePoints) {
        this.imagePoints = imagePoints;
    }

    public void setImagePointsList(List<List<float[]>> imagePointsList) {
        this.imagePointsList = imagePointsList;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPaperInfoBean(PaperInfoBean mPaperInfoBean) {
        this.paperInfoBean = mPaperInfoBean;
    }

    public void setPicPath(String mPicPath) {
        this.mPicPath = mPicPath;
    }

    public void setPictureFrom(int pictureFrom) {
        this.pictureFrom = pictureFrom;
    }

    public void setPrintBitmap(Bitmap printBitmap) {
        this.printBitmap = printBitmap;
    }

    public void setPrintImage(boolean isPrinImage) {
        this.isPrintImage = isPrinImage;
    }

    /**
     * Copies the elements into the existing list, so later changes to the caller's list do not
     * affect this config. A null argument makes addAll throw NullPointerException.
     */
    public void setPrintPages(List<Integer> printPages) {
        this.printPages.clear();
        this.printPages.addAll(printPages);
    }

    public void setPrintRange(int printRange) {
        this.printRange = printRange;
    }

    public void setPrintRemark(String printRemark) {
        this.printRemark = printRemark;
    }

    public void setPrintWhite(boolean isPrintWhite) {
        this.isPrintWhite = isPrintWhite;
    }

    public void setSettingCustomLength(boolean settingCustomLength) {
        isSettingCustomLength = settingCustomLength;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public void setVertical(boolean vertical) {
        isVertical = vertical;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads fields in exactly this sequence, so any field added here
        // must be read at the same position there. printPages, imagePoints and imagePointsList are
        // not written.
        dest.writeString(this.mPicPath);
        dest.writeParcelable(this.printBitmap, flags);
        dest.writeByte(this.isPrintImage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPrintWhite ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVertical ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShare ? (byte) 1 : (byte) 0);
        dest.writeInt(this.margin);
        dest.writeInt(this.pictureFrom);
        dest.writeInt(this.densityLevel);
        dest.writeInt(this.amount);
        dest.writeInt(this.count);
        dest.writeInt(this.pageCount);
        dest.writeInt(this.printRange);
        dest.writeString(this.printRemark);
        dest.writeByte(this.isCustomLength ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSettingCustomLength ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.paperBean, flags);
        dest.writeParcelable(this.paperInfoBean, flags);
        dest.writeByte(this.isFirst ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLast ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCut ? (byte) 1 : (byte) 0);
    }

    @Nullable
    @Override
    public PrintConfig clone() {
        PrintConfig printConfig = null;
        try {
            // super.clone copies every field as it stands, and only paperInfoBean is then replaced
            // with its own clone. printPages, printBitmap, paperBean and the image point data stay
            // shared, so setPrintPages on either copy changes the list both of them see.
            printConfig = (PrintConfig) super.clone();
            if (this.paperInfoBean != null) {
                printConfig.paperInfoBean = this.paperInfoBean.clone();
            }
        } catch (CloneNotSupportedException e) {
            // If super.clone throws, printConfig stays null and null is returned, which is why the
            // method is marked @Nullable.
            e.printStackTrace();
        }
        return printConfig;
    }

    public PrintConfig(Parcel in) {
        // Repeats the public constructor's defaults. Fields the parcel does not carry then match a
        // freshly built config: printPages starts empty and both image point fields stay null.
        this.isPrintWhite = true;
        this.densityLevel = DensityLevel.POOR;
        this.amount = 1;
        this.count = 1;//图片数量
        this.printPages = new ArrayList<>();
        this.isCustomLength = false;
        this.isSettingCustomLength = false;
        this.margin = Margin.ORIGINAL;
        this.mPicPath = in.readString();
        // The Bitmap and the nested Parcelables are read with their own class loaders so their
        // CREATORs can be found.
        this.printBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        this.isPrintImage = in.readByte() != 0;
        this.isPrintWhite = in.readByte() != 0;
        this.isVertical = in.readByte() != 0;
        this.isShare = in.readByte() != 0;
        this.margin = in.readInt();
        this.pictureFrom = in.readInt();
        this.densityLevel = in.readInt();
        this.amount = in.readInt();
        this.count = in.readInt();
        this.pageCount = in.readInt();
        this.printRange = in.readInt();
        this.printRemark = in.readString();
        this.isCustomLength = in.readByte() != 0;
        this.isSettingCustomLength = in.readByte() != 0;
        this.paperBean = in.readParcelable(PaperBean.class.getClassLoader());
        this.paperInfoBean = in.readParcelable(PaperInfoBean.class.getClassLoader());
        this.isFirst = in.readByte() != 0;
        this.isLast = in.readByte() != 0;
        this.isCut = in.readByte() != 0;
    }

    public static final Creator<PrintConfig> CREATOR = new Creator<PrintConfig>() {
        @Override
        public PrintConfig createFromParcel(Parcel source) {
            return new PrintConfig(source);
        }

        @Override
        public PrintConfig[] newArray(int size) {
            return new PrintConfig[size];
        }
    };

    /**
     * 不同打印机的对应浓度模式
     */
    public enum DensityType {
        /**
         * Each constant holds its values for the POOR, MEDIUM and THICK levels in that order, so
         * DENSITY_5_9_13.getMedium() returns 9.
         */
        DENSITY_5_9_13(5, 9, 13),
        DENSITY_HP7(1, 3, 6);
        private int poor;
        private int medium;
        private int thick;

        DensityType(int poor, int medium, int thick) {
            this.poor = poor;
            this.medium = medium;
            this.thick = thick;
        }

        public int getMedium() {
            return medium;
        }

        public int getPoor() {
            return poor;
        }

        public int getThick() {
            return thick;
        }

        @Override
        public String toString() {
            // Joins the three values with "|", so DENSITY_HP7 becomes "1|3|6".
            return poor + "|" + medium + "|" + thick;
        }
    }

    /**
     * 浓度
     */
    public static class DensityLevel {
        /**
         * 淡
         */
        public static final int POOR = 1;
        /**
         * 中浓
         */
        public static final int MEDIUM = 2;
        /**
         * 浓厚
         */
        public static final int THICK = 3;
    }

    /**
     * 打印边距
     */
    public static class Margin {
        /**
         * Two margin codes are defined here, and the margin field starts at ORIGINAL, which is 0,
         * in both constructors.
         */
        public static final int ORIGINAL = 0;
        public static final int NARROW = 1;
    }
}
