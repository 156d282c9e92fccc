// Stand-in for AndroidX AppCompat's AppCompatActivity (AAR, not served here) under its obfuscated
// name e_2, which the app's BaseActivity extends.
package androidx.appcompat.app;

public class e_2 extends AppCompatActivity {
}
