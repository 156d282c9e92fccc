/*
 * Holds one LiveData for a barcode image: generateBarcode passes the text, format, size and
 * addHandler flag along with bitmapData to a BarcodeCreator, and observers read the result through
 * getBitmapData.
 */
package app.label;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.label.print.BarcodeCreator;

import com.google.zxing.BarcodeFormat;

public class PreviewViewModel extends ViewModel {

    public BarcodeCreator encoder = new BarcodeCreator();
    public MutableLiveData<Bitmap> bitmapData = new MutableLiveData<>();

    public void generateBarcode(String text, BarcodeFormat format, int width, int height, boolean addHandler) {
        encoder.generateBarcode(text, addHandler, format, width, height, bitmapData);
    }

    public MutableLiveData<Bitmap> getBitmapData() {
        return bitmapData;
    }
}
