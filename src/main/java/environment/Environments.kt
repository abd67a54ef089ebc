package environment

/**
 * The staging servers the switch-server dialog offers; each name becomes a host in
 * IPreferenceRepository.setCurrentServer.
 */
object Environments {
    val NAMES: List<String> = listOf("alpha", "beta", "gamma", "delta")
}
