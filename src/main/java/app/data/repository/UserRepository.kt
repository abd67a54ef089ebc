package app.data.repository

import app.messaging.store.RealmHolder
import app.ui.util.UiHelpers

/**
 * Declares nothing beyond userDao; everything else comes from extending UiHelpers.
 */
class UserRepository(
    val userDao: RealmHolder,
) : UiHelpers()
