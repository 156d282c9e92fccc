/*
 * Turns a Bluetooth device, or an unknown-printer record, into a printer object whose class
 * matches its model name. The display name prefers a name the user saved for the MAC address, kept
 * by getName and saveName as one list in MMKV storage, and otherwise uses a model alias.
 * createPrinter keeps one instance per MAC in a static cache, so repeat lookups return the same
 * object. Input that matches no model yields a fresh, uncached unknown printer.
 */
package com.obvenex.printer;

import common.CollectionUtils;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.obvenex.printer.bean.PrinterNameBean;
import com.obvenex.printer.device.Printer;
import com.obvenex.printer.device.PrinterBX1;
import com.obvenex.printer.device.PrinterBase;
import com.obvenex.printer.device.PrinterComm;
import com.obvenex.printer.device.PrinterHP2;
import com.obvenex.printer.device.PrinterHP6C;
import com.obvenex.printer.device.PrinterUnknown;

import app.support.MmkvStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 创建打印机工厂
 */

public class PrinterFactory {
    /**
     * MMKV key under which the whole list of MAC-to-name entries is stored.
     */
    public static final String PRINTER_NAMES_KEY = "KEY_PRINTER_NAMES";
    /**
     * Keyed by MAC. Nothing in this class removes entries, so the first object created for a MAC,
     * with its show name and type, is returned for every later lookup of that MAC.
     */
    public static HashMap<String, PrinterBase> printerCache = new HashMap<>();

    /**
     * 从蓝牙设备中创建对应的打印机
     */
    public static Printer createFromDevice(BluetoothDevice device) {
        // A missing device gives an unknown printer.
        if (CollectionUtils.isEmpty(device)) {
            return unknownPrinter();
        }
        //获取mac地址
        String macAddress = device.getAddress();
        //获取设备名称
        String deviceName = device.getName();
        //用于展示的设备名称
        String showName = deviceName;
        //本地别名
        String localName = getName(macAddress);
        // A name saved for this MAC wins; otherwise the Bluetooth name is swapped for a model
        // alias when one is configured.
        if (localName != null) {
            showName = localName;
        } else {
            showName = getDeviceName(showName);
        }
        // Checked after the name lookup: an empty Bluetooth name or MAC still gives an unknown
        // printer, whatever name was found.
        if (CollectionUtils.isEmpty(deviceName) || CollectionUtils.isEmpty(macAddress)) {
            return unknownPrinter();
        }
        //创建对应的打印机
        return createPrinter(macAddress, showName, deviceName);
    }

    /**
     * 通过未知打印机的信息，获取打印机
     */
    public static Printer createFromUnknown(PrinterUnknown device) {
        if (CollectionUtils.isEmpty(device)) {
            return unknownPrinter();
        }
        String showName = device.getDeviceName();
        String deviceMac = device.getDeviceMac();
        String deviceAddress = device.getDeviceAddress();
        // All three fields must be non-empty. The device address is passed as the model name that
        // createPrinter matches.
        if (CollectionUtils.isEmpty(showName) || CollectionUtils.isEmpty(deviceMac) || CollectionUtils.isEmpty(deviceAddress)) {
            return unknownPrinter();
        }
        //创建对应的打印机
        return createPrinter(deviceMac, showName, deviceAddress);
    }

    /**
     * Walks the printer types in declaration order, matching deviceName exactly and
     * case-sensitively against each type's model names. The first matching type that belongs to
     * one of the groups below picks the class, which is built with the type's ordinal and cached
     * under the MAC. A matching type outside every group falls out of the switch, and the search
     * continues with later types; no match at all gives an unknown printer.
     */
    public static Printer createPrinter(String deviceMac, String showName, String deviceName) {
        for (PrinterConstants.PrinterType type : PrinterConstants.PrinterType.values()) {
            String[] names_ = type.getModelNames();
            List<String> names = new ArrayList<>(names_.length);
            Collections.addAll(names, names_);
            if (names.contains(deviceName)) {
                switch (type) {
                    case HP2:
                    case X1:
                    case HP2_S:
                    case S001:
                        if (printerCache.get(deviceMac) == null) {
                            PrinterHP2 X1 = new PrinterHP2(deviceMac, showName, deviceName, type.ordinal());
                            printerCache.put(deviceMac, X1);
                        }
                        return printerCache.get(deviceMac);
                    case BX1:
                    case K2:
                        if (printerCache.get(deviceMac) == null) {
                            PrinterBX1 BX1 = new PrinterBX1(deviceMac, showName, deviceName, type.ordinal());
                            printerCache.put(deviceMac, BX1);
                        }
                        return printerCache.get(deviceMac);
                    case HP6_C:
                        if (printerCache.get(deviceMac) == null) {
                            PrinterHP6C HP6_C = new PrinterHP6C(deviceMac, showName, deviceName, type.ordinal());
                            printerCache.put(deviceMac, HP6_C);
                        }
                        return printerCache.get(deviceMac);
                    case COMMON:
                    case HP4:
                    case HP3:
                    case BQ1:
                    case HP7:
                    case HP5_S:
                    case HP6:
                        if (printerCache.get(deviceMac) == null) {
                            PrinterComm hp7 = new PrinterComm(deviceMac, showName, deviceName, type.ordinal());
                            printerCache.put(deviceMac, hp7);
                        }
                        return printerCache.get(deviceMac);

                    default:
                        break;
                }
            }
        }
        return unknownPrinter();
    }

    /**
     * Each call makes a new object, which is not put in the cache.
     */
    public static Printer unknownPrinter() {
        return new PrinterUnknown();
    }

    /**
     * Returns the alias of the first type whose device bean name equals name and whose alias is
     * non-empty. A match with an empty alias is skipped and the search continues; with no alias
     * found, the input comes back unchanged.
     */
    public static String getDeviceName(String name) {
        for (PrinterConstants.PrinterType type : PrinterConstants.PrinterType.values()) {
            if (TextUtils.equals(name, type.getDeviceBean().getDeviceName())) {
                if (!TextUtils.isEmpty(type.getDeviceBean().getDeviceAlias())) {
                    name = type.getDeviceBean().getDeviceAlias();
                    break;
                }
            }
        }
        return name;
    }

    /**
     * Linear search of the stored list by exact MAC equality. It returns null for a null MAC, an
     * absent list or a MAC with no entry.
     */
    public static String getName(String mac) {
        if (mac == null) return null;
        String name = null;
        List<PrinterNameBean> list = MmkvStorage.getDefault().getList(PRINTER_NAMES_KEY, PrinterNameBean.class);
        if (list != null) {
            for (PrinterNameBean bean : list) {
                if (mac.equals(bean.getMacAddress())) {
                    name = bean.getName();
                    break;
                }
            }
        }
        return name;
    }

    /**
     * Reads the stored list, renames the first entry with this MAC or appends a new one, then
     * writes the whole list back under the same key. A null MAC does nothing.
     */
    public static void saveName(String macAddress, String name) {
        if (macAddress == null) return;
        List<PrinterNameBean> list = MmkvStorage.getDefault().getList(PRINTER_NAMES_KEY, PrinterNameBean.class);
        if (list == null) {
            list = new ArrayList<>();
        }
        boolean have = false;
        for (PrinterNameBean bean : list) {
            if (macAddress.equals(bean.getMacAddress())) {
                bean.setName(name);
                have = true;
                break;
            }
        }
        if (!have) {
            list.add(new PrinterNameBean(macAddress, name));
        }
        MmkvStorage.getDefault().putObject(PRINTER_NAMES_KEY, list);
    }
}
