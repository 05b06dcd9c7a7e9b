/*
 * Hosts SettingPreferenceFragment in setting_container and shows an up arrow that closes the
 * screen.
 */
package kr.co.pridera.tageditor.ui.setting

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import kr.co.pridera.tageditor.R

/**
 * Settings screen opened from the main screen's drawer; it hosts [SettingPreferenceFragment].
 */
class SettingPreferenceActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // After a recreation the fragment manager restores the fragment already added, so adding
        // it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.setting_container, SettingPreferenceFragment())
                .commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Finishing returns to whichever screen opened this one.
        finish()
        return true
    }
}
