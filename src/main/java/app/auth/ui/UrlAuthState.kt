package app.auth.ui

/**
 * Url auth state, when page is loaded
 *
 * @property url - auth url
 */
internal class UrlAuthState(val url:String): AuthState
