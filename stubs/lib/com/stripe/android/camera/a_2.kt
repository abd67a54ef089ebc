// A stand-in for the screen base of Stripe's camera module (com.stripe:camera-core), which no
// registry here serves: no camera is opened.
package com.stripe.android.camera

import androidx.appcompat.app.AppCompatActivity

/**
 * The activity the card-scan screens build on, under the name the callers use (they use it as a
 * Context only).
 */
abstract class a_2 : AppCompatActivity()
