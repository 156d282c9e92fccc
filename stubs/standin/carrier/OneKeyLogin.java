// Stand-in for the carrier's one-key login SDK (sign-in by the phone's own number; not served). The
// device's number is the system property "carrier.phone"; unset, the phone has none and one-key
// login is unavailable. openPage shows the carrier's page over the activity: the masked number
// with "One-key login", which hands back a token for that number, the other ways, and closing.
// The carrier's server side: exchange(token) gives the backend the number behind a token, once.
package standin.carrier;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class OneKeyLogin {

    public interface Callback {
        void onToken(String token);

        void onAccountLogin();

        void onMailLogin();

        void onClose();
    }

    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private OneKeyLogin() {
    }

    /** The phone's number, or null when it has none. */
    public static String phoneNumber() {
        String phone = System.getProperty("carrier.phone");
        return phone == null || phone.trim().isEmpty() ? null : phone.trim();
    }

    public static Dialog openPage(Activity activity, Callback callback) {
        String phone = phoneNumber();
        Dialog page = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        int dp = Math.round(activity.getResources().getDisplayMetrics().density);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.WHITE);
        column.setPadding(16 * dp, 16 * dp, 16 * dp, 16 * dp);
        Button close = button(activity, column, "Close", Color.WHITE, Color.DKGRAY);
        close.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
        ((LinearLayout.LayoutParams) close.getLayoutParams()).gravity = Gravity.END;
        TextView number = new TextView(activity);
        number.setText(phone.length() > 7 ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone);
        number.setTextSize(28);
        number.setTextColor(Color.BLACK);
        number.setPadding(0, 32 * dp, 0, 8 * dp);
        column.addView(number);
        TextView note = new TextView(activity);
        note.setText("This phone's number, as the carrier knows it");
        note.setTextColor(Color.GRAY);
        note.setPadding(0, 0, 0, 32 * dp);
        column.addView(note);
        Button oneKey = button(activity, column, "One-key login", Color.rgb(0x1E, 0x6F, 0xE0), Color.WHITE);
        Button account = button(activity, column, "Log in with another account", Color.rgb(0xE4, 0xE4, 0xE4), Color.BLACK);
        Button mail = button(activity, column, "Log in with e-mail", Color.rgb(0xE4, 0xE4, 0xE4), Color.BLACK);
        ScrollView scroll = new ScrollView(activity);
        scroll.setBackgroundColor(Color.WHITE);
        scroll.addView(column);
        page.setContentView(scroll);
        oneKey.setOnClickListener(v -> {
            page.dismiss();
            String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
            TOKENS.put(token, phone);
            callback.onToken(token);
        });
        account.setOnClickListener(v -> {
            page.dismiss();
            callback.onAccountLogin();
        });
        mail.setOnClickListener(v -> {
            page.dismiss();
            callback.onMailLogin();
        });
        close.setOnClickListener(v -> page.cancel());
        page.setOnCancelListener(d -> callback.onClose());
        page.show();
        return page;
    }

    /** The number a token was issued for, or null; each token is taken once. */
    public static String exchange(String token) {
        return token == null ? null : TOKENS.remove(token);
    }

    private static Button button(Activity activity, LinearLayout column, String text, int background, int textColor) {
        Button button = new Button(activity);
        button.setText(text);
        button.setAllCaps(false);
        button.setBackgroundColor(background);
        button.setTextColor(textColor);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = 12 * Math.round(activity.getResources().getDisplayMetrics().density);
        column.addView(button, params);
        return button;
    }
}
