/*
 * Static helpers for printer and paper handling. They query the current printer from
 * PrinterManager, map type names to PrinterConstants values and model lists, and parse a MAC
 * address out of a devid= string. Others are small checks on model names, rotation and numbers.
 * Methods that read the current printer return null, an empty string or the default type hp1 when
 * there is no printer.
 */
package app.printer;

import common.CollectionUtils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.printer.PrinterConstants;
import com.obvenex.printer.PrinterManager;
import com.obvenex.printer.R;
import com.obvenex.printer.bean.DeviceBean;
import com.obvenex.printer.bean.PrintConfig;
import com.obvenex.printer.device.Printer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import toast.ToastUtils2;

public class PrinterUtils {

    public static final int STATUS_UNKNOWN = -1;
    public static final int STATUS_OFF     = 0;
    public static final int STATUS_ON      = 1;

    // 获取当前设备信息
    @Nullable
    public static DeviceBean getCurrentDevice() {
        Printer printer = PrinterManager.INSTANCE.getPrinter();
        if (CollectionUtils.isNotEmpty(printer)) {
            return printer.getDeviceBean();
        }
        return null;
    }

    /**
     * 获取当前打印机序列号
     *
     * @return 序列号，无打印机时返回空字符串
     */
    public static String getCurrentPrinterModel() {
        Printer printer = PrinterManager.INSTANCE.getPrinter();
        if (CollectionUtils.isNotEmpty(printer)) {
            return printer.getSerialNumber();
        }
        return "";
    }

    @NonNull
    public static String getCurrentDeviceType() {
        DeviceBean b = PrinterUtils.getCurrentDevice();
        // Falls back to "hp1" when there is no current device, so callers never receive null.
        return CollectionUtils.isNotEmpty(b) ? b.getDeviceType() : "hp1";
    }

    /**
     * 获取数字的第二位
     *
     * @param num 输入一个数字
     * @return 第二位数字，不足两位时返回空字符串
     */
    public static String getSecondDigit(int num) {
        // Works on the decimal string: 35 gives "5", and 7 gives "".
        String numStr = String.valueOf(num);
        if (numStr.length() < 2) {
            return "";
        }
        return numStr.substring(1, 2);
    }

    /**
     * 按档位获取浓度值
     *
     * @param densityType 浓度类型
     * @param level       档位
     * @return 浓度值
     */
    public static int getDensityValue(PrintConfig.DensityType densityType, int level) {
        // Level 1 maps to poor and 3 to thick; 2 and any other level fall back to medium.
        switch (level) {
            case 1:
                return densityType.getPoor();
            case 3:
                return densityType.getThick();
            case 2:
            default:
                return densityType.getMedium();
        }
    }

    /**
     * Uses an exact, case-sensitive match on the type name; -1 means no type matched.
     */
    public static int getPrinterTypeValue(String printerType) {
        PrinterConstants.PrinterType[] types = PrinterConstants.PrinterType.values();
        for (PrinterConstants.PrinterType type : types) {
            if (type.getTypeName().equals(printerType)) {
                return type.getTypeValue();
            }
        }
        return -1;
    }

    /**
     * 从 devid= 之后的12位内容解析MAC地址
     *
     * @param macContent 包含 devid= 的内容
     * @return MAC地址，解析失败返回null
     */
    public static String parseMacAddress(String macContent) {
        // Only strings containing devid= are parsed. The ID is everything after the first '=' in
        // the string and must be exactly 12 characters; otherwise an error toast is shown and null
        // is returned.
        if (!macContent.contains("devid=")) {
            return null;
        }
        String devId = macContent.substring(macContent.indexOf("=") + 1);
        if (CollectionUtils.isEmpty(devId) || devId.length() != 12) {
            ToastUtils2.show(R.string.txt_sta_err);
            return null;
        }
        // 需要转成 f1:f2:f3:f4:f5:f6
        devId = devId.replaceAll("\\w{2}(?!$)", "$0:");
        // The regex inserts ':' after every two word characters except the final pair, so
        // a1b2c3d4e5f6 becomes a1:b2:c3:d4:e5:f6.
        return devId;
    }

    /**
     * 获取机型的类型
     *
     * @return 机型类型值
     */
    public static int getCurrentPrinterTypeValue() {
        return getPrinterTypeValue(getCurrentDeviceType());
    }

    /**
     * 是否支持该型号
     *
     * @param printerModelName 型号名称
     * @param printType        机型类型
     * @return 是否支持
     */
    public static boolean isSupportedModel(String printerModelName, String printType) {
        if (CollectionUtils.isEmpty(printerModelName)) {
            return false;
        }
        // pType stays -1 when printType matches no type name. An empty printType instead collects
        // the models of every type, so the name is checked against all known models.
        int pType = -1;
        for (PrinterConstants.PrinterType type : PrinterConstants.PrinterType.values()) {
            if (printType.equals(type.getTypeName())) {
                pType = type.getTypeValue();
                break;
            }
        }
        List<String> printerModels = new ArrayList<>();
        for (PrinterConstants.PrinterType type : PrinterConstants.PrinterType.values()) {
            if (CollectionUtils.isEmpty(printType) || pType == type.getTypeValue()) {
                Collections.addAll(printerModels, type.getModels());
            }
        }
        return printerModels.contains(printerModelName);
    }

    /**
     * 是否是 bx1 机型
     *
     * @param model 机型
     * @return 是否为 bx1
     */
    /**
     * The series of a paper code: its first digit when it has two or more, e.g. 12 gives 1.
     */
    public static Integer toPaperSeries(int paperType) {
        // Values below 10 are returned unchanged.
        return paperType >= 10 ? Integer.valueOf(String.valueOf(paperType).substring(0, 1)) : paperType;
    }

    public static boolean isBx1(String model) {
        return "bx1".equals(model);
    }

    /**
     * Checks the first character of the decimal string: 150 gives true, and 21 gives false.
     */
    public static boolean startsWithOne(int num) {
        String s = String.valueOf(num);
        return "1".equals(s.substring(0, 1));
    }

    public static boolean isHpModel(Printer printer) {
        if (printer == null) {
            return false;
        }
        String modelName = printer.getModelName();
        return "hp2".equals(modelName) || "x1".equals(modelName) || "s001".equals(modelName);
    }

    public static boolean isHp1(String printerType) {
        return "hp1".equals(printerType);
    }

    public static boolean isHp5s(String printerType) {
        return "hp5-s".equals(printerType);
    }

    /**
     * A colorful request accepts only hp6-c; otherwise both hp6 and hp6-c match.
     */
    public static boolean isHp6(String printerType, boolean colorful) {
        if (colorful) {
            return "hp6-c".equals(printerType);
        } else {
            return "hp6".equals(printerType) || "hp6-c".equals(printerType);
        }
    }

    public static boolean isHp7(String printerType) {
        if (TextUtils.isEmpty(printerType)) {
            return false;
        }
        // Uses a substring test, so any type name containing hp7 anywhere matches.
        return printerType.indexOf("hp7") >= 0;
    }

    /**
     * Angles other than 0, 90, 180 and 270 make both isRotated90 and isRotated0 return false.
     */
    public static boolean isRotated90(PaperInfoBean paper) {
        return paper.getRotateDegreeType() == 90 || paper.getRotateDegreeType() == 270;
    }

    public static boolean isK2(String model) {
        return "k2".equals(model);
    }

    public static boolean isRotated0(PaperInfoBean paper) {
        return paper.getRotateDegreeType() == 0 || paper.getRotateDegreeType() == 180;
    }

    /**
     * The result holds arr1's elements followed by arr2's; both arrays must be non-null for length
     * to be read.
     */
    public static float[] concatFloatArrays(float[] arr1, float[] arr2) {
        int len1 = arr1.length;
        int len2 = arr2.length;
        float[] result = new float[len1 + len2];
        System.arraycopy(arr1, 0, result, 0, len1);
        System.arraycopy(arr2, 0, result, len1, len2);
        return result;
    }

}
