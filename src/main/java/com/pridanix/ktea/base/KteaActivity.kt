/*
 * Base activity that adds itself to Settings.activityStack in onCreate and removes itself in
 * onDestroy, so the list holds the activities between those two calls.
 */
package com.pridanix.ktea.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pridanix.ktea.Settings

/** Keeps itself in Settings.activityStack while it lives, so App.exitApp can finish it. */
abstract class KteaActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Settings.activityStack.add(this)
    }

    override fun onDestroy() {
        Settings.activityStack.remove(this)
        super.onDestroy()
    }
}
