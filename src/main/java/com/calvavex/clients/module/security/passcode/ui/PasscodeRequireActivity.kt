package com.calvavex.clients.module.security.passcode.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import app.di5.ErrorHandlingActivity
import app.security2.ScreenContentRenderer
import com.calvavex.clients.module.security.passcode.viewmodel.PasscodeRequireViewModel
import navigation.BackAction
import reminder.ReminderInterval

/**
 * Picks how long the app may stay in the background before it asks for the PIN: gets the one in
 * use as the "interval" extra (seconds) and gives the chosen one back the same way.
 */
class PasscodeRequireActivity : ErrorHandlingActivity() {

    override val viewModel: PasscodeRequireViewModel by viewModels()

    val callbacks = object : PasscodeRequireActionListener {
        override fun invoke() = finish()

        override fun onImmediateSelected() = select(ReminderInterval.IMMEDIATELY)

        override fun onAfterThirtySecondsSelected() = select(ReminderInterval.AFTER_30_SECONDS)
    }

    /** The choice stands as the result when the screen is left. */
    private fun select(interval: ReminderInterval) {
        viewModel.select(interval)
        setResult(Activity.RESULT_OK, Intent().putExtra("interval", interval.interval))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.start(intent.getIntExtra("interval", 0))
        setContent {
            val screenState by viewModel.screenState.observeAsState()
            screenState?.data?.let { ScreenContentRenderer.renderContent(it, callbacks) }
        }
    }

    override fun onStateChanged(data: Any?) {
        // noop: the content draws the state
    }
}

/**
 * What the user of the PIN interval screen does; invoked itself, it goes back.
 */
interface PasscodeRequireActionListener : BackAction {
    fun onImmediateSelected()

    fun onAfterThirtySecondsSelected()
}
