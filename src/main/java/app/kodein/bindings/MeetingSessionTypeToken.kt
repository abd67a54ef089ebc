package app.kodein.bindings

import app.resources.StringProvider
import org.kodein.type.r_2 as TypeReference

/**
 * Runtime-preserved type token whose generic argument is StringProvider.
 */
class MeetingSessionTypeToken : TypeReference<StringProvider>()
