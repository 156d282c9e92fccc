/*
 * Printer subclass whose print data is the single half-size command from PrinterBase, and whose
 * bitmap step swaps the base processing for a thresholded variant with the threshold taken from
 * stored settings.
 */
package com.obvenex.printer.device;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import app.support.MmkvStorage;

import com.obvenex.printer.bean.PrintConfig;
import com.belrivan.imageproc.YKImageProc;

import java.util.ArrayList;

public class PrinterBX1 extends PrinterBase {
    public PrinterBX1(String deviceMac, String deviceName, String deviceAddress, int printerType) {
        super(deviceMac, deviceName, deviceAddress, printerType);
    }

    @Override
    public ArrayList<byte[]> getPrintData(PrintConfig config) {
        return getHalfSizePrintData(config);
    }


    /**
     * Reads the threshold from the default MMKV store under FONT_THRESHOLD on every print, using
     * 187 when nothing is stored, and changes the bitmap in place before prepareBitmap returns it.
     */
    @Override
    public void processBitmap(PrintConfig config, Bitmap bitmap, float[] location) {
        int threshOld = MmkvStorage.getDefault().getInt("FONT_THRESHOLD", 187);
        YKImageProc.mixGlobalThresh(bitmap, location, threshOld, false);

    }

    public PrinterBX1(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<PrinterBX1> CREATOR = new Parcelable.Creator<>() {
        @Override
        public PrinterBX1 createFromParcel(Parcel in) {
            return new PrinterBX1(in);
        }

        @Override
        public PrinterBX1[] newArray(int size) {
            return new PrinterBX1[size];
        }
    };
}
