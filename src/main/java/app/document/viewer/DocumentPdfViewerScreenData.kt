package app.document.viewer

/**
 * Plain state holder; equality covers title, path and the loaded flag together.
 */
data class DocumentPdfViewerScreenData(val title: String, val pdfFilePath: String, val pdfFileLoaded: Boolean) {
    /** Whether the PDF is downloaded and can be shown. */
    val isPdfFileLoaded: Boolean get() = pdfFileLoaded
}
