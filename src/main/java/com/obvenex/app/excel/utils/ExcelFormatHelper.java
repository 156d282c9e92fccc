/*
 * Turns a numeric cell value into display text by its spreadsheet number format, handling a
 * two-section currency pattern and a plain decimal pattern, and otherwise returning
 * String.valueOf(data).
 */
package com.obvenex.app.excel.utils;

import android.util.Log;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class ExcelFormatHelper {

    /**
     * 设置格式后，数值的展示
     *
     * @param data   数据
     * @param format 格式
     * @return 数值显示
     */
    public static String getShowValue(double data, String format) {
        try {
            Log.e("#测试#", "#########################");
            // Currency example: format "\"$\"#,##0.00;\"$\"-#,##0.00" gives prefix "$" and pattern
            // "#,##0.00", so 1234.5 shows as "$1,234.50"; only the text before the first ';' is
            // used.
            if (Pattern.compile("^.*#,##0(\\.[0]+)?;.*#,##0(\\.[0]+)?$").matcher(format).matches()) {
                //货币
                String head = format.substring(0, format.indexOf("#,##"))
                        .replace("-", "")
                        .replace("\"", "")
                        .replace("\\", "")
                        .replace("[$", "")
                        .replace("]", "");
                String formatCell = format.substring(format.indexOf("#,##"), format.indexOf(";"));
                String res = head + new DecimalFormat(formatCell).format(data);
                Log.e("#测试#", "货币显示值:" + res);
                return res;
            } else if (Pattern.compile("^.*0(\\.[0]+)_.*$").matcher(format).matches()) {
                //数值
                String formatCell = format.substring(0, format.indexOf("_"));
                // Example: format "0.00_ " gives pattern "0.00", so 3.14159 shows as "3.14".
                String res = new DecimalFormat(formatCell).format(data);
                Log.e("#测试#", "数值显示值:" + res);
                return res;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return String.valueOf(data);
    }

}
