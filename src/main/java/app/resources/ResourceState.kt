package app.resources

/**
 * What a failed telehealth request came to: a state the screens tell apart (an expired link, a
 * server error, ...).
 */
interface ResourceState
