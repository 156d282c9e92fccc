/*
 * Abstract base for a connected label printer: it holds the device's identity, connection and
 * status fields, carries part of them across Android parcels, and leaves byte commands, print data
 * and received-data handling to subclasses. Firmware checking starts in checkFirmwareUpgrade,
 * which fetches server info and hands the result to onFirmwareChecked; subclasses store it with
 * updateFirmwareInfo, and hasNewFirmware compares it with the version the device reported.
 * getPrintMode turns the current device type and the paper's kind into a mode name for the print
 * command builder. Model-level values such as density limit, model name and device bean come from
 * the PrinterType looked up from printerType.
 */
package com.obvenex.printer.device;

import app.network.ApiCallback;

import app.printer.PrinterUtils;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import app.support.LogUtils2;

import com.obvenex.core.widget.Remark;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.utils.PaperUtils;
import com.obvenex.printer.PrinterConstants;
import com.obvenex.printer.R;
import com.obvenex.printer.api.PrintApiPrinter;
import com.obvenex.printer.bean.DeviceBean;
import com.obvenex.printer.bean.FirmwareInfoBean;
import com.obvenex.printer.bean.PrintConfig;

import dev.utils.app.ResourceUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public abstract class Printer implements Parcelable {
    public String deviceMac;
    public String deviceName;
    public String deviceAddress;
    public int connectState;
    public boolean selected;
    public int status;
    /**
     * Starts at -1, which matches none of the auto-off codes PrinterBase maps, so a printer that
     * has not yet reported its setting gets empty auto-off text and index -1 until a status
     * arrives.
     */
    public int autoOffTime = -1;
    public String currentVersion;
    public float batteryPercentage;
    public int printerType;
    public String serialNumber;
    public short protocolVersion;
    public FirmwareInfoBean firmwareInfo;
    public boolean printing;
    public String firmwareVersion;
    public String firmwareUrl;
    /** Signal strength in dBm of the discovery that found this printer. */
    public short rssi;

    public Printer() {
    }

    public Printer(String deviceMac, String deviceName, String deviceAddress, int printerType) {
        this.deviceMac = deviceMac;
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
        this.printerType = printerType;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a new field must be added at
     * the same position in both, or every later field is read from the wrong bytes. Serial number,
     * protocol version, firmware info, firmware URL and version, and rssi are not carried, so they
     * come back at their defaults.
     */
    public Printer(Parcel in) {
        deviceMac = in.readString();
        deviceName = in.readString();
        deviceAddress = in.readString();
        connectState = in.readInt();
        selected = in.readByte() != 0;
        status = in.readInt();
        autoOffTime = in.readInt();
        currentVersion = in.readString();
        batteryPercentage = in.readFloat();
        printerType = in.readInt();
        printing = in.readByte() != 0;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public boolean isSelected() {
        return selected;
    }


    public abstract byte[] getSnCommand();

    public abstract byte[] getFirmwareVersionCommand();


    public abstract byte[] getSetAutoOffTimeCommand(int autoOffTime);

    public abstract String getAutoOffText();

    public abstract int getAutoOffIndex();

    /**
     * Any difference between the server version string and the reported one counts as new, not
     * only a higher number: server "12" against device "13" still returns true. With no firmware
     * info fetched yet it returns false.
     */
    public boolean hasNewFirmware() {
        if (firmwareInfo == null) {
            return false;
        }
        return !TextUtils.equals(firmwareInfo.getVersionCode(), getCurrentVersion());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Hook called with the fetched firmware info, or with null when the fetch failed; the base
     * does nothing with it.
     */
    public void onFirmwareChecked(FirmwareInfoBean firmwareInfoBean, String deviceName, String deviceTypePara, boolean reconnected) {
    }

    /**
     * Writes eleven fields in the order the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceMac);
        dest.writeString(deviceName);
        dest.writeString(deviceAddress);
        dest.writeInt(connectState);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(status);
        dest.writeInt(autoOffTime);
        dest.writeString(currentVersion);
        dest.writeFloat(batteryPercentage);
        dest.writeInt(printerType);
        dest.writeByte((byte) (printing ? 1 : 0));
    }

    public void setAutoOffTime(int autoOffTime) {
        this.autoOffTime = autoOffTime;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    public void setConnectState(int connectState) {
        this.connectState = connectState;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setBatteryPercentage(float percentage) {
        this.batteryPercentage = percentage;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public void setProtocolVersion(short protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setRssi(short rssi) {
        this.rssi = rssi;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }


    /**
     * A null argument resets the URL and version to empty strings rather than null, so values from
     * an earlier successful check are replaced by "" after a failed one.
     */
    public void updateFirmwareInfo(FirmwareInfoBean firmwareInfo){
        Log.e("#测试#", "更新fireware");
        this.firmwareInfo = firmwareInfo;
        if (firmwareInfo != null) {
            firmwareUrl = firmwareInfo.getUrl();
            firmwareVersion = firmwareInfo.getVersionCode();
        } else {
            firmwareUrl = "";
            firmwareVersion = "";
        }
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    /**
     * Two printers are equal when both name and MAC match, with TextUtils treating two nulls as
     * equal; any non-Printer falls back to identity comparison.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Printer) {
            var other = (Printer) obj;
            return TextUtils.equals(other.getDeviceName(), deviceName)
                    && TextUtils.equals(other.getDeviceMac(), deviceMac);
        }
        return super.equals(obj);
    }


    public abstract ArrayList<byte[]> getPrintData(PrintConfig config);


    public abstract byte[] getBlankLineCommand(float lengthMM);

    public int getConnectState() {
        return connectState;
    }


    /**
     * connectState 1 gives the connecting text; every other value, including 0, gives the
     * connected text.
     */
    public String getConnectStateText() {
        if (connectState == 1) {
            return ResourceUtils.getString(R.string.txt_connecting);
        }
        return ResourceUtils.getString(R.string.txt_connected);
    }

    public DeviceBean getDeviceBean() {
        return getPrinterType().getDeviceBean();
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getModelName() {
        return getPrinterType().getModelName();
    }

    public abstract String getBatteryText();

    public FirmwareInfoBean getFirmwareInfo() {
        return firmwareInfo;
    }

    /**
     * Returns before the result arrives; both outcomes end in onFirmwareChecked with the same
     * string and flag arguments, the failure path passing null info, so a subclass can clear old
     * firmware data when the server call fails.
     */
    public void checkFirmwareUpgrade(String cmpGetVerDatOemFlags, String cmpGetVerDatSwVers, String compGetVerDatMcBrdType, boolean sendMessage) {
        PrintApiPrinter.fetchFirmwareInfo(cmpGetVerDatOemFlags, cmpGetVerDatSwVers, compGetVerDatMcBrdType).subscribe(new ApiCallback<FirmwareInfoBean>() {
            @Override
            public void onSuccess(FirmwareInfoBean bean) {
                onFirmwareChecked(bean, cmpGetVerDatOemFlags, cmpGetVerDatSwVers, sendMessage);
            }

            @Override
            public void onFail(int errorCode, String response) {
                onFirmwareChecked(null, cmpGetVerDatOemFlags, cmpGetVerDatSwVers, sendMessage);
            }
        });
    }

    public abstract byte[] getStartUpgradeCommand();

    /**
     * Chooses the mode from the current device type: continuous paper gets the plain name and
     * other paper the _GAP name. Material type 1 takes the _MARK mode ahead of the paper kind for
     * hp3, k2, bx1 and s001, and type 2 only changes hp3, checked after the mark. hp7 has one mode
     * for every paper. Unknown device types use the hp2 names; for example, type "zz" with gap
     * paper gives "HP2_GAP".
     */
    @Remark(remark = "打印模式-引用SDK")
    public String getPrintMode(PaperInfoBean paper) {
        boolean isContinuousPaper = PaperUtils.isContinuityType(paper.getType());
        boolean isBlackMarker = (paper.getIssuedMaterialType() == 1);
        boolean isCablePen = (paper.getIssuedMaterialType() == 2);

        switch (PrinterUtils.getCurrentDeviceType()) {
            case "hp1":
                return isContinuousPaper ? "HP1" : "HP1_GAP";
            case "hp2":
            case "x1":
            case "hp2s":
                return isContinuousPaper ? "HP2" : "HP2_GAP";
            case "hp3":
                if (isBlackMarker) {
                    LogUtils2.debug("HP3黑标");
                    return "HP3_MARK";
                }
                if (isCablePen) {
                    LogUtils2.debug("HP3线缆");
                    return "HP3_CABLE";
                }
                return isContinuousPaper ? "HP3" : "HP3_GAP";
            case "hp4":
                return isContinuousPaper ? "HP4" : "HP4_GAP";
            case "hp5-s":
                return isContinuousPaper ? "HP5" : "HP5_GAP";
            case "hp6":
            case "hp6-c":
                return isContinuousPaper ? "HP6" : "HP6_GAP";
            case "hp7":
                return "HP7";
            case "bq1":
                return isContinuousPaper ? "BQ1" : "BQ1_GAP";
            case "k2":
                if (isBlackMarker) {
                    return "K2_MARK";
                }
                return isContinuousPaper ? "K2" : "K2_GAP";
            case "bx1":
                if (isBlackMarker) {
                    return "BX1_MARK";
                }
                return isContinuousPaper ? "BX1" : "BX1_GAP";
            case "s001":
                if (isBlackMarker) {
                    return "S001_MARK";
                }
                return isContinuousPaper ? "S001" : "S001_GAP";
            default:
                return isContinuousPaper ? "HP2" : "HP2_GAP";
        }
    }

    public abstract void handleReceivedData(byte[] data, int length);

    public abstract String getProductName();

    public abstract boolean isVersionLess(String localVersion, String serverVersion);

    public int getMaxDensity() {
        return getPrinterType().getMaxDensity();
    }

    /**
     * Resolves printerType on every call, so getDeviceBean, getModelName and getMaxDensity follow
     * any later change to the field.
     */
    public PrinterConstants.PrinterType getPrinterType() {
        return PrinterConstants.PrinterType.fromType(printerType);
    }

    public short getProtocolVersion() {
        return protocolVersion;
    }

    @Override
    @NonNull
    public String toString() {
        return "DeviceBean{" +
                "deviceMac='" + deviceMac + '\'' +
                ", deviceName='" + deviceName + '\'' +
                '}';
    }


    public String getDeviceAddress() {
        return deviceAddress;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
