// Stand-in for AndroidX Core's NotificationCompat (AAR, not served here) under its obfuscated name
// D.D_2; its Builder n_2 hands on to the framework Notification.Builder: t0 = setSmallIcon, P =
// setContentTitle, O = setContentText, l0 = setProgress, k0 = setPriority, h = build.
package D;

import android.app.Notification;
import android.content.Context;

public class D_2 {
    public static class n_2 {
        private final Notification.Builder builder;

        public n_2(Context context, String channelId) {
            // This framework constructor exists only from API 26, while NotificationCompat's
            // Builder also works on older levels.
            builder = new Notification.Builder(context, channelId);
        }

        public n_2 t0(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public n_2 P(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public n_2 O(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public n_2 l0(int max, int progress, boolean indeterminate) {
            builder.setProgress(max, progress, indeterminate);
            return this;
        }

        @SuppressWarnings("deprecation")
        public n_2 k0(int priority) {
            builder.setPriority(priority);
            return this;
        }

        public Notification h() {
            return builder.build();
        }
    }
}
