package telehealth

data class ConnectivityTestClosePayload(val error: String?) {
    // The payload is always finished, so that flag adds a constant term.
    override fun hashCode(): Int {
        // true.hashCode() is 1231 on the JVM, so a null error gives 38161.
        return true.hashCode() * 31 + (error?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ConnectivityTestClosePayload(finished=true, error=$error)"
    }
}
