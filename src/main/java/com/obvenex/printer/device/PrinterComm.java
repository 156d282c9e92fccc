/*
 * Printer subclass that keeps all of PrinterBase's command building and bitmap processing and only
 * supplies print data as the single half-size command, plus its own parcel creator.
 */
package com.obvenex.printer.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvenex.printer.bean.PrintConfig;

import java.util.ArrayList;

public class PrinterComm extends PrinterBase {
    public PrinterComm(String deviceMac, String deviceName, String deviceAddress, int printerType) {
        super(deviceMac, deviceName, deviceAddress, printerType);
    }

    /**
     * Returns a list with one command, or an empty list when no image could be loaded.
     */
    @Override
    public ArrayList<byte[]> getPrintData(PrintConfig config) {
        return getHalfSizePrintData(config);
    }

    public PrinterComm(Parcel in) {
        super(in);
    }

    /**
     * Builds PrinterComm instances when a parcel is read back.
     */
    public static final Parcelable.Creator<PrinterComm> CREATOR = new Parcelable.Creator<>() {
        @Override
        public PrinterComm createFromParcel(Parcel in) {
            return new PrinterComm(in);
        }

        @Override
        public PrinterComm[] newArray(int size) {
            return new PrinterComm[size];
        }
    };
}
