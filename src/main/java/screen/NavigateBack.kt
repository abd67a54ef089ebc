package screen

/**
 * Leave the screen for the one before it, under the name the PDF viewer uses.
 */
typealias NavigateBack = messages.NavigateUp
