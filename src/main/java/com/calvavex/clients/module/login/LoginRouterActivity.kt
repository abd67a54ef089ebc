/*
 * Routes an incoming intent by its parsed deep link and the stored environment state. It then
 * starts LoginActivity or DashboardActivity as a fresh task and finishes itself. onCreate only
 * pushes a destination or a dialog event through the view model, and onDestination and
 * onDialogEvent act on them. A sign-in link that arrives when client access already exists is
 * first confirmed in a dialog.
 */
package com.calvavex.clients.module.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.P0_2
import base.BaseActivity
import com.calvavex.clients.R
import com.calvavex.clients.module.dashboard.ui.DashboardActivity
import com.calvavex.clients.module.login.viewmodel.LoginRouterViewModel
import deeplinks.DashboardDeepLink
import deeplinks.DashboardPathDeepLink
import deeplinks.DashboardQueryDeepLink
import deeplinks.DashboardTargetDeepLink
import deeplinks.SignInDeepLink
import event.Destination
import event.DialogEvent
import loginflow.AuthenticationDestination
import loginflow.OpenDashboardDestination
import loginflow.SignInEvent

internal class LoginRouterActivity : BaseActivity<Unit>() {

    override val viewModel: LoginRouterViewModel by viewModels { viewModelFactory }

    override fun onStateChanged(data: Unit) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val routerViewModel = viewModel
        val data = intent.data
        val deepLink = routerViewModel.deepLinkParser.parse(data)
        // Branches are checked in order: sign-in links first, then anything that is not one of the
        // four dashboard link kinds, then authorization. For example, a dashboard path link with
        // isClientAuthorized false goes to AuthenticationDestination.
        when {
            deepLink is SignInDeepLink ->
                if (routerViewModel.preferenceRepository.currentEnvironments.clientAccess == null) {
                    // With no client access there is nothing to confirm, so the link goes on to
                    // LoginActivity, which signs in with the token itself.
                    routerViewModel.pushDestination(AuthenticationDestination)
                } else {
                    routerViewModel.pushDialogEvent(SignInEvent(deepLink.signInToken))
                }
            deepLink !is DashboardDeepLink && deepLink !is DashboardPathDeepLink &&
                deepLink !is DashboardTargetDeepLink && deepLink !is DashboardQueryDeepLink ->
                routerViewModel.pushDestination(AuthenticationDestination)
            !routerViewModel.preferenceRepository.currentEnvironments.isClientAuthorized ->
                routerViewModel.pushDestination(AuthenticationDestination)
            else -> routerViewModel.pushDestination(OpenDashboardDestination(data))
        }
    }

    override fun onDestination(destination: Destination) {
        when (destination) {
            is AuthenticationDestination -> Intent(this, LoginActivity::class.java).apply {
                // The original data is forwarded so LoginActivity parses the same link.
                data = intent.data
                // NEW_TASK with CLEAR_TASK makes the target the only activity in a new task, so
                // this router does not stay beneath it.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }.run { startActivity(this) ; finish() }
            is OpenDashboardDestination -> Intent(this, DashboardActivity::class.java).apply {
                // The data is set only when the destination carries a uri.
                destination.uri?.let { data = it }
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }.run { startActivity(this) ; finish() }
        }
    }

    override fun onDialogEvent(dialogEvent: DialogEvent) {
        if (dialogEvent is SignInEvent) {
            P0_2(this).apply {
                u(R.string.login_sign_in_link_detected)
                p(R.string.login_sign_in_process)
                o(false)
                // Both choices go through the view model. The cancel choice falls back to the
                // plain login screen, and the process choice hands the token to
                // processSignInToken.
                r(getString(R.string.cancel)) { _, _ -> viewModel.pushDestination(AuthenticationDestination) }
                t(getString(R.string.process)) { _, _ -> viewModel.processSignInToken(dialogEvent.signInToken) }
            }.run { v() }
        }
    }
}
