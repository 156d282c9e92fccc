/*
 * A mutable pair of a display name and a ZXing BarcodeFormat, used to pick a barcode type by its
 * name.
 */
package com.obvenex.sticker.bean;

import com.google.zxing.BarcodeFormat;

public class BarCodeFormatBean {

    public BarCodeFormatBean(String name, BarcodeFormat barcodeFormat) {
        this.name = name;
        this.barcodeFormat = barcodeFormat;
    }

    private String name;
    private BarcodeFormat barcodeFormat;

    public BarcodeFormat getBarcodeFormat(){
        return barcodeFormat;
    }

    public String getName() {
        return name;
    }

    public void setBarcodeFormat(BarcodeFormat barcodeFormat) {
        this.barcodeFormat = barcodeFormat;
    }

    public void setName(String name) {
        this.name = name;
    }
}
