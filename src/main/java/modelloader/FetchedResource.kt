/*
 * Describes a fetched model resource. It supplies a hand-written hash and string form over the
 * same six fields the data class compares in equals.
 */
package modelloader

data class FetchedResource(
    val modelFrameworkVersion: Int,
    val modelClass: String,
    val modelVersion: String,
    val modelHash: String?,
    val modelHashAlgorithm: String?,
    val assetFileName: String?
) {
    /**
     * Every field feeds the hash, so objects that are equal always hash alike.
     */
    override fun hashCode(): Int {
        var result = modelClass.hashCode()
        result = 31 * result + modelFrameworkVersion
        result = 31 * result + modelVersion.hashCode()
        // Null optional fields add 0 before the next multiply by 31.
        result = 31 * result + (modelHash?.hashCode() ?: 0)
        result = 31 * result + (modelHashAlgorithm?.hashCode() ?: 0)
        result = 31 * result + (assetFileName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "FetchedResource(modelClass=$modelClass, modelFrameworkVersion=$modelFrameworkVersion, " +
            "modelVersion=$modelVersion, modelHash=$modelHash, modelHashAlgorithm=$modelHashAlgorithm, " +
            "assetFileName=$assetFileName)"
}
