// Stand-in for AndroidX's AppCompatActivity: a plain Activity (no compat action bar or theme).
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {}
