/*
 * Turns seek bar moves into the worksheet's brush size and saves that size in the Drawing_Settings
 * preferences under strokeValue.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.obrorix.grademathapp.WorksheetActivity;

public class WorksheetSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final WorksheetActivity activity;

    public WorksheetSeekBarListener(WorksheetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        activity.mBrushSize=i;

        //Save in Shared Preferences
        SharedPreferences.Editor sharedPrefsEditor=activity.getSharedPreferences(
                "Drawing_Settings", Context.MODE_PRIVATE).edit();
        sharedPrefsEditor.putInt("strokeValue", activity.mBrushSize);
        // commit writes synchronously on the calling thread, and it runs on every progress step,
        // so a drag from 0 to 20 performs up to 20 writes.
        sharedPrefsEditor.commit();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
