/*
 * Checks that ElevationOverlaySettings reads its flag and colours from a context's theme.
 * HomeActivity's theme gives enabled true and the three colours asserted. The platform's plain
 * Theme lacks the app's attributes, so enabled falls back to false and the accent colour to 0.
 */
package app.ui.elevation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.view.ContextThemeWrapper;

import com.obrorix.grademathapp.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ElevationOverlaySettingsTest {

    @Test
    public void readsTheAppThemesValuesOrTheDefaults() {
        ElevationOverlaySettings settings = new ElevationOverlaySettings(Robolectric.setupActivity(HomeActivity.class));
        assertTrue(settings.enabled);
        assertEquals(0xFF000000, settings.overlayColor);
        assertEquals(0xFF2222FF, settings.accentColor);
        assertEquals(0xFFFFFFFF, settings.surfaceColor);

        ElevationOverlaySettings plain = new ElevationOverlaySettings(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), android.R.style.Theme));
        assertFalse(plain.enabled);
        assertEquals(0, plain.accentColor);
    }
}
