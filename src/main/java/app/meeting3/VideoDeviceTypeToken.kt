/*
 * Kodein type token for ConvertChatMessageToChimeChunkUseCase, used to bind or look it up in DI.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.meeting3

import com.calvavex.shared.usecase.ConvertChatMessageToChimeChunkUseCase
import org.kodein.type.TypeReference

class VideoDeviceTypeToken : TypeReference<ConvertChatMessageToChimeChunkUseCase>()
