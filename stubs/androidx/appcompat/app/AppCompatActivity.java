// Stand-in for AndroidX's AppCompatActivity: a plain Activity (no compat action bar or theme).
package androidx.appcompat.app;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

public class AppCompatActivity extends Activity {
    /** Kotlin callers get the view without a null check, as from AndroidX. */
    @NonNull
    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }
}
