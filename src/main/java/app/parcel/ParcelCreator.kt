/*
 * Rebuilds a family of parcelable objects from a Parcel and allocates typed arrays for them, with
 * one creator class serving every type. Each instance is fixed to one type by its kind number, and
 * both createFromParcel and newArray switch on that same number, so the two mappings must name the
 * same type for each kind. Reading is strictly sequential: each branch consumes values in the
 * exact order the matching writer produced them. Nested types are read by calling their own
 * CREATOR inline.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable

/** Shared creator; [kind] selects which parcelable type is read or allocated. */
class ParcelCreator(
    val kind: Int,
) : Parcelable.Creator<Any> {
    /**
     * Builds the object by pulling values from the parcel's current position in argument order.
     * There are no field names or lengths, so reading one value too many or too few shifts every
     * later field. Kinds 0 through 28 each pick a type; any other value, negative ones included,
     * falls to the final branch and reads a Flag.
     */
    override fun createFromParcel(parcel: Parcel): Any =
        when (kind) {
            // A leading int acts as a presence flag for the nullable TagList. A 0 means null and
            // nothing more is read for it; any other value means its fields follow inline.
            // readParcelable, by contrast, expects the class name that writeParcelable puts before
            // the object, and the !! throws NullPointerException if null was written.
            0 ->
                ItemWithTags(
                    if (parcel.readInt() == 0) null else TagList.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readParcelable(
                        ItemWithTags::class.java.classLoader
                    )!!,
                )
            // createStringArrayList reads a length and then that many strings, and gives null when
            // a negative length marks a null list.
            1 -> TagList(parcel.createStringArrayList())
            2 ->
                NamedEntry(
                    parcel.readString(),
                    EntryData.CREATOR.createFromParcel(parcel),
                )
            3 -> StringPair(parcel.readString(), parcel.readString())
            4 -> KeyValue(parcel.readString(), parcel.readString())
            5 -> TitledValue(parcel.readString(), parcel.readString())
            // Presence flags are tested both as == 0 giving null and as != 0 giving the object.
            // The two forms mean the same thing, so either may be kept when editing.
            6 ->
                RichItem(
                    parcel.readParcelable(
                        RichItem::class.java.classLoader
                    )!!,
                    if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) Stamp.CREATOR.createFromParcel(parcel) else null,
                )
            // A nullable Int uses the same flag scheme. For example, ints 1 then 42 give 42, while
            // a single 0 gives null and the next read is the following string.
            7 ->
                TimedEntry(
                    parcel.readString(),
                    Owner.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                )
            // Unlike the other readParcelable calls, this one has no !!, so a null stored by the
            // writer comes through as null.
            8 ->
                ParcelRef(
                    parcel.readParcelable(
                        ParcelRef::class.java.classLoader
                    )
                )
            9 ->
                FlagPair(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                )
            // Enum fields travel as their name strings. valueOf throws IllegalArgumentException
            // for a name not in the enum, and the !! throws if the string was null. Optional enums
            // and optional Longs add a presence int before the value.
            10 ->
                FullRecord(
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readLong(),
                    if (parcel.readInt() == 0) null else CancellationReason.valueOf(
                        parcel.readString()!!
                    ),
                    CaptureMethod.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    ConfirmationMethod.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else PaymentMethod.CREATOR.createFromParcel(
                        parcel
                    ),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Level2.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else Mode.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else Contact2.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) Profile2.CREATOR.createFromParcel(parcel) else null,
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.readParcelable(
                        FullRecord::class.java.classLoader
                    )!!,
                    parcel.readString(),
                )
            11 ->
                Contact2(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else PaymentMethod.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else ErrorType.valueOf(parcel.readString()!!),
                )
            12 ->
                Profile2(
                    Address.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            13 -> Tag(parcel.readString(), parcel.readString(), parcel.readString())
            14 -> Label(parcel.readString(), parcel.readString(), parcel.readString())
            15 ->
                Note(
                    if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            16 -> Link(parcel.readString(), parcel.readString(), parcel.readString())
            17 ->
                Thread(
                    Kind.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else Link.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Badge.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable(
                        Thread::class.java.classLoader
                    )!!,
                    if (parcel.readInt() != 0) Selection.CREATOR.createFromParcel(parcel) else null,
                )
            18 -> {
                // The element count comes before the elements. A negative count makes the
                // LinkedHashSet constructor throw IllegalArgumentException.
                val count = parcel.readInt()
                val set = LinkedHashSet<String?>(count)
                for (i in 0 until count) {
                    // All count strings are consumed even when some repeat, so the set may end up
                    // smaller than count. For example, count 3 with "a", "b", "a" yields {a, b} in
                    // first-seen order, and the Boolean and string after it still line up.
                    set.add(parcel.readString())
                }
                Selection(
                    set,
                    parcel.readInt() != 0,
                    parcel.readString(),
                )
            }
            // Booleans are stored as ints, and any nonzero value reads as true.
            19 -> Badge(parcel.readInt() != 0)
            20 -> Toggle(parcel.readInt() != 0)
            // Every optional nested object here has its own presence int. A writer that leaves out
            // one flag misaligns all the fields that follow.
            21 ->
                PaymentMethod(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Owner.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Note.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Thread.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Toggle.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Reference.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Hint.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Signature.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Tag.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Label.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Marker.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Payload.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Token.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) Snapshot.CREATOR.createFromParcel(parcel) else null,
                )
            22 -> Reference(parcel.readString(), parcel.readString())
            23 -> Hint(parcel.readString(), parcel.readString())
            24 -> Token(parcel.readString())
            25 ->
                Signature(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            26 -> Marker(parcel.readString())
            // Here Owner is restored by name through valueOf, whereas kinds 7 and 21 read it
            // through Owner.CREATOR.
            27 -> Owner.valueOf(parcel.readString()!!)
            // Flag and Header2 are read inline without a presence int, so they are required
            // values; only Footer is optional.
            28 ->
                Snapshot(
                    Flag.CREATOR.createFromParcel(parcel),
                    Header2.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Footer.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                )
            else -> Flag.valueOf(parcel.readString()!!)
        }

    /**
     * Returns a null-filled array typed to the same class that createFromParcel builds for this
     * kind; Parcel uses it when unpacking typed arrays. Size 0 gives an empty array, and a
     * negative size throws NegativeArraySizeException.
     */
    override fun newArray(size: Int): Array<out Any?> =
        when (kind) {
            0 -> arrayOfNulls<ItemWithTags>(size)
            1 -> arrayOfNulls<TagList>(size)
            2 -> arrayOfNulls<NamedEntry>(size)
            3 -> arrayOfNulls<StringPair>(size)
            4 -> arrayOfNulls<KeyValue>(size)
            5 -> arrayOfNulls<TitledValue>(size)
            6 -> arrayOfNulls<RichItem>(size)
            7 -> arrayOfNulls<TimedEntry>(size)
            8 -> arrayOfNulls<ParcelRef>(size)
            9 -> arrayOfNulls<FlagPair>(size)
            10 -> arrayOfNulls<FullRecord>(size)
            11 -> arrayOfNulls<Contact2>(size)
            12 -> arrayOfNulls<Profile2>(size)
            13 -> arrayOfNulls<Tag>(size)
            14 -> arrayOfNulls<Label>(size)
            15 -> arrayOfNulls<Note>(size)
            16 -> arrayOfNulls<Link>(size)
            17 -> arrayOfNulls<Thread>(size)
            18 -> arrayOfNulls<Selection>(size)
            19 -> arrayOfNulls<Badge>(size)
            20 -> arrayOfNulls<Toggle>(size)
            21 -> arrayOfNulls<PaymentMethod>(size)
            22 -> arrayOfNulls<Reference>(size)
            23 -> arrayOfNulls<Hint>(size)
            24 -> arrayOfNulls<Token>(size)
            25 -> arrayOfNulls<Signature>(size)
            26 -> arrayOfNulls<Marker>(size)
            27 -> arrayOfNulls<Owner>(size)
            28 -> arrayOfNulls<Snapshot>(size)
            else -> arrayOfNulls<Flag>(size)
        }
}
