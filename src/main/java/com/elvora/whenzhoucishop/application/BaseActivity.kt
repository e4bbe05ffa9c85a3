/*
 * Common parent for the app's activities; its onCreate only forwards to KteaActivity, so all
 * behavior comes from there.
 */
package com.elvora.whenzhoucishop.application

import android.os.Bundle
import android.os.PersistableBundle
import com.pridanix.ktea.base.KteaActivity

abstract class BaseActivity : KteaActivity() {
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }
}
