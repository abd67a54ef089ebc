package app.file

data class FileData(
    val path: String,
    val rawName: String,
    val ext: String,
    val mimeType: String?,
    val sizeInBytes: Long,
) {
    /**
     * Same as copy(rawName = rawName); every other field is kept unchanged.
     */
    fun withRawName(rawName: String) = FileData(
        path = path,
        rawName = rawName,
        ext = ext,
        mimeType = mimeType,
        sizeInBytes = sizeInBytes
    )

    /** The file's extension, under the name the upload reads. */
    val extension: String get() = ext
}
