package formsbrowser

/**
 * What the forms browser shows besides its page: whether the page is still loading.
 */
data class FormsBrowserScreenData(val isLoading: Boolean)
