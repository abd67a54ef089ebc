package environment

/**
 * The staging servers the switch-server dialog offers, those whose portal hosts the deep-link
 * rules name; each name becomes a host in IPreferenceRepository.setCurrentServer.
 */
object Environments {
    val NAMES: List<String> = listOf("alpha", "beta")
}
