/*
 * Turns a plist-style XML resource into a list of maps by walking pull-parser events. The current
 * tag, the pending key and the map being filled carry over from one event to the next. Each
 * closing dict tag appends that map and starts a new one.
 */
package util;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads a plist-style file res/xml/<name>.xml: each dict becomes one map, a key tag naming the
 * entry and the string tag after it giving its value.
 */
public class XMLParser {
    public final Context context;

    public XMLParser(Context context) {
        this.context = context;
    }

    public List<HashMap<String, String>> parse(String name) {
        List<HashMap<String, String>> dicts = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        // A key pairs only with a later string text. A key whose value is some other tag type
        // stays pending until the next key replaces it.
        String key = null;
        String tag = "";
        try {
            // The name is used as a path inside the APK, so "quiz" opens res/xml/quiz.xml as
            // compiled XML.
            XmlResourceParser parser = context.getAssets().openXmlResourceParser("res/xml/" + name + ".xml");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && tag.equals("key")) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && tag.equals("string") && key != null) {
                    map.put(key, parser.getText());
                    key = null;
                } else if (event == XmlPullParser.END_TAG) {
                    // The tag is cleared on every end tag, so text between tags, such as
                    // whitespace after </key>, is never taken as a key or value.
                    tag = "";
                    if (parser.getName().equals("dict")) {
                        // Each closing dict adds a map, a nested one included. Entries after the
                        // last closing dict are never added.
                        dicts.add(map);
                        map = new HashMap<>();
                    }
                }
            }
            parser.close();
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
        }
        return dicts;
    }
}
