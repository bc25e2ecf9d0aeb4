/*
 * Captures elevation-overlay theme values from a Context at construction: an enabled flag with
 * false as fallback, three colors with 0 as fallback, and the display density. Every field is
 * final, so the values stay as first read.
 */
package app.ui.elevation;

import android.content.Context;

import com.obrorix.grade8math.R;

import util.ThemeAttributes;
import util.ThemeColors;

public class ElevationOverlaySettings {
    /**
     * Math.round returns the long 5 here, which is narrowed to int.
     */
    public static final int ELEVATION_ROUNDED = (int) Math.round(5.1000000000000005d);
    public final int accentColor;
    public final boolean enabled;
    public final float density;
    public final int overlayColor;
    public final int surfaceColor;

    public ElevationOverlaySettings(Context context) {
        this.enabled = ThemeAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = ThemeColors.getColor(context, R.attr.elevationOverlayColor, 0);
        this.accentColor = ThemeColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = ThemeColors.getColor(context, R.attr.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
