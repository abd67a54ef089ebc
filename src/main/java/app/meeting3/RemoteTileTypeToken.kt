/*
 * Kodein type token for AnalyticsManager, for binding or lookup in DI.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.meeting3

import com.calvavex.shared.analytic.AnalyticsManager
import org.kodein.type.TypeReference

class RemoteTileTypeToken : TypeReference<AnalyticsManager>()
