/*
 * Wraps one Gson instance, exposed through the public gson property.
 */
package app.meeting2

import com.google.gson.Gson

class GsonProvider(val gson: Gson)
