package app.documents.progress

import app.documents4.ProgressState

/**
 * The document's request ended without success: the progress goes away.
 */
object HideProgress : ProgressState
