/*
 * Kodein type token whose TypeReference supertype fixes ChatProvider as the captured type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.telehealth.waitingroom.ChatProvider
import org.kodein.type.TypeReference

class TypeToken08 : TypeReference<ChatProvider>()
