/*
 * Reads and writes int, boolean and Uri values in the default SharedPreferences, which each
 * accessor looks up afresh through the application context. Uris are stored as their string form
 * and parsed back on reading.
 */
package kr.co.pridera.tageditor.util;

import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import kr.co.pridera.tageditor.MainApplication;

public final class PrefsUtil {

    public static final Companion Companion = new Companion();

    /** Its members are static, so Kotlin reaches them as PrefsUtil.Companion.x too. */
    public static final class Companion {

        private Companion() {
        }

        private static SharedPreferences getDefaultPrefs() {
            return PreferenceManager.getDefaultSharedPreferences(MainApplication.companion.getAppContext());
        }

        public static int getIntPref(String preferenceId, int defaultVal) {
            return getDefaultPrefs().getInt(preferenceId, defaultVal);
        }

        public static void putIntPref(String preferenceId, final int pref) {
            SharedPreferences.Editor editor = getDefaultPrefs().edit();
            editor.putInt(preferenceId, pref);
            // apply makes the value visible in memory at once and queues the disk write without
            // waiting for it.
            editor.apply();
        }

        public static boolean getBooleanPref(String preferenceId, boolean defaultVal) {
            return getDefaultPrefs().getBoolean(preferenceId, defaultVal);
        }

        public static void putBooleanPref(String preferenceId, final boolean pref) {
            SharedPreferences.Editor editor = getDefaultPrefs().edit();
            editor.putBoolean(preferenceId, pref);
            // commit, unlike the other setters, writes synchronously and blocks the caller until
            // the disk write finishes.
            editor.commit();
        }

        public static Uri getUriPref(String preferenceId) {
            String uriValue = getDefaultPrefs().getString(preferenceId, null);
            // A missing key yields null rather than a parsed Uri.
            return uriValue != null ? Uri.parse(uriValue) : null;
        }

        public static void putUriPref(String preferenceId, final Uri uri) {
            SharedPreferences.Editor editor = getDefaultPrefs().edit();
            // Storing null removes the key, so a later getUriPref returns null.
            if (uri == null) editor.putString(preferenceId, null);
            else editor.putString(preferenceId, uri.toString());
            editor.apply();
        }
    }
}
