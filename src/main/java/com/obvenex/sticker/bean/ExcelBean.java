/*
 * Models a table: its size in rows and columns, a line size, and one ExcelItemBean per cell, found
 * by its x,y position. It can be parceled, with col, row, lineSize and the item list written and
 * read in the same order. It can also be deep-copied through clone, which copies each item and its
 * text.
 */
package com.obvenex.sticker.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class ExcelBean implements Parcelable, Cloneable {

    public static final Creator<ExcelBean> CREATOR = new Creator<ExcelBean>() {
        @Override
        public ExcelBean createFromParcel(Parcel source) {
            return new ExcelBean(source);
        }

        @Override
        public ExcelBean[] newArray(int size) {
            return new ExcelBean[size];
        }
    };
    private int row;
    private int col;
    private int lineSize;
    private ArrayList<ExcelItemBean> list;

    public ExcelBean() {
        // The default table is 3 columns by 2 rows. The loops below add 6 unit cells in the order
        // (0,0), (0,1), (1,0), (1,1), (2,0), (2,1), with x as the column index and y as the row
        // index.
        row = 2;
        col = 3;
        lineSize = 2;
        list = new ArrayList<>();
        for (int i = 0; i < col; i++) {
            for (int j = 0; j < row; j++) {
                ExcelItemBean itemBean = new ExcelItemBean(i, j, 1, 1);
                list.add(itemBean);
            }
        }
    }

    private void normal() {
        for (int i = 0; i < col; i++) {
            for (int j = 0; j < row; j++) {
                list.add(new ExcelItemBean(i, j));
            }
        }
    }

    public ExcelBean(int row, int col, ArrayList<ExcelItemBean> list) {
        this.row = row;
        this.col = col;
        this.lineSize = 2;
        // A null or empty list is filled with row*col unit cells; a non-empty list is kept as
        // given, without being checked against row and col.
        this.list = list != null ? list : new ArrayList<>();
        if (!this.list.isEmpty()) return;
        for (int i = 0; i < col; i++) {
            for (int j = 0; j < row; j++) {
                ExcelItemBean itemBean = new ExcelItemBean(i, j, 1, 1);
                this.list.add(itemBean);
            }
        }
    }

    public ExcelBean(Parcel in) {
        // The order must match writeToParcel: col, row, lineSize, then the items.
        this.col = in.readInt();
        this.row = in.readInt();
        this.lineSize = in.readInt();
        this.list = in.createTypedArrayList(ExcelItemBean.CREATOR);
    }

    public int getColX() {
        return col;
    }

    /**
     * 获取 ExcelItemBean 数据
     */
    public ExcelItemBean getExcelItemBean(int x, int y) {
        // A linear search that returns the first cell starting exactly at (x,y), or null. A cell
        // whose span covers (x,y) without starting there is not found.
        for (int i = 0; i < list.size(); i++) {
            ExcelItemBean itemBean = list.get(i);
            // 获取该区域所在的位置
            if (itemBean.getX() == x && itemBean.getY() == y) {
                return itemBean;
            }
        }
        return null;
    }

    public int getLineSize() {
        return lineSize;
    }

    /**
     * Returns the live list, so changes made through it alter this table; setList likewise keeps
     * the list it is given.
     */
    public ArrayList<ExcelItemBean> getList() {
        return list;
    }

    public int getRowY() {
        return row;
    }

    /**
     * 判断内容是否有变化
     */
    public boolean isChangeText(ArrayList<ExcelItemBean> mDatas) {
        boolean isChange = false;
        if (mDatas.size() != list.size()) return false;
        for (int i = 0; i < list.size(); i++) {
            ExcelItemBean itemBean = list.get(i);
            ExcelItemBean currentBean = mDatas.get(i);
            // TextUtils.equals treats two nulls as equal. Because getTextBean creates an empty
            // text bean on items that had none, this check can attach new beans to them.
            if (!TextUtils.equals(itemBean.getTextBean().getText(), currentBean.getTextBean().getText())) {
                return true;
            }
        }
        return isChange;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
    }

    public void setList(ArrayList<ExcelItemBean> list) {
        this.list = list;
    }

    public void setRow(int row) {
        this.row = row;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(this.col);
        dest.writeInt(this.row);
        dest.writeInt(this.lineSize);
        dest.writeTypedList(this.list);
    }

    @Override
    public ExcelBean clone() {
        // The new ExcelBean first builds its own 6 default cells; setList below replaces them with
        // the copies.
        ExcelBean excelBean = new ExcelBean();
        excelBean.setRow(row);
        excelBean.setCol(col);
        excelBean.setLineSize(lineSize);
        ArrayList<ExcelItemBean> mDatas = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // 重新复制子项数据
            ExcelItemBean itemBean = list.get(i);
            mDatas.add(itemBean.clone());
        }
        excelBean.setList(mDatas);
        return excelBean;
    }
    
}
