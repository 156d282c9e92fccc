// Stand-in for the printer vendor SDK's printer-info holder (vendor SDK, not served): the last values
// the printer reported, as YkDataPacket.unPkgMsgD82 unpacks them from the printer's messages
// (status, serial number, firmware version, paper, auto-off time, task events, upgrade state and
// progress). Members are the ones the app and the com.yk.helper classes read.
package com.yk;

public class YKPrinterInfoV2 {
    public boolean printing;
    public boolean uncap;
    public boolean lowBattery;
    public boolean overHeating;
    public boolean paperOut;
    public boolean validPaper;
    public boolean cutterReady;
    public boolean calibSwitchStatus;
    public int batteryPercentage;
    /** In 10-minute steps (1 = 10 min, 6 = 1 h); 0 = never. */
    public int autoOffTime;
    public String firmwareVersion;
    public String deviceID;
    public int taskReqEvent;
    public int updateStatus;
    public int updatePercentage;
    /** Paper code of the loaded roll, -1 when none is recognised. */
    public int paperType = -1;
    /** Loaded paper width and length in mm. */
    public int width;
    public int length;
    public int color;

    public boolean isPrinting() {
        return printing;
    }

    /** The lid is open. */
    public boolean isUncap() {
        return uncap;
    }

    public boolean isLowBattery() {
        return lowBattery;
    }

    public boolean isOverHeating() {
        return overHeating;
    }

    public boolean isPaperOut() {
        return paperOut;
    }

    /** The loaded paper carries a code the printer recognised. */
    public boolean isValidPaper() {
        return validPaper;
    }

    public boolean isCutterReady() {
        return cutterReady;
    }

    /** The precise-print (calibration) switch is on. */
    public boolean isCalibSwitchStatus() {
        return calibSwitchStatus;
    }

    public int getBatteryPercentage() {
        return batteryPercentage;
    }

    public int getAutoOffTime() {
        return autoOffTime;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    /** The printer's serial number. */
    public String getDeviceID() {
        return deviceID;
    }

    /** Answer to a print-task request: 0 granted, 1 over retries, 2 other task, 3 buffer full, 254 task finished, 255 failed. */
    public int getTaskReqEvent() {
        return taskReqEvent;
    }

    /** Firmware upgrade state: 0 accepting, 1 file received, 2 verified and upgrading, 255 failed. */
    public int getUpdateStatus() {
        return updateStatus;
    }

    /** Share of the firmware file the printer has received, 0 to 100. */
    public int getUpdatePercentage() {
        return updatePercentage;
    }

    public int getPaperType() {
        return paperType;
    }

    public int getWidth() {
        return width;
    }

    public int getLength() {
        return length;
    }

    public int getColor() {
        return color;
    }
}
