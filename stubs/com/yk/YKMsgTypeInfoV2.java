// Stand-in for the printer vendor SDK's message-type flags (vendor SDK, not served): which kinds of
// printer message the last YkDataPacket.unPkgMsgD82 call unpacked; the values themselves are in
// YkDataPacket.getPrinterInfoV2().
package com.yk;

public class YKMsgTypeInfoV2 {
    public boolean ifPrinterStatus;
    public boolean ifVersion;
    public boolean ifSerialNumber;
    public boolean ifTaskReqEvent;
    public boolean ifOtherTaskReqEvent;
    public boolean ifAutoOffTime;
    public boolean ifFirmwareUpgradeState;
    public boolean ifOtaProgress;
    public boolean ifCalibSwitch;
    public boolean ifPaperType;

    public boolean isIfPrinterStatus() {
        return ifPrinterStatus;
    }

    public boolean isIfVersion() {
        return ifVersion;
    }

    public boolean isIfSerialNumber() {
        return ifSerialNumber;
    }

    public boolean isIfTaskReqEvent() {
        return ifTaskReqEvent;
    }

    /** A task event about a task this host did not request. */
    public boolean isIfOtherTaskReqEvent() {
        return ifOtherTaskReqEvent;
    }

    public boolean isIfAutoOffTime() {
        return ifAutoOffTime;
    }

    public boolean isIfFirmwareUpgradeState() {
        return ifFirmwareUpgradeState;
    }

    public boolean isIfOtaProgress() {
        return ifOtaProgress;
    }

    public boolean isIfCalibSwitch() {
        return ifCalibSwitch;
    }

    public boolean isIfPaperType() {
        return ifPaperType;
    }
}
