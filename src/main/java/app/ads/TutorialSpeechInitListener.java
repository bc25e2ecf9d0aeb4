/*
 * Finishes text-to-speech setup for a page-based tutorial: once the engine reports success and US
 * English is usable, it loads the chapter and speaks the page's sound text.
 */
package app.ads;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.obrorix.grademathapp.TutorialPageBasedActivity;

import java.util.Locale;

public class TutorialSpeechInitListener implements TextToSpeech.OnInitListener {
    public final TutorialPageBasedActivity activity;

    public TutorialSpeechInitListener(TutorialPageBasedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = activity.textToSpeech.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA || result
                    == TextToSpeech.LANG_NOT_SUPPORTED){
                Log.e("error","This Language is not supported");
            }else{
                // The chapter data is loaded first because soundText is read right after it; if
                // the language check fails, neither step happens.
                activity.loadChapterData();
                activity.pageLabel=activity.soundText;
                // A null or empty soundText makes the engine speak a fixed fallback phrase
                // instead; QUEUE_FLUSH drops anything already queued.
                if(activity.pageLabel!=null && !"".equals(activity.pageLabel)){
                    activity.textToSpeech.speak(activity.pageLabel,TextToSpeech.QUEUE_FLUSH, null);

                } else {
                    activity.pageLabel= "Sound file not available";
                    activity.textToSpeech.speak(activity.pageLabel,TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        }else
            Log.e("error","Initilization Failed!");
    }
}
