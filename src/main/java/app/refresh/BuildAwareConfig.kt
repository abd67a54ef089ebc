/*
 * Config provider that resolves one build key itself and hands every other key to the base
 * provider.
 */
package app.refresh

import analytics.core.BuildConfigKey
import app.events.BaseConfigProvider
import canvas.CanvasState
import cj.w_2
import config.ConfigContext
import logging.LogSink

/**
 * Special config provider that handles build-specific keys.
 */
class BuildAwareConfig(
    context: ConfigContext,
    canvasState: CanvasState,
    logSink: LogSink,
    prefix: String,
    coroutineContextHolder: w_2
) : BaseConfigProvider(context, canvasState, logSink, prefix, coroutineContextHolder) {

    override fun resolveValue(key: BuildConfigKey): String? =
        when (key) {
            // The raw value is parsed as an integer. A result of -1 gives null, and any other
            // result is returned as its decimal string.
            BuildConfigKey.LegacyAppBuild -> IntParsing.parseOrDefault(-1, key.rawValue()).takeIf { it != -1 }?.toString()
            else -> super.resolveValue(key)
        }
}
