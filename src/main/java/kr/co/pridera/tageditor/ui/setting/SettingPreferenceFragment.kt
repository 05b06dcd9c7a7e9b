package kr.co.pridera.tageditor.ui.setting

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import kr.co.pridera.tageditor.R

/**
 * The preferences the app reads, kept in the default shared preferences that PrefsUtil reads.
 */
class SettingPreferenceFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
    }

    companion object {
        /** Read by the tag editor: look up tags online as soon as a song is opened. */
        val autoTagKey = "auto_tag"
    }
}
