package com.obvenex.printer;

import com.obvenex.core.bean.PrintNewNameBean;
import com.obvenex.printer.bean.DeviceBean;
import com.obvenex.printer.bean.PrintConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The printer models the app drives. Each type has its device type (the name the paper catalog
 * and print modes use, e.g. "hp2"), a number, and the Bluetooth names it is found under; the
 * server can add names (setNewNames).
 */
public class PrinterConstants {

    public static class ServiceIds {
        /** Bluetooth Serial Port Profile, over which the printers take their commands. */
        public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    }

    public enum PrinterType {
        HP2("hp2", 1),
        X1("x1", 2),
        HP2_S("hp2s", 3),
        S001("s001", 4),
        BX1("bx1", 5),
        K2("k2", 6),
        HP6_C("hp6-c", 7),
        COMMON("common", 8),
        HP4("hp4", 9),
        HP3("hp3", 10),
        BQ1("bq1", 11),
        HP7("hp7", 12),
        HP5_S("hp5-s", 13),
        HP6("hp6", 14);

        /** Print speed level sent with each job. */
        public static final int DEFAULT_SPEED = 3;

        private final String typeName;
        private final int typeValue;
        private final List<String> modelNames = new ArrayList<>();

        PrinterType(String typeName, int typeValue) {
            this.typeName = typeName;
            this.typeValue = typeValue;
            modelNames.add(name());
        }

        /** The device type, e.g. "hp2". */
        public String getTypeName() {
            return typeName;
        }

        public int getTypeValue() {
            return typeValue;
        }

        /** Suffix of the keys under which this type's paper choices are stored. */
        public String getTypeKey() {
            return typeName;
        }

        public String getModelName() {
            return typeName;
        }

        public String getSeriesName() {
            return typeName.toUpperCase();
        }

        /** The Bluetooth names printers of this type are found under. */
        public String[] getModelNames() {
            return modelNames.toArray(new String[0]);
        }

        public String[] getModels() {
            return getModelNames();
        }

        public DeviceBean getDeviceBean() {
            return new DeviceBean(typeName, name(), "", 0, 0, 0);
        }

        public PrintConfig.DensityType getDensity() {
            return this == HP7 ? PrintConfig.DensityType.DENSITY_HP7 : PrintConfig.DensityType.DENSITY_5_9_13;
        }

        public PrintConfig.DensityType getDensityBase() {
            return getDensity();
        }

        public int getMaxDensity() {
            return getDensity().getThick();
        }

        public int getSpeed() {
            return DEFAULT_SPEED;
        }

        /** The type with this number; COMMON for an unknown one. */
        public static PrinterType fromType(int typeValue) {
            for (PrinterType type : values()) {
                if (type.typeValue == typeValue) {
                    return type;
                }
            }
            return COMMON;
        }

        /** Adds the Bluetooth names the server lists for each device type. */
        public static void setNewNames(PrintNewNameBean bean) {
            if (bean == null || bean.getBluetoothNames() == null) {
                return;
            }
            for (PrintNewNameBean.BluetoothNamesBean names : bean.getBluetoothNames()) {
                if (names.getName() == null || names.getType() == null) {
                    continue;
                }
                for (PrinterType type : values()) {
                    if (names.getType().contains(type.typeName) && !type.modelNames.contains(names.getName())) {
                        type.modelNames.add(names.getName());
                    }
                }
            }
        }
    }
}
