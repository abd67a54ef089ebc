package app.di2

import chat.ChatViewModel
import org.kodein.type.r_2 as TypeReference

/**
 * ChatViewModel survives type erasure through this class's superclass signature.
 */
class TypeToken75 : TypeReference<ChatViewModel>()
