/*
 * Returns one of three values from an InAppBrowserActivity, picked by switchingField: the launch
 * intent's extras bundle for 0, the view model store for 1, and the default view model creation
 * extras for any other value.
 */
package app.inappbrowser

import com.calvavex.clients.module.inappbrowser.ui.InAppBrowserActivity

public final class InAppBrowserActivityLambda public constructor(
    private val activity: InAppBrowserActivity,
    private val switchingField: Int,
) : Function0<Any?> {
    public override operator fun invoke(): Any? {
        when (switchingField) {
            0 -> {
                val intent = activity.getIntent()
                // If the intent exists but has no extras, this throws straight away. If the intent
                // is null, extras becomes null and the check below throws the null-Intent error
                // instead.
                val extras = if (intent != null) {
                    intent.extras ?: throw IllegalStateException("Activity $activity has null extras in $intent")
                } else {
                    null
                }
                if (extras == null) {
                    throw IllegalStateException("Activity $activity has a null Intent")
                }
                return extras
            }
            1 -> return activity.viewModelStore
            else -> return activity.defaultViewModelCreationExtras
        }
    }
}
