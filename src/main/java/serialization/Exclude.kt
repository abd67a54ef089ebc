package serialization

/** Marks a field that the stored JSON leaves out (the store's Gson skips fields carrying it). */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Exclude
