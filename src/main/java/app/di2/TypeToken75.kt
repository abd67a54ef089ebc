/*
 * Kodein type token whose TypeReference supertype fixes ChatViewModel as the captured type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import chat.ChatViewModel
import org.kodein.type.TypeReference

class TypeToken75 : TypeReference<ChatViewModel>()
