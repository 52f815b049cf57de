// Stand-in for firebase-config, which no registry here serves, and for its server, which can't be
// had: the values published to PUBLISHED play the server's part. Defaults come from an XML
// resource in the <defaultsMap><entry><key/><value/></entry></defaultsMap> form.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;

import c.b.b.a.g.h;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    /** The values published on the server, as the console would; fetched by c(). */
    public static final Map<String, String> PUBLISHED = new HashMap<>();

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** The stand-in has no fetch interval or mode to set. */
    public void a(FirebaseRemoteConfigSettings settings) {
    }

    /** Sets the defaults from the given XML resource. */
    public void a(int defaultsResource) {
        XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(defaultsResource);
        try {
            String tag = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    defaults.put(key, parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                }
            }
        } catch (Exception e) {
            // A malformed resource throws here, unlike Firebase, whose defaults parser logs the
            // error and keeps the entries read so far.
            throw new IllegalArgumentException("Bad Remote Config defaults resource", e);
        } finally {
            parser.close();
        }
    }

    /** Fetches the published values and activates them over the defaults. */
    public h<Boolean> c() {
        active.clear();
        active.putAll(PUBLISHED);
        return new h<>(true);
    }

    public String getString(String key) {
        if (active.containsKey(key)) {
            return active.get(key);
        }
        return defaults.containsKey(key) ? defaults.get(key) : "";
    }
}
