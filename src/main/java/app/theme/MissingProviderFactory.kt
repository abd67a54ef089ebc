package app.theme

/**
 * Lambda that throws because no theme value was provided; [kind] selects
 * which value is reported as missing.
 */
class MissingProviderFactory(private val kind: Int) : () -> Nothing {

    override fun invoke(): Nothing {
        // Only kind 0 reports missing colors. Any other value reports missing typography.
        when (kind) {
            0 -> error("No DordeVikColors provided")
            else -> error("no DordeVikTypography provided")
        }
    }

    /**
     * Shared instances for use where a default factory is required.
     */
    companion object {
        val MISSING_COLORS: () -> Nothing = MissingProviderFactory(0)
        val MISSING_TYPOGRAPHY: () -> Nothing = MissingProviderFactory(1)
    }
}
