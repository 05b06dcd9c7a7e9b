/*
 * Opens the settings screen, finds its preference fragment in setting_container, and checks the
 * "push" switch's title. It then taps the first row and checks that the default shared preferences
 * now hold false for "push".
 */
package kr.co.pridera.tageditor.ui.setting

import android.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import kr.co.pridera.tageditor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingPreferenceActivityTest {
    @Test
    fun changedSettingIsKeptInTheDefaultPreferences() {
        val activity = Robolectric.buildActivity(SettingPreferenceActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.setting_container) as SettingPreferenceFragment
        val push = fragment.findPreference<SwitchPreferenceCompat>("push")!!
        assertEquals(activity.getString(R.string.setting_push_title), push.title)

        // Position 0 is taken to be the push switch; a click toggles it.
        fragment.listView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        // The default passed is true, so false proves the tap wrote the value.
        assertFalse(prefs.getBoolean("push", true))
    }
}
