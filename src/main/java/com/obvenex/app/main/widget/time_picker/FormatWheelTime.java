/*
 * Builds a wheel selector listing either date or time format patterns and reports the chosen entry
 * through OnTimeSelectedListener. showPicker fills dateTypes or timeTypes in display order,
 * alongside the pattern strings shown. It then turns the incoming id into a list position,
 * configures d_2, and fires the listener once with that starting position. Indices handed to the
 * listener are positions in the list just built, so callers map them back through getDateTypes or
 * getTimeTypes after showPicker has run. DateType and TimeType carry numeric ids with lookup maps
 * that fall back to their first constant for unknown ids.
 */
package com.obvenex.app.main.widget.time_picker;

import android.view.View;

import app.support.ActivityInitializer;

import g3.d_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormatWheelTime {
    public Type type;
    public View view;
    /**
     * May be null. Both the wheel callback and the initial call at the end of showPicker check for
     * null, so selections are then dropped.
     */
    public OnTimeSelectedListener listener;

    /**
     * Both lists are cleared and rebuilt on every showPicker call, so they describe only the most
     * recent display.
     */
    public ArrayList<TimeType> timeTypes = new ArrayList<>();
    public ArrayList<DateType> dateTypes = new ArrayList<>();

    public FormatWheelTime(Type type, View view) {
        this.type = type;
        this.view = view;
    }

    public ArrayList<DateType> getDateTypes() {
        return dateTypes;
    }

    public ArrayList<TimeType> getTimeTypes() {
        return timeTypes;
    }

    /**
     * selectedIndex is an enum id, not a list position. It goes through fromId, and the matching
     * position in the freshly built list becomes the starting selection.
     */
    public void showPicker(int selectedIndex) {
        List<String> dataList = null;
        int position = 0;

        d_2 mWheelPicker = new d_2<>(view, false);
        mWheelPicker.x(false);
        mWheelPicker.p(false);
        mWheelPicker.t(7);
        mWheelPicker.w(3.5f);
        mWheelPicker.C(16);
        mWheelPicker.F(14);

        switch (type) {
            case DATE:
                dateTypes.clear();
                dataList = new ArrayList<>();
                // allValues order differs from id order, so positions and ids diverge. In Chinese
                // the list holds ids 1, 2, 3, 10, 11, 12, 4, 5, 6, 7, 8, 9, so id 4 sits at
                // position 6.
                for (DateType dateType : DateType.allValues()) {
                    if (ActivityInitializer.isChinese()) {
                        dateTypes.add(dateType);
                        dataList.add(dateType.getPattern());
                    } else {
                        // formats with Chinese characters are only offered in Chinese
                        if (DateType.idOf(dateType) != 1
                                && DateType.idOf(dateType) != 4
                                && DateType.idOf(dateType) != 7) {
                            dateTypes.add(dateType);
                            dataList.add(dateType.getPattern());
                        }
                    }
                }
                // fromId maps an unknown id to DATE_1C. Outside Chinese, ids 1, 4 and 7 are
                // absent, so the retry with id + 1 moves 1 to yyyy/MM/dd, 4 to yyyy/MM and 7 to
                // MM/dd. An unknown id finds DATE_1C missing both times, so position stays -1.
                position = dateTypes.indexOf(DateType.fromId(selectedIndex));
                if (position == -1 && !ActivityInitializer.isChinese()) {
                    position = dateTypes.indexOf(DateType.fromId(selectedIndex + 1));
                }
                break;
            case TIME:
                timeTypes.clear();
                dataList = new ArrayList<>();
                for (TimeType timeType : TimeType.allValues()) {
                    timeTypes.add(timeType);
                    dataList.add(timeType.getPattern());
                }
                // Time patterns are never filtered, so an unknown id falls back to HOUR_1 at
                // position 0.
                position = timeTypes.indexOf(TimeType.fromId(selectedIndex));
                break;
        }

        // The callback forwards only its first argument to the listener and ignores the other two.
        mWheelPicker.z((first, second, third) -> {
            if (this.listener != null) {
                this.listener.onSelected(first);
            }
        });
        mWheelPicker.y(dataList, null, null);
        mWheelPicker.o(position, 0, 0);

        // Fires once right away, so the caller learns the starting position without waiting for a
        // scroll. This also happens when position is -1.
        if (this.listener != null) {
            listener.onSelected(position);
        }
    }

    public void setOnSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTimeSelectedListener {
        void onSelected(int selectedIndex);
    }

    public enum Type {
        DATE, TIME;

        public static Type[] allValues() {
            return new Type[]{DATE, TIME};
        }
    }


    /**
     * 时间
     */
    public enum TimeType {
        // 时间
        HOUR_1(1, "HH:mm:ss", "HH:mm:ss"),
        HOUR_2(2, "HH:mm", "HH:mm"),
        HOUR_3(3, "mm:ss", "mm:ss");

        public int id;
        public String pattern;
        public String format;

        /**
         * Filled by the static block from values(). A repeated id would keep only the later
         * constant.
         */
        public static Map<Integer, TimeType> byId = new HashMap<>();

        static {

            for (TimeType e : TimeType.values()) {
                byId.put(e.id, e);
            }
        }

        TimeType(int id, String pattern, String format) {
            this.id = id;
            this.pattern = pattern;
            this.format = format;
        }

        public static TimeType[] allValues() {
            return new TimeType[]{HOUR_1, HOUR_2, HOUR_3};
        }

        /**
         * Falls back to HOUR_1 and never returns null; for example, fromId(0) gives HOUR_1.
         */
        public static TimeType fromId(final int id) {
            TimeType val = byId.get(id);
            return val != null ? val : HOUR_1;
        }

        public int getId() {
            return this.id;
        }

        public String getPattern() {
            return this.pattern;
        }

        public String getFormat() {
            return this.format;
        }
    }


    /**
     * Ids 1, 4 and 7 mark the patterns with Chinese characters, which showPicker hides outside
     * Chinese. For every constant, pattern and format hold the same string.
     */
    public enum DateType {

        //日期
        DATE_1C(1, "yyyy年MM月dd日", "yyyy年MM月dd日"),
        DATE_2(2, "yyyy/MM/dd", "yyyy/MM/dd"),
        DATE_3(3, "yyyy-MM-dd", "yyyy-MM-dd"),
        DATE_10(10, "MM-dd-yyyy", "MM-dd-yyyy"),
        DATE_11(11, "dd-MM-yyyy", "dd-MM-yyyy"),
        DATE_12(12, "dd/MM/yyyy", "dd/MM/yyyy"),
        DATE_4C(4, "yyyy年MM月", "yyyy年MM月"),
        DATE_5(5, "yyyy/MM", "yyyy/MM"),
        DATE_6(6, "yyyy-MM", "yyyy-MM"),
        DATE_7C(7, "MM月dd日", "MM月dd日"),
        DATE_8(8, "MM/dd", "MM/dd"),
        DATE_9(9, "MM-dd", "MM-dd");

        public int id;
        public String pattern;
        public String format;

        public static Map<Integer, DateType> byId = new HashMap<>();

        static {

            for (DateType e : DateType.values()) {
                byId.put(e.id, e);
            }
        }

        DateType(int id, String pattern, String format) {
            this.id = id;
            this.pattern = pattern;
            this.format = format;
        }

        public static DateType[] allValues() {
            return new DateType[]{DATE_1C, DATE_2, DATE_3, DATE_10, DATE_11, DATE_12, DATE_4C, DATE_5, DATE_6, DATE_7C, DATE_8, DATE_9};
        }

        /**
         * Static form of getId, used by the locale filter in showPicker.
         */
        public static int idOf(DateType val) {
            return val.id;
        }

        /**
         * Unknown ids yield DATE_1C, which is itself hidden from the list outside Chinese.
         */
        public static DateType fromId(final int id) {
            DateType val = byId.get(id);
            return val != null ? val : DATE_1C;
        }

        public int getId() {
            return this.id;
        }

        public String getPattern() {
            return this.pattern;
        }

        public String getFormat() {
            return this.format;
        }
    }

}
