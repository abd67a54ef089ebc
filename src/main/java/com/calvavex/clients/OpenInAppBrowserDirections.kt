/*
 * Lets code refer to OpenInAppBrowserActivity by the name OpenInAppBrowserDirections.
 */
package com.calvavex.clients

typealias OpenInAppBrowserDirections = OpenInAppBrowserActivity
