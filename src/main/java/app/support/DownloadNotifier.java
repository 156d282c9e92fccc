/*
 * Builds and shows a download progress notification from an icon and a percentage, and separately
 * cancels one by an id the caller supplies; both methods obtain their helper from
 * LabelApp2.getAppContext().
 */
package app.support;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import app.main.LabelApp2;

import com.obvenex.core.R;

import dev.utils.app.ResourceUtils;

public class DownloadNotifier {
    public static void showDownloadProgress(int pro, int icon) {
        D.P_2 notificationManagerCompat = D.P_2.p(LabelApp2.getAppContext());
        String channelId = "download";
        // NotificationChannel exists only from API 26. On API 26 and later, the channel with id
        // and name "download" is registered before building; older releases skip that step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "download", NotificationManager.IMPORTANCE_DEFAULT);  //普通notification
            notificationManagerCompat.f(channel);
        }
        // The text is pro followed by "%", so 45 shows as "45%". The same pro is also passed next
        // to the fixed value 100.
        Notification notification = new D.D_2.n_2(LabelApp2.getAppContext(), channelId)
                .t0(icon)    //小图标
                .P(ResourceUtils.getString(R.string.txt_download_app))   //标题
                .O(pro + "%")    //内容
                .l0(100, pro, false)
                .k0(0)
                .h();
        notificationManagerCompat.C(0, notification);
    }

    public static void cancelDownloadNotice(int currentProgressNotification){
        D.P_2 notificationManagerCompat = D.P_2.p(LabelApp2.getAppContext());
        notificationManagerCompat.b(currentProgressNotification);
    }
}
