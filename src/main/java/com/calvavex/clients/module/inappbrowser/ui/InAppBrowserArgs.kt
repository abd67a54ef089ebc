package com.calvavex.clients.module.inappbrowser.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The page the in-app browser opens and the title it shows.
 */
@Parcelize
data class InAppBrowserArgs(val url: String, val title: String) : Parcelable
