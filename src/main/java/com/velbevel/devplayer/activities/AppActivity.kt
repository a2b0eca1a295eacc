/*
 * Every subclass's onCreate overwrites the one shared context; until some activity has been
 * created, appContext is null.
 */
package com.velbevel.devplayer.activities

import android.app.Activity
import android.content.Context
import android.os.Bundle

/**
 * Base activity of the app: records the application context when it is created, for helpers
 * that have no context at hand.
 */
open class AppActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appContext = applicationContext
    }

    companion object {
        /**
         * Java sees AppActivity.getAppContext(), with no public setter.
         */
        @JvmStatic
        var appContext: Context? = null
            private set
    }
}
