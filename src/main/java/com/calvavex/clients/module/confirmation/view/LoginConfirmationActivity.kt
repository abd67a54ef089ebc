package com.calvavex.clients.module.confirmation.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.login.confirmation.LoginConfirmationScreen
import app.notifications.AppHelper

/**
 * Tells the user that a sign-in link was sent to the e-mail address in the "EMAIL" extra.
 */
class LoginConfirmationActivity : AppCompatActivity() {

    val callbacks = AppHelper(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val email = intent.getStringExtra("EMAIL")
        setContent { LoginConfirmationScreen.Content(email ?: "email", callbacks) }
    }

    /**
     * Opens the user's e-mail app, where the link waits.
     */
    fun openEmailApp() {
        startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
