/*
 * Renders a barcode bitmap through BarcodeUtils and posts it to the caller's LiveData, passing a
 * last flag that is true only when PrinterUtils reports the current device type as isBx1 or isK2.
 */
package app.label.print;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;

import app.barcode.BarcodeUtils;
import app.printer.PrinterUtils;

import com.google.zxing.BarcodeFormat;

public class BarcodeCreator {

    public void generateBarcode(String barcode, boolean isShowContentNumber, BarcodeFormat format, int width, int height, MutableLiveData<Bitmap> mLiveBarcodeBitmap) {
        mLiveBarcodeBitmap.postValue(
                BarcodeUtils.createBarcodeBitmap(
                        barcode, isShowContentNumber, format, width, height
                        , PrinterUtils.isBx1(PrinterUtils.getCurrentDeviceType()) || PrinterUtils.isK2(PrinterUtils.getCurrentDeviceType())
                )
        );
    }

}
