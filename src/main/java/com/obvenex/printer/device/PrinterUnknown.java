/*
 * Placeholder printer used when no known model applies. Every command getter returns an empty byte
 * array, every text getter returns null, and received data is ignored, so calls on it send nothing
 * to a device.
 */
package com.obvenex.printer.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvenex.printer.bean.PrintConfig;

import java.util.ArrayList;

public class PrinterUnknown extends Printer {

    public static final Parcelable.Creator<PrinterUnknown> CREATOR = new Parcelable.Creator<PrinterUnknown>() {
        @Override
        public PrinterUnknown createFromParcel(Parcel source) {
            return new PrinterUnknown(source);
        }

        @Override
        public PrinterUnknown[] newArray(int size) {
            return new PrinterUnknown[size];
        }
    };

    public PrinterUnknown() {
        // Name, address and MAC are empty strings and the type is 0.
        super("", "", "", 0);
    }

    public PrinterUnknown(Parcel in) {
        super(in);
    }

    @Override
    public byte[] getSnCommand() {
        return new byte[0];
    }

    @Override
    public String getProductName() {
        return null;
    }

    @Override
    public String getBatteryText() {
        return null;
    }

    @Override
    public byte[] getFirmwareVersionCommand() {
        return new byte[0];
    }

    @Override
    public byte[] getBlankLineCommand(float blankLineCount) {
        return new byte[0];
    }

    @Override
    public ArrayList<byte[]> getPrintData(PrintConfig printConfig) {
        // Returns null here, not an empty list.
        return null;
    }

    @Override
    public byte[] getSetAutoOffTimeCommand(int autoOffTime) {
        return new byte[0];
    }

    @Override
    public String getAutoOffText() {
        return null;
    }

    @Override
    public int getAutoOffIndex() {
        // The auto-off index is always 0, and isVersionLess below answers false whatever versions
        // are given.
        return 0;
    }

    @Override
    public boolean isVersionLess(String currentVersion, String checkVersion) {
        return false;
    }

    @Override
    public byte[] getStartUpgradeCommand() {
        return new byte[0];
    }

    /**
     * Incoming bytes are dropped, so device replies change no state.
     */
    @Override
    public void handleReceivedData(byte[] data, int length) {
        
    }
}
