/*
 * Builds square QR bitmaps with side DRAW_STICKER_QR_SIZE and draws an app logo, scaled to
 * DRAW_STICKER_QR_CENTER_SIZE, over the centre. The result is returned as a bitmap, saved to a PNG
 * whose path is returned, or saved and posted as "path" to LiveData. fetchQrCodePath first stores
 * the content on the server through AppApiService.saveResource, then encodes the URL it gets back
 * instead of the content. Each builder repeats the same drawing steps, so a layout change has to
 * be made in every one of them.
 */
package app.label.print;

import static com.obvenex.core.constants.CoreConstants.DRAW_STICKER_QR_SIZE;

import toast.ToastUtils2;

import common.CollectionUtils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.lifecycle.MutableLiveData;

import qrcode.QrBitmapEncoder;

import app.network.ApiCallback;
import app.support.BitmapUtils;

import com.obvenex.app.R;
import com.obvenex.app.api.AppApiService;
import com.obvenex.app.main.bean.PrintResBean;
import com.obvenex.core.constants.CoreConstants;
import com.obvenex.core.function.http.response.CoreCallBackValue;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class QrCodeUtils {

    /**
     * Returns the composed bitmap without saving or recycling anything, leaving its lifetime to
     * the caller.
     */
    public static Bitmap createQrCodeBitmap(String content) {
        Bitmap qrCodeBitmap = Bitmap.createBitmap(DRAW_STICKER_QR_SIZE, DRAW_STICKER_QR_SIZE, Bitmap.Config.ARGB_8888);
        // The encoded code is drawn at (0, 0) at the canvas's own size, so it fills the square
        // before the logo is laid on top.
        Bitmap contentBitmap = QrBitmapEncoder.encode(content, DRAW_STICKER_QR_SIZE, DRAW_STICKER_QR_SIZE);
        Bitmap iconBitmap = BitmapUtils.resourceToBitmap(R.mipmap.logo_transparent);
        Bitmap scaledIbon = BitmapUtils.scaleBitmap(iconBitmap, CoreConstants.DRAW_STICKER_QR_CENTER_SIZE, CoreConstants.DRAW_STICKER_QR_CENTER_SIZE);

        Canvas canvas = new Canvas(qrCodeBitmap);

        canvas.drawBitmap(contentBitmap, 0, 0, null);
        // Centring uses integer division: with a side of 400 and an icon of 80, the icon's
        // top-left corner lands at (160, 160).
        canvas.drawBitmap(scaledIbon, (DRAW_STICKER_QR_SIZE - scaledIbon.getWidth()) / 2, (DRAW_STICKER_QR_SIZE - scaledIbon.getHeight()) / 2, null);

        return qrCodeBitmap;
    }

    /**
     * 生成中间带图标的二维码并保存为图片
     * @param content 二维码内容
     * @return 图片路径
     */
    public static String createQrCodeEncoded(String content) {
        Bitmap qrCodeBitmap = Bitmap.createBitmap(DRAW_STICKER_QR_SIZE, DRAW_STICKER_QR_SIZE, Bitmap.Config.ARGB_8888);
        Bitmap contentBitmap = QrBitmapEncoder.encode(content, DRAW_STICKER_QR_SIZE, DRAW_STICKER_QR_SIZE);
        Bitmap iconBitmap = BitmapUtils.resourceToBitmap(R.mipmap.logo_transparent);
        Bitmap scaledIbon = BitmapUtils.scaleBitmap(iconBitmap, CoreConstants.DRAW_STICKER_QR_CENTER_SIZE, CoreConstants.DRAW_STICKER_QR_CENTER_SIZE);

        Canvas canvas = new Canvas(qrCodeBitmap);

        canvas.drawBitmap(contentBitmap, 0, 0, null);
        canvas.drawBitmap(scaledIbon, (DRAW_STICKER_QR_SIZE - scaledIbon.getWidth()) / 2, (DRAW_STICKER_QR_SIZE - scaledIbon.getHeight()) / 2, null);

        // A save immediately followed by restore, with nothing drawn between them, leaves the
        // canvas state as it was.
        canvas.save();
        canvas.restore();

        String path = BitmapUtils.saveAsPng(qrCodeBitmap);

        // Recycling happens only after the PNG is written; the returned path is the only usable
        // output afterwards.
        qrCodeBitmap.recycle();
        iconBitmap.recycle();

        return path;
    }

    public void fetchQrCodePath(String content, String name, MutableLiveData<CoreCallBackValue> result) {
        // The resource is saved with type 2 and the given name; the QR image is built only in the
        // success callback, from the URL the server returns.
        AppApiService.saveResource(content, 2, name).subscribe(new ApiCallback<PrintResBean>() {

            @Override
            public void onSuccess(PrintResBean data) {
                try {
                    // The returned URL is decoded as UTF-8 before encoding, so "%2F" becomes "/"
                    // and, per URLDecoder, "+" becomes a space.
                    String url = URLDecoder.decode(data.getUrl(), "UTF-8");

                    Bitmap qrCodeBitmap = Bitmap.createBitmap(DRAW_STICKER_QR_SIZE, DRAW_STICKER_QR_SIZE, Bitmap.Config.ARGB_8888);
                    Bitmap contentBitmap = QrBitmapEncoder.encode(url, DRAW_STICKER_QR_SIZE, DRAW_STICKER_QR_SIZE);
                    Bitmap iconBitmap;
                    // Non-empty content selects the link logo; otherwise the plain logo is used,
                    // as in the other builders.
                    if (CollectionUtils.isNotEmpty(content)) {
                        iconBitmap = BitmapUtils.resourceToBitmap(R.mipmap.logo_link_transparent);
                    } else {
                        iconBitmap = BitmapUtils.resourceToBitmap(R.mipmap.logo_transparent);
                    }
                    Bitmap scaledIbon = BitmapUtils.scaleBitmap(iconBitmap, CoreConstants.DRAW_STICKER_QR_CENTER_SIZE, CoreConstants.DRAW_STICKER_QR_CENTER_SIZE);

                    Canvas canvas = new Canvas(qrCodeBitmap);

                    canvas.drawBitmap(contentBitmap, 0, 0, null);
                    canvas.drawBitmap(scaledIbon, (DRAW_STICKER_QR_SIZE - scaledIbon.getWidth()) / 2, (DRAW_STICKER_QR_SIZE - scaledIbon.getHeight()) / 2, null);

                    canvas.save();
                    canvas.restore();

                    String path = BitmapUtils.saveAsPng(qrCodeBitmap);
                    // The posted result carries only the path string, so recycling the bitmaps
                    // right after does not affect the observer.
                    result.postValue(CoreCallBackValue.create(true).add("path", path));

                    qrCodeBitmap.recycle();
                    iconBitmap.recycle();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    // A decoding failure posts false without the toast that onFail shows.
                    result.postValue(CoreCallBackValue.create(false));
                }
            }

            @Override
            public void onFail(int code, String msg) {
                result.postValue(CoreCallBackValue.create(false));
                ToastUtils2.showToast(msg);
            }

        });
    }

    /**
     * Encodes content directly with no server call and posts under the same "path" key as
     * fetchQrCodePath, so one observer can handle both.
     */
    public void createQrCodePath(String content, MutableLiveData<CoreCallBackValue> result) {
        Bitmap qrCodeBitmap = Bitmap.createBitmap(DRAW_STICKER_QR_SIZE, DRAW_STICKER_QR_SIZE, Bitmap.Config.ARGB_8888);
        Bitmap contentBitmap = QrBitmapEncoder.encode(content, DRAW_STICKER_QR_SIZE, DRAW_STICKER_QR_SIZE);
        Bitmap iconBitmap = BitmapUtils.resourceToBitmap(R.mipmap.logo_transparent);
        Bitmap scaledIbon = BitmapUtils.scaleBitmap(iconBitmap, CoreConstants.DRAW_STICKER_QR_CENTER_SIZE, CoreConstants.DRAW_STICKER_QR_CENTER_SIZE);

        Canvas canvas = new Canvas(qrCodeBitmap);

        canvas.drawBitmap(contentBitmap, 0, 0, null);
        canvas.drawBitmap(scaledIbon, (DRAW_STICKER_QR_SIZE - scaledIbon.getWidth()) / 2, (DRAW_STICKER_QR_SIZE - scaledIbon.getHeight()) / 2, null);

        canvas.save();
        canvas.restore();

        String path = BitmapUtils.saveAsPng(qrCodeBitmap);
        result.postValue(CoreCallBackValue.create(true).add("path", path));

        qrCodeBitmap.recycle();
        iconBitmap.recycle();
    }
}
