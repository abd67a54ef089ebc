/*
 * Maps enum constants to strings and back for kotlinx.serialization. At construction it reads each
 * constant's SerializedValue annotation by reflection, or falls back to its name, and builds
 * lookup maps both ways. Unknown strings decode to defaultValue.
 */
package enumserializer

import annotations.SerializedValue
import descriptors.primitiveSerialDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes enum constants by the value of their [SerializedValue] annotation, or by their name
 * when it is missing; unknown names decode to [defaultValue].
 */
abstract class EnumNameSerializer<T : Enum<T>>(values: Array<T>, val defaultValue: T) : KSerializer<T> {
    /**
     * An empty values array makes first() throw during construction.
     */
    override val descriptor: SerialDescriptor =
        primitiveSerialDescriptor(values.first()::class.qualifiedName!!)

    /**
     * If two constants map to the same string, the later one wins when decoding.
     */
    private val valueByName: Map<String, T> =
        values.associateBy { it.javaClass.getField(it.name).getAnnotation(SerializedValue::class.java)?.value ?: it.name }

    private val nameByValue: Map<T, String> =
        values.associateWith {
            it.javaClass
                .getField(it.name)
                .getAnnotation(SerializedValue::class.java)
                ?.value ?: it.name
        }

    override fun deserialize(decoder: Decoder) = valueByName[decoder.decodeString()] ?: defaultValue

    /**
     * getValue cannot miss here, since every constant passed to the constructor has an entry.
     */
    override fun serialize(encoder: Encoder, value: T) = encoder.encodeString(nameByValue.getValue(value))
}
