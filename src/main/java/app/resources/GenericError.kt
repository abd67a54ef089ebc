package app.resources

// Error states
data class GenericError(
    val errorMessage: String?
) : ResourceState
