/*
 * Describes a JSON object to kotlinx.serialization as a map of String to JsonElement. Element
 * index, annotation, child-descriptor and optionality lookups go to the descriptor of a matching
 * MapSerializer. The serial name, element names, element count and kind are fixed here.
 */
package app.injection3

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.json.JsonElement

@OptIn(ExperimentalSerializationApi::class)
internal object JsonObjectDescriptor : SerialDescriptor {
    private val delegate = MapSerializer(String.serializer(), JsonElement.serializer()).descriptor

    @ExperimentalSerializationApi
    override val serialName: String = "kotlinx.serialization.json.JsonObject"
    override fun getElementIndex(name: String): Int = delegate.getElementIndex(name)
    /**
     * Element names are the index as text, not looked up in the delegate; index 1 gives "1".
     */
    override fun getElementName(index: Int): String = index.toString()
    override fun getElementAnnotations(index: Int): List<Annotation> = delegate.getElementAnnotations(index)
    override fun getElementDescriptor(index: Int): SerialDescriptor = delegate.getElementDescriptor(index)
    override fun isElementOptional(index: Int): Boolean {
        return delegate.isElementOptional(index)
    }
    /**
     * Fixed at two, the key slot at index 0 and the value slot at index 1 of a MAP-kind
     * descriptor.
     */
    override val elementsCount: Int = 2
    override val annotations: List<Annotation> = emptyList()
    override val kind: SerialKind get() = StructureKind.MAP
    override val isInline: Boolean get() = false
    override val isNullable: Boolean get() = false
}
