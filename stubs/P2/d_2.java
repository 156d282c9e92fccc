// Stand-in for the WeChat SDK's callback activity base (obfuscated P2.d_2; share/login SDK, not served). WeChat is not
// available here: the activity closes as soon as it is opened.
package P2;

import android.app.Activity;
import android.os.Bundle;

public class d_2 extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
