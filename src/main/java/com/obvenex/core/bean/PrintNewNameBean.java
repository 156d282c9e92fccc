/*
 * Holds a list of Bluetooth printer entries, each pairing one name with a list of type strings;
 * both classes offer getters only, so nothing here sets the values.
 */
package com.obvenex.core.bean;

import java.util.List;

/**
 * Bluetooth printer names and their types.
 */
public class PrintNewNameBean {

    private List<BluetoothNamesBean> bluetoothNames;

    public List<BluetoothNamesBean> getBluetoothNames() {
        return bluetoothNames;
    }

    public static class BluetoothNamesBean {

        private String name;
        private List<String> type;

        public String getName() {
            return name;
        }

        public List<String> getType() {
            return type;
        }

    }
}
