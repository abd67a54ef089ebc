package app.data.repository

/**
 * The outcome of fetching every signed-in client's environment: SuccessResult or ErrorResult.
 */
interface ResultState
