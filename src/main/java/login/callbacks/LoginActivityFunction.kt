package login.callbacks

/**
 * What the login screen runs when the device is shaken (`app.sensor.ShakeDetector`).
 */
fun interface LoginActivityFunction {
    fun invoke()
}
