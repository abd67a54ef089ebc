package app.document.viewer

/**
 * Plain state holder; equality covers title, path and the loaded flag together.
 */
data class DocumentPdfViewerScreenData(val title: String, val pdfFilePath: String, val pdfFileLoaded: Boolean)
