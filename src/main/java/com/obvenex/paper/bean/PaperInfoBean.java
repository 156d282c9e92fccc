/*
 * Describes one paper as delivered in the lists from the paper API: size, colors, material, type
 * code, rotation code, print area, black-mark and custom flags, and an optional list of default
 * texts. Two comparisons exist. equals and hashCode skip width for type 1. isSame treats papers
 * whose type starts with the digit 1 as continuous and accepts a match on either height or width.
 * writeToParcel and the Parcel constructor move every field in one fixed order, and clone copies
 * the default-text list element by element.
 */
package com.obvenex.paper.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.support.ColorUtils;

import java.util.ArrayList;
import java.util.Objects;

public class PaperInfoBean implements Parcelable, Cloneable {
    private String colorCode;//状态颜色，指示灯颜色
    private int colorNum;
    private int isBlackFlag; //可选黑标 1：有黑标 0：无黑标
    private float dieCutting;//刀位
    private String printColorCode;//打印颜色
    private String enTitle;//英文标题
    private float gapWidth;//纸张间隙
    private float height;//纸高
    private String imageUrl;//图片
    private int isNew;//最新
    private int material;//材质
    private String name;//名称
    private String paperId;//ID
    private String printerType;//打印机类型
    private String resUrl;//url
    private int rotate;//方向
    private int rfidFlag;//是否具有rfid功能
    private String showtimeEnd;//时间
    private int type;//类型
    private float width;//宽度
    private String zhTitle;//标题
    private String listName;//纸张列表名

    private String nameLeftTop;
    private int paperIsCustom;//是否自定义：1:是；0:否；

     private float printW; //宽
     private float printH; //高
     /**
      * Both start at -1 when the no-argument constructor is used, while printW and printH start at
      * 0; the Parcel constructor overwrites them with the written values.
      */
     private float printX = -1; //中心点x
     private float printY = -1; //中心点y

    private ArrayList<DefaultTextsBean> defaultTextsArr;//默认文字数组
    private int issuedMaterialType;//出厂材质

    public PaperInfoBean() {
    }

    /**
     * Tests the first character of the code's decimal text: 1 and 15 give true, and 21 gives
     * false. A negative code such as -1 starts with '-' and also gives false.
     */
    private static boolean isContinuePaper(int paperType) {
        return "1".equals(String.valueOf(paperType).substring(0, 1));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        PaperInfoBean item = (PaperInfoBean) obj;
        // The branch depends only on this object's type. For type 1 width is not compared, so two
        // type-1 papers differing only in width are equal; for any other type width must match
        // too. Floats are compared with ==, so 50.0 and 50.000001 differ.
        if (type == 1) {
            return colorNum == item.colorNum && height == item.height && material == item.material && type == item.type && Objects.equals(colorCode, item.colorCode) && Objects.equals(printColorCode, item.printColorCode) && Objects.equals(paperId, item.paperId) && Objects.equals(printerType, item.printerType);
        } else {
            return colorNum == item.colorNum && height == item.height && width == item.width && material == item.material && type == item.type && Objects.equals(colorCode, item.colorCode) && Objects.equals(printColorCode, item.printColorCode) && Objects.equals(paperId, item.paperId) && Objects.equals(printerType, item.printerType);
        }
    }

    public int getColorNum() {
        return colorNum;
    }

    public ArrayList<DefaultTextsBean> getDefaultTextsArr() {
        return defaultTextsArr;
    }

    public float getDieCutting() {
        return dieCutting;
    }

    public float getHeight() {
        return height;
    }

    public String getImageUrl() {
        return imageUrl;
    }


    public int getIsBlackFlag() {
        return isBlackFlag;
    }

    public int getIssuedMaterialType() {
        return issuedMaterialType;
    }

    public String getListName() {
        return listName;
    }

    public int getMaterial() {
        return material;
    }

    public String getName() {
        return name;
    }

    public String getNameLeftTop() {
        return nameLeftTop;
    }

    public String getPaperId() {
        return paperId;
    }

    public int getPaperIsCustom() {
        return paperIsCustom;
    }

    public String getPrintColorCode() {
        // Returns the stored code only when ColorUtils.isValidColor accepts it, and falls back to
        // #000000 otherwise; equals and hashCode use the raw field instead.
        return ColorUtils.isValidColor(printColorCode) ? printColorCode : "#000000";
    }

    public float getPrintH() {
        return printH;
    }

    public float getPrintW() {
        return printW;
    }

    public float getPrintX() {
        return printX;
    }

    public float getPrintY() {
        return printY;
    }


    public String getPrinterType() {
        return printerType;
    }

    public String getResUrl() {
        return resUrl;
    }

    public int getRotate() {
        return rotate;
    }

    /**
     * Maps the stored code to degrees: 3 gives 270, 2 gives 180 and 1 gives 90. Zero, or any other
     * value such as 4 or -1, gives 0.
     */
    @DegreeType
    public int getRotateDegreeType() {
        if (rotate == 3)
            return DegreeType.Rotate270;

        if (rotate == 2)
            return DegreeType.Rotate180;

        if (rotate == 1)
            return DegreeType.Rotate90;

        return DegreeType.Rotate0;
    }

    public int getType() {
        return type;
    }

    public float getWidth() {
        return width;
    }

    public String getZhTitle() {
        return zhTitle;
    }


    @Override
    public int hashCode() {
        // Hashes the fields that equals compares in both branches and leaves out width, so two
        // type-1 papers that are equal while differing in width still share a hash code.
        return Objects.hash(colorCode, colorNum, printColorCode, height, material, paperId, printerType, type);
    }

    public boolean isBlackFlag() {
        // Only 1 reads as true; setBlackFlag writes 1 or 0.
        return isBlackFlag == 1;
    }

    /**
     * 判断当前纸张是否和另外一种纸张是相同的
     *
     * @param item 要比较的纸张
     * @return 是否相同
     */
    public boolean isSame(PaperInfoBean item) {
        if (item == null)
            return false;
        // Papers count as continuous when both types start with the digit 1. Then type, colorNum
        // and print color must match, and either height or width is enough, so 50x30 and 50x40
        // with type 1 are the same. Otherwise type, width, height, print color and colorNum must
        // all match. Material must match in both cases. The print color check compares this
        // object's raw field with the other paper's getter, which gives #000000 for a code
        // ColorUtils rejects.
        return ((isContinuePaper(item.getType()) && isContinuePaper(type)) ?
                //都是卷纸的时候需要比较颜色以及高度或宽度，才能判定是同一种纸张
                (item.getColorNum() == colorNum && type == item.type && TextUtils.equals(printColorCode, item.getPrintColorCode()) && (item.height == height || item.width == width)) :
                //片纸则需要类型、宽度、高度等
                (type == item.type && width == item.width && height == item.getHeight() && TextUtils.equals(printColorCode, item.getPrintColorCode()) && colorNum == item.getColorNum()))
                //还需要材质一样
                && material == item.getMaterial();
    }

    public void setBlackFlag(boolean blackFlag) {
        isBlackFlag = blackFlag ? 1 : 0;
    }

    public void setColorNum(int colorNum) {
        this.colorNum = colorNum;
    }

    public void setDefaultTextsArr(ArrayList<DefaultTextsBean> defaultTextsArr) {
        this.defaultTextsArr = defaultTextsArr;
    }

    public void setDieCutting(float dieCutting) {
        this.dieCutting = dieCutting;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setIssuedMaterialType(int issuedMaterialType) {
        this.issuedMaterialType = issuedMaterialType;
    }

    public void setMaterial(int material) {
        this.material = material;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameLeftTop(String nameLeftTop) {
        this.nameLeftTop = nameLeftTop;
    }

    public void setPaperIsCustom(int paperIsCustom) {
        this.paperIsCustom = paperIsCustom;
    }

    public void setPrintH(float printH) {
        this.printH = printH;
    }

    public void setPrintW(float printW) {
        this.printW = printW;
    }

    public void setPrintX(float printX) {
        this.printX = printX;
    }

    public void setPrintY(float printY) {
        this.printY = printY;
    }

    public void setPrinterType(String printerType) {
        this.printerType = printerType;
    }


    public void setType(int type) {
        this.type = type;
    }


    public void setWidth(float width) {
        this.width = width;
    }

    public void setZhTitle(String title) {
        zhTitle = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay identical to the reads in the Parcel constructor; printH is
        // written before printW, and issuedMaterialType after the typed list.
        dest.writeString(colorCode);
        dest.writeInt(colorNum);
        dest.writeInt(isBlackFlag);
        dest.writeFloat(dieCutting);
        dest.writeString(printColorCode);
        dest.writeString(enTitle);
        dest.writeFloat(gapWidth);
        dest.writeFloat(height);
        dest.writeString(imageUrl);
        dest.writeInt(isNew);
        dest.writeInt(material);
        dest.writeString(name);
        dest.writeString(paperId);
        dest.writeString(printerType);
        dest.writeString(resUrl);
        dest.writeInt(rotate);
        dest.writeInt(rfidFlag);
        dest.writeString(showtimeEnd);
        dest.writeInt(type);

        dest.writeFloat(width);
        dest.writeString(zhTitle);
        dest.writeString(listName);
        dest.writeString(nameLeftTop);

        dest.writeFloat(printH);
        dest.writeFloat(printW);
        dest.writeFloat(printX);
        dest.writeFloat(printY);
        dest.writeInt(paperIsCustom);
        // Each element is written through DefaultTextsBean.writeToParcel, and
        // DefaultTextsBean.CREATOR reads it back.
        dest.writeTypedList(defaultTextsArr);

        dest.writeInt(issuedMaterialType);
    }

    @Nullable
    @Override
    public PaperInfoBean clone() {
        PaperInfoBean item = null;
        try {
            item = (PaperInfoBean) super.clone();

            // The copy gets a fresh list, empty when the source list is null, so changing the
            // clone's list or its texts leaves this object untouched.
            item.defaultTextsArr = new ArrayList<>();
            if (defaultTextsArr != null) {
                for (int i = 0; i < defaultTextsArr.size(); i++) {
                    // Each text is cloned, and DefaultTextsBean.clone copies all its fields.
                    DefaultTextsBean tempItem = defaultTextsArr.get(i).clone();
                    item.defaultTextsArr.add(tempItem);
                }
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Null only when super.clone throws, which the Cloneable declaration prevents.
        return item;
    }

    public static final Creator<PaperInfoBean> CREATOR = new Creator<PaperInfoBean>() {
        @Override
        public PaperInfoBean createFromParcel(Parcel in) {
            return new PaperInfoBean(in);
        }

        @Override
        public PaperInfoBean[] newArray(int size) {
            return new PaperInfoBean[size];
        }
    };

    /**
     * Reads each field in the order writeToParcel wrote it; a new field must be added at the same
     * position on both sides.
     */
    public PaperInfoBean(Parcel in) {
        colorCode = in.readString();
        colorNum = in.readInt();
        isBlackFlag = in.readInt();
        dieCutting = in.readFloat();
        printColorCode = in.readString();
        enTitle = in.readString();
        gapWidth = in.readFloat();
        height = in.readFloat();
        imageUrl = in.readString();
        isNew = in.readInt();
        material = in.readInt();
        name = in.readString();
        paperId = in.readString();
        printerType = in.readString();
        resUrl = in.readString();
        rotate = in.readInt();
        rfidFlag = in.readInt();
        showtimeEnd = in.readString();
        type = in.readInt();

        width = in.readFloat();
        zhTitle = in.readString();
        listName = in.readString();
        nameLeftTop = in.readString();

        printH = in.readFloat();
        printW = in.readFloat();
        printX = in.readFloat();
        printY = in.readFloat();
        paperIsCustom = in.readInt();
        try {
            // 剩余数据超过 10M 时不读取 defaultTextsArr
            if (in.dataAvail() > 10 * 1024 * 1024) {
                defaultTextsArr = null;
            } else {
                defaultTextsArr = new ArrayList<>();
                in.readTypedList(defaultTextsArr, DefaultTextsBean.CREATOR);
            }
        } catch (Exception e) {
            // Any exception while reading the list is swallowed and leaves defaultTextsArr null,
            // rather than failing the whole object.
            defaultTextsArr = null;
        }

        // Read last, matching the final write in writeToParcel.
        issuedMaterialType = in.readInt();
    }
}
