// A stand-in for reCAPTCHA Enterprise's action type (com.google.android.recaptcha:recaptcha),
// which no registry here serves.
package com.google.android.recaptcha

/**
 * The action a reCAPTCHA token would be asked for, by name.
 */
class RecaptchaAction(val action: String) {
    override fun toString(): String = action
}
