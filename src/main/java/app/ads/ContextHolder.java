/*
 * Stores a Context in a process-wide static field; each new instance overwrites the one stored
 * before.
 */
package app.ads;

import android.content.Context;
import android.content.res.XmlResourceParser;

public class ContextHolder {
    public static Context appContext=null;
    public static XmlResourceParser xmlParser=null;
    public ContextHolder(Context context)
    {
        appContext=context;
    }

}
