package navigation

/**
 * What a back button does.
 */
typealias BackAction = () -> Unit
