/*
 * Adds the cutter's readiness to the shared status flags for this printer model; everything else
 * comes from PrinterComm.
 */
package com.obvenex.printer.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvenex.printer.PrinterManager;
import com.yk.common.YkDataPacket;

public class PrinterHP6C extends PrinterComm {

    public static final Parcelable.Creator<PrinterHP6C> CREATOR = new Parcelable.Creator<PrinterHP6C>() {
        @Override
        public PrinterHP6C createFromParcel(Parcel source) {
            return new PrinterHP6C(source);
        }

        @Override
        public PrinterHP6C[] newArray(int size) {
            return new PrinterHP6C[size];
        }
    };

    public PrinterHP6C(Parcel in) {
        super(in);
    }

    public PrinterHP6C(String name, String modeName, String bleMac, int printerType) {
        super(name, modeName, bleMac, printerType);
    }

    @Override
    public void onPrintStatusSupplement() {
        boolean isCutteringEnabled = YkDataPacket.getPrinterInfo().isCutterReady();
        // The flag is written on every status update, so it is set while the cutter is not ready
        // and cleared to false again once it reports ready.
        boolean isCutterError = !isCutteringEnabled;
        // 切刀未就绪时置位状态 12
        PrinterManager.INSTANCE.getStatusFlags().put(12, isCutterError);
    }
    
}
