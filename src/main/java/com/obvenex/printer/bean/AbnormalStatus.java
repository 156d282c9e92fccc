/*
 * Holds five printer fault flags (open cover, low battery, high temperature, no paper, cutter not
 * ready) and compares a fresh reading against the stored one. isAbnormalStatusChange only compares
 * and does not store anything, so setStatus must be called to keep a new reading. clearStatus
 * resets all five flags to false. isNormal is the exact negation of isAbnormal, and the static
 * isAbnormal applies the same OR to values passed in without touching any instance.
 */
package com.obvenex.printer.bean;

public class AbnormalStatus {
    private boolean uncapped;
    private boolean battery;
    private boolean temperature;
    private boolean paperless;
    private boolean isCutNoReady;

    public static boolean isAbnormal(boolean uncapped, boolean battery, boolean temperature, boolean paperless, boolean isCutNoReady) {
        return uncapped || battery || temperature || paperless || isCutNoReady;
    }

    public void clearStatus() {
        uncapped = false;
        battery = false;
        temperature = false;
        paperless = false;
        isCutNoReady = false;
    }

    /**
     * 当前状态是否有发生变化
     *
     * @param uncapped      开盖
     * @param battery       电量低
     * @param temperature   高温
     * @param paper         缺纸
     * @param isCutNoReady 是否没装切刀
     */
    public boolean isAbnormalStatusChange(boolean uncapped, boolean battery, boolean temperature, boolean paper, boolean isCutNoReady) {
        // Returns true when any one flag differs, in either direction. For example, stored all
        // false with a new paper=true gives true, and a stored paperless=true with a new false
        // also gives true, so a fault clearing counts as a change.
        return this.uncapped != uncapped
                || this.battery != battery
                || this.temperature != temperature
                || this.paperless != paper
                || this.isCutNoReady != isCutNoReady;
    }

    public boolean isBattery() {
        return battery;
    }

    public boolean isNormal() {
        return !uncapped && !battery && !temperature && !paperless && !isCutNoReady;
    }

    public boolean isPaperless() {
        return paperless;
    }

    public boolean isTemperature() {
        return temperature;
    }

    public boolean isUncapped() {
        return uncapped;
    }

    public void setStatus(boolean uncapped, boolean battery, boolean temperature, boolean paperless, boolean isCutNoReady) {
        this.uncapped = uncapped;
        this.battery = battery;
        this.temperature = temperature;
        this.paperless = paperless;
        this.isCutNoReady = isCutNoReady;
    }

    public boolean isAbnormal() {
        return uncapped || battery || temperature || paperless || isCutNoReady;
    }
}
