package app.kodein.bindings

import app.resources.StringProvider
import org.kodein.type.TypeReference

/**
 * Runtime-preserved type token whose generic argument is StringProvider.
 */
class MeetingSessionTypeToken : TypeReference<StringProvider>()
