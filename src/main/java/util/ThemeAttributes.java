package util;

import android.content.Context;
import android.util.TypedValue;

public class ThemeAttributes {
    /** The theme's boolean for the attribute, or the default when the theme has none. */
    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        // Resolving with true follows references; a value of another type, such as an int, gives
        // the default.
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }
}
