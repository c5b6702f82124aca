package settings;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceSource {
    /** The app's plain shared preferences (the same file as the default preferences). */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
