/*
 * Opens the more-apps screen and checks that its adapter holds two rows. The second row must carry
 * its title and its icon id as text. A click on that row must start a view intent for that app's
 * page.
 */
package com.obrorix.grademathapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.obrorix.grade8math.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsActivityTest {

    @Test
    public void listsTheAppsAndATapViewsTheAppsPage() {
        MoreAppsActivity moreApps = Device.start(MoreAppsActivity.class);
        ListView list = moreApps.findViewById(R.id.listView_MoreApps);
        assertEquals(2, list.getAdapter().getCount());
        Map<?, ?> row = (Map<?, ?>) list.getAdapter().getItem(1);
        assertEquals("Geometry Shapes", row.get("listview_title"));
        assertEquals(Integer.toString(R.drawable.moreapps_geometry), row.get("listview_image"));

        // Row 1 must start ACTION_VIEW with that row's page address as data, so the row order and
        // the list of addresses have to stay in step.
        shadowOf(list).performItemClick(1);
        Intent intent = Device.nextStarted(moreApps);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/apps/geometry", intent.getDataString());
    }
}
