/*
 * Tracks the paper loaded in this printer model and turns the printer's status into shared printer
 * state. On each status update, onPrintStatusSupplement publishes whether the paper is valid to
 * PrinterManager. When the paper goes from invalid to valid, it also writes the paper-type query.
 * The reply comes back to the listener set in initListeners, which stores type, width, length and
 * color, and sets the firmware state once the type is valid. The paperValid field links these
 * steps, and setConnectState clears it so each new connection asks again. Print data is the
 * half-size form from the base class.
 */
package com.obvenex.printer.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvenex.printer.PrinterManager;
import com.obvenex.printer.bean.PrintConfig;
import com.yk.common.YkDataPacket;

import java.util.ArrayList;

public class PrinterHP2 extends PrinterBase {

    public static final Parcelable.Creator<PrinterHP2> CREATOR = new Parcelable.Creator<PrinterHP2>() {
        @Override
        public PrinterHP2 createFromParcel(Parcel source) {
            return new PrinterHP2(source);
        }

        @Override
        public PrinterHP2[] newArray(int size) {
            return new PrinterHP2[size];
        }
    };
    
    /**
     * These fields are filled only by the paper-type listener, so they stay 0 until the first
     * reply arrives.
     */
    public int paperType;
    public int paperWidth;
    public int paperLength;
    public int paperColor;
    /**
     * Holds the last validity seen by onPrintStatusSupplement, so the next call can spot the
     * change from false to true.
     */
    public boolean paperValid;

    public PrinterHP2(String bleMac, String name, String address, int type) {
        super(bleMac, name, address, type);
    }

    public PrinterHP2(Parcel in) {
        super(in);
    }

    // ==================== 打印状态处理 ====================
    
    @Override
    public void onPrintStatusSupplement() {
        boolean varValidPaper = cusHelper.getYkPrinterInfo().isValidPaper();
        // 赋值需要更新的状态值
        PrinterManager.INSTANCE.getPrintingState().setValue(varValidPaper);

        // 耗材由无效变为有效时，重新获取耗材类型
        boolean oldValidPaper = this.paperValid;
        boolean newValidPaper = varValidPaper;
        // Sending only on this change keeps the query from being repeated on every status update
        // while the paper stays valid.
        if (!oldValidPaper && newValidPaper) {
            // 获取耗材类型指令
            byte[] getPaperTypeCommand = YkDataPacket.getPaperTypeCommand();
            PrinterManager.INSTANCE.writeBytes(getPaperTypeCommand);
        }

        // Stored after the check so that the next call compares against this status.
        this.paperValid = newValidPaper;
    }

    /** A new link (state 1, connecting) starts with the paper unknown, so its first valid status asks for it again. */
    @Override
    public void setConnectState(int connectState) {
        super.setConnectState(connectState);
        if (connectState == 1) {
            this.paperValid = false;
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        
        // 获取耗材类型监听
        cusHelper.setGetPaperTypeListener(ykPrinterInfo -> {
            int varPaperType = ykPrinterInfo.getPaperType();
            this.paperType = varPaperType;
            this.paperWidth = ykPrinterInfo.getWidth();
            this.paperLength = ykPrinterInfo.getLength();
            this.paperColor = ykPrinterInfo.getColor();

            // A type of -1 means no usable paper, so the firmware state is left as it is.
            if (isValidPaperType(varPaperType)) {
                PrinterManager.INSTANCE.getFirmwareState().setValue(true);
            }
        });
    }

    // ==================== 打印数据 ====================
    
    @Override
    public ArrayList<byte[]> getPrintData(PrintConfig printConfig) {
        return getHalfSizePrintData(printConfig);
    }

    // ==================== 耗材相关 ====================
    
    /**
     * 获取耗材颜色
     */
    public int getPaperColor() {
        return paperColor;
    }

    /**
     * 获取耗材宽度
     */
    public int getPaperWidth() {
        return paperWidth;
    }

    /**
     * 获取耗材系列
     */
    public int getPaperSeries() {
        // For a multi-digit type the series is its first decimal digit: 35 becomes "35", substring
        // "3", so 3, and 123 gives 1. Types below 10, including -1, are returned unchanged.
        if (paperType >= 10) {
            return Integer.valueOf(String.valueOf(paperType).substring(0, 1));
        }
        return paperType;
    }

    /**
     * 获取耗材类型
     */
    public int getLoadedPaperType() {
        return paperType;
    }

    /**
     * 获取耗材长度
     */
    public int getPaperLength() {
        return paperLength;
    }

    /**
     * 耗材类型指令
     */
    public byte[] getPaperTypeCommand() {
        return YkDataPacket.getPaperTypeCommand();
    }

    /**
     * 耗材是否有效
     */
    public boolean isPaperValid() {
        return paperValid;
    }

    /**
     * 当前耗材是否有效
     */
    public boolean isValidPaperType(int paperType) {
        // Only -1 is treated as invalid; any other value, including 0, passes.
        return paperType != -1;
    }
}
