/*
 * Pairs a class with the TypeAdapter queued for it by JsonSerializers.addEntry.
 */
package json;

public final class TypeEntry {
	public Class<?> type;
	public TypeAdapter adapter;
}
