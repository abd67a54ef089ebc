/*
 * Kodein type token that captures PracticeListUseCase through TypeReference's generic superclass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package practicelist

import org.kodein.type.TypeReference

internal class PracticeListUseCaseAltToken : TypeReference<PracticeListUseCase>()
