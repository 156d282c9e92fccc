// Stand-in for AndroidX Core's NotificationManagerCompat (AAR, not served here) under its obfuscated
// name D.P_2, handing on to the framework NotificationManager: p(ctx) = from, f(channel) =
// createNotificationChannel, C(id, n) = notify, b(id) = cancel.
package D;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public class P_2 {
    private final NotificationManager manager;

    private P_2(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static P_2 p(Context context) {
        return new P_2(context);
    }

    public void f(NotificationChannel channel) {
        // The framework call needs API 26; NotificationManagerCompat skips it on older levels
        // instead.
        manager.createNotificationChannel(channel);
    }

    public void C(int id, Notification notification) {
        manager.notify(id, notification);
    }

    public void b(int id) {
        manager.cancel(id);
    }
}
