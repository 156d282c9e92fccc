/*
 * Each PrinterType fixes a device type and a group value in its constructor, and keeps one
 * growable list of Bluetooth names seeded with the constant's own name. Every other getter derives
 * its answer from those fields and the constant itself. setNewNames is the only writer of the
 * lists, and what it adds stays for the life of the process.
 */
package com.obvenex.printer;

import com.obvenex.core.bean.PrintNewNameBean;
import com.obvenex.printer.bean.DeviceBean;
import com.obvenex.printer.bean.PrintConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The printer models the app drives. Each type has its device type (the name the paper catalog
 * and print modes use, e.g. "hp2"), its type value, and the Bluetooth names it is found under; the
 * server can add names (setNewNames). The type value is the group whose printers share paper
 * handling, recent papers and template layout (PaperUtils.getCurrentPaperType, TemplateAdapter,
 * PrinterUtils.isSupportedModel): 1 for BX1 and K2, which the editor renders in their own mode
 * (PrinterUtils.isBx1/isK2 callers), 0 for all others. A printer holds its type as the ordinal
 * (PrinterFactory), read back by fromType.
 */
public class PrinterConstants {

    public static class ServiceIds {
        /** Bluetooth Serial Port Profile, over which the printers take their commands. */
        public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    }

    /**
     * Moving, removing or inserting a constant changes which type a stored number maps to, because
     * fromType reads the number back as an ordinal.
     */
    public enum PrinterType {
        /** The type of a printer not yet known (PrinterUnknown, the "hp1" placeholder); no Bluetooth names. */
        HP1("hp1", 0),
        HP2("hp2", 0),
        X1("x1", 0),
        HP2_S("hp2s", 0),
        S001("s001", 0),
        BX1("bx1", 1),
        K2("k2", 1),
        HP6_C("hp6-c", 0),
        COMMON("common", 0),
        HP4("hp4", 0),
        HP3("hp3", 0),
        BQ1("bq1", 0),
        HP7("hp7", 0),
        HP5_S("hp5-s", 0),
        HP6("hp6", 0);

        /** Print speed level sent with each job. */
        public static final int DEFAULT_SPEED = 3;

        private final String typeName;
        private final int typeValue;
        /**
         * Starts with the constant name as written, for example "HP2_S" with its underscore, and
         * never shrinks.
         */
        private final List<String> modelNames = new ArrayList<>();

        PrinterType(String typeName, int typeValue) {
            this.typeName = typeName;
            this.typeValue = typeValue;
            // Tests the device type text, so HP1 alone starts with no names.
            if (!"hp1".equals(typeName)) {
                modelNames.add(name());
            }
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
            // For example, "hp6-c" gives "HP6-C"; toUpperCase uses the default locale.
            return typeName.toUpperCase();
        }

        /** The Bluetooth names printers of this type are found under. */
        public String[] getModelNames() {
            // Returns a new array on each call, so changing it leaves the list untouched.
            return modelNames.toArray(new String[0]);
        }

        public String[] getModels() {
            return getModelNames();
        }

        /** Kind 2 (commercial: business paper, PaperInfoDialog) for group 1; paper 2 (continuous only) for HP7. */
        public DeviceBean getDeviceBean() {
            // Returns a new bean on each call: BX1 and K2 get kind 2 and paper 0, HP7 gets kind 0
            // and paper 2, and all others get 0 and 0.
            return new DeviceBean(typeName, name(), "", typeValue == 1 ? 2 : 0, this == HP7 ? 2 : 0, 0);
        }

        public PrintConfig.DensityType getDensity() {
            // Only HP7 has its own density set; getMaxDensity returns getThick of whichever set
            // applies.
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

        /** The type a printer holds (its ordinal, as PrinterFactory passes it); HP1 for any other number. */
        public static PrinterType fromType(int type) {
            PrinterType[] types = values();
            // For example, fromType(5) is BX1, while -1 or 15 give HP1.
            return type >= 0 && type < types.length ? types[type] : HP1;
        }

        /** Adds the Bluetooth names the server lists for each device type. */
        public static void setNewNames(PrintNewNameBean bean) {
            // A missing bean or name list changes nothing.
            if (bean == null || bean.getBluetoothNames() == null) {
                return;
            }
            for (PrintNewNameBean.BluetoothNamesBean names : bean.getBluetoothNames()) {
                if (names.getName() == null || names.getType() == null) {
                    continue;
                }
                for (PrinterType type : values()) {
                    // Matching is by substring of the listed type, so one entry can reach several
                    // types: a type "hp2s" contains both "hp2" and "hp2s". A name already listed
                    // is not added twice.
                    if (names.getType().contains(type.typeName) && !type.modelNames.contains(names.getName())) {
                        type.modelNames.add(names.getName());
                    }
                }
            }
        }
    }
}
