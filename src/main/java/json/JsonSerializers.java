/*
 * Keeps shared TypeAdapter constants, a per-class adapter map and an ordered queue of type
 * entries, plus a static helper that writes one name and value pair into a StringBuilder.
 * serializersByClass and pendingEntries start null and must be assigned before registerAdapter or
 * addEntry is called.
 */
package json;

import text.filter.AuthenticatedAccount;
import text.filter.AuthenticatedAccountHolder;

import java.io.IOException;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

public final class JsonSerializers {
	
	public static final TypeAdapter ADAPTER_11 = new TypeAdapter(11);
	public static final TypeAdapter ADAPTER_12 = new TypeAdapter(12);
	public static final TypeAdapter ADAPTER_13 = new TypeAdapter(13);
	public static final TypeAdapter ADAPTER_14 = new TypeAdapter(14);
	public static final TypeAdapter ADAPTER_15 = new TypeAdapter(15);
	public static final TypeAdapter ADAPTER_16 = new TypeAdapter(16);
	public static final TypeAdapter ADAPTER_17 = new TypeAdapter(17);
	public static final TypeAdapter ADAPTER_1 = new TypeAdapter(1);
	public static final TypeAdapter ADAPTER_0 = new TypeAdapter(0);
	public static final TypeAdapter ADAPTER_18 = new TypeAdapter(18);

	public ConcurrentHashMap<Class<?>,TypeAdapter> serializersByClass;
	public LinkedList<TypeEntry> pendingEntries;

	/**
	 * Writes the name, a colon, then the value; the name is quoted and escaped only when
	 * settings.keyQuoting requires it, and a null name is written as the bare word null.
	 */
	public static void writeField(String name, Object value, StringBuilder into, AuthenticatedAccount settings) throws IOException {
		if(name == null) {
			into.append("null");
		} else {
			boolean requiresEscaping = settings.keyQuoting.mustQuote(name);
			if(!requiresEscaping) {
				into.append(name);
			} else {
				into.append('\"');
				
				AuthenticatedAccount defaultSettings = AuthenticatedAccountHolder.DEFAULT;
				
				settings.escaper.escape(name,into);
				
				into.append('\"');
			}
		}
		
		// Calling getClass makes a null settings fail here even when a null name meant settings
		// was not yet touched.
		settings.getClass();
		into.append(':');
		
		// Strings go through settings.writeString; every other value, null included, goes to
		// AuthenticatedAccountHolder.writeValue.
		if(value instanceof String) {
			settings.writeString((String) value,into);
		} else {
			AuthenticatedAccountHolder.writeValue(value,into,settings);
		}
	}

    public final void registerAdapter(TypeAdapter adapter,Class<?> ... types) {
		for(Class<?> type : types) {
			// A type listed twice, or registered again later, keeps the last adapter given.
			this.serializersByClass.put(type,adapter);
		}
	}
	
	public final void addEntry(Class<?> type,TypeAdapter adapter) {
		TypeEntry entry = new TypeEntry();
		entry.type = type;
		entry.adapter = adapter;
		// Entries are appended at the tail, so the list keeps the order of addEntry calls.
		pendingEntries.addLast(entry);
	}
	
}
