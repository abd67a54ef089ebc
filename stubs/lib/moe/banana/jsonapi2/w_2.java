// A replacement for the jsonapi2 library (moe.banana.jsonapi2), which no registry here serves.
package moe.banana.jsonapi2;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import okio.BufferedSink;
import okio.BufferedSource;

/**
 * The Moshi adapter factory for JSON:API documents and resources. Attributes are mapped by
 * reflection over the resource class's fields, named as the field or its {@link Json} name.
 */
public class w_2 implements JsonAdapter.Factory {
    /**
     * JSON:API type to the class read for it; a type not in it is read as a plain {@link Resource}.
     */
    public Map<String, Class<?>> a = new HashMap<>();
    /**
     * Set by callers; names come from the fields here, so it is not read.
     */
    public Object b;

    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        if (!annotations.isEmpty()) {
            return null;
        }
        Class<?> raw = Types.getRawType(type);
        if (Document.class.isAssignableFrom(raw)) {
            // ArrayDocument<T> reads its data as T where the type map has no class for it
            Class<?> hint = type instanceof ParameterizedType
                    ? Types.getRawType(((ParameterizedType) type).getActualTypeArguments()[0]) : null;
            return new DocumentAdapter(this, moshi, raw, hint).nullSafe();
        }
        if (ResourceIdentifier.class.isAssignableFrom(raw) && !Modifier.isAbstract(raw.getModifiers())) {
            return new ObjectAdapter<>(raw, moshi).nullSafe();
        }
        return null;
    }

    private static String typeOf(Class<?> cls) {
        JsonApi jsonApi = cls.getAnnotation(JsonApi.class);
        return jsonApi == null ? null : jsonApi.type();
    }

    /**
     * Reads and writes documents: data (one object or an array), included and meta.
     */
    static final class DocumentAdapter extends JsonAdapter<Document> {
        private final w_2 factory;
        private final Moshi moshi;
        private final Class<?> raw;
        private final Class<?> hint;

        DocumentAdapter(w_2 factory, Moshi moshi, Class<?> raw, Class<?> hint) {
            this.factory = factory;
            this.moshi = moshi;
            this.raw = raw;
            this.hint = hint;
        }

        @Override
        public Document fromJson(JsonReader reader) throws IOException {
            Document document = new Document();
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "data":
                        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
                            reader.beginArray();
                            while (reader.hasNext()) {
                                document.data.add(readResource(reader, hint));
                            }
                            reader.endArray();
                        } else if (reader.peek() == JsonReader.Token.NULL) {
                            reader.nextNull();
                        } else {
                            document.single = true;
                            document.data.add(readResource(reader, hint));
                        }
                        break;
                    case "included":
                        reader.beginArray();
                        while (reader.hasNext()) {
                            ResourceIdentifier resource = readResource(reader, null);
                            if (resource instanceof Resource) {
                                document.included.add((Resource) resource);
                            }
                        }
                        reader.endArray();
                        break;
                    case "meta":
                        try (BufferedSource source = reader.nextSource()) {
                            document.meta = new l_2(source.readByteString());
                        }
                        break;
                    // Top-level members other than data, included and meta, such as errors and
                    // links, are skipped and lost in this stub. jsonapi2's documents also keep
                    // their errors and links.
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            for (ResourceIdentifier resource : document.data) {
                if (resource instanceof Resource) {
                    ((Resource) resource).setDocument(document);
                }
            }
            for (Resource resource : document.included) {
                resource.setDocument(document);
            }
            return raw == ArrayDocument.class ? document.asArrayDocument() : document;
        }

        /**
         * Reads one resource as the class of its type: the hint where the type is the hint's own or
         * unknown, else the type map's class, else a plain resource.
         */
        private ResourceIdentifier readResource(JsonReader reader, Class<?> cls) throws IOException {
            String type = null;
            try (JsonReader peek = reader.peekJson()) {
                peek.beginObject();
                while (peek.hasNext()) {
                    if (peek.nextName().equals("type")) {
                        type = peek.nextString();
                        break;
                    }
                    peek.skipValue();
                }
            }
            if (cls == null || Modifier.isAbstract(cls.getModifiers())
                    || (type != null && !type.equals(typeOf(cls)) && factory.a.containsKey(type))) {
                cls = factory.a.getOrDefault(type, Resource.class);
            }
            return (ResourceIdentifier) moshi.adapter(cls).fromJson(reader);
        }

        @Override
        public void toJson(JsonWriter writer, Document document) throws IOException {
            writer.beginObject();
            writer.name("data");
            if (document.single) {
                if (document.data.isEmpty()) {
                    writer.nullValue();
                } else {
                    writeResource(writer, document.data.get(0));
                }
            } else {
                writer.beginArray();
                for (ResourceIdentifier resource : document.data) {
                    writeResource(writer, resource);
                }
                writer.endArray();
            }
            if (!document.included.isEmpty()) {
                writer.name("included");
                writer.beginArray();
                for (Resource resource : document.included) {
                    writeResource(writer, resource);
                }
                writer.endArray();
            }
            if (document.meta != null) {
                writer.name("meta");
                try (BufferedSink sink = writer.valueSink()) {
                    sink.write(document.meta.json);
                }
            }
            writer.endObject();
        }

        @SuppressWarnings("unchecked")
        private void writeResource(JsonWriter writer, ResourceIdentifier resource) throws IOException {
            ((JsonAdapter<ResourceIdentifier>) moshi.adapter(resource.getClass())).toJson(writer, resource);
        }
    }

    /**
     * Reads and writes one object by its fields: a resource as type, id, attributes and
     * relationships, any other (Kotlin) class as a plain JSON object, such as an attribute's value.
     */
    static final class ObjectAdapter<T> extends JsonAdapter<T> {
        private final Class<T> cls;
        private final Moshi moshi;
        private final boolean resource;
        private final Map<String, Field> fields = new LinkedHashMap<>();
        private final Map<Field, JsonAdapter<Object>> adapters = new HashMap<>();

        @SuppressWarnings("unchecked")
        ObjectAdapter(Class<?> cls, Moshi moshi) {
            this.cls = (Class<T>) cls;
            this.moshi = moshi;
            this.resource = ResourceIdentifier.class.isAssignableFrom(cls);
            for (Class<?> c = cls; c != null && c != Resource.class && c != ResourceIdentifier.class && c != Object.class;
                    c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    Json json = field.getAnnotation(Json.class);
                    fields.putIfAbsent(json != null ? json.name() : field.getName(), field);
                }
            }
        }

        @Override
        public T fromJson(JsonReader reader) throws IOException {
            T instance = newInstance();
            if (!resource) {
                readFields(reader, instance, false);
                return instance;
            }
            ResourceIdentifier identifier = (ResourceIdentifier) instance;
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                } else if (name.equals("type")) {
                    identifier.setType(reader.nextString());
                } else if (name.equals("id")) {
                    identifier.setId(reader.nextString());
                } else if (name.equals("attributes")) {
                    readFields(reader, instance, false);
                } else if (name.equals("relationships")) {
                    readFields(reader, instance, true);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            return instance;
        }

        private void readFields(JsonReader reader, T instance, boolean relationships) throws IOException {
            reader.beginObject();
            while (reader.hasNext()) {
                Field field = fields.get(reader.nextName());
                if (field == null || isRelationship(field) != relationships || reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                    continue;
                }
                Object value = relationships ? readRelationship(reader, field) : adapter(field).fromJson(reader);
                try {
                    field.set(instance, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            reader.endObject();
        }

        /**
         * A relationship object's data: one identifier for a {@link HasOne}, a list for a
         * {@link HasMany}.
         */
        private Object readRelationship(JsonReader reader, Field field) throws IOException {
            HasOne<?> one = field.getType() == HasOne.class ? new HasOne<>() : null;
            HasMany<?> many = one == null ? new HasMany<>() : null;
            reader.beginObject();
            while (reader.hasNext()) {
                if (!reader.nextName().equals("data") || reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                } else if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ResourceIdentifier identifier = readIdentifier(reader);
                        if (many != null) {
                            many.c.add(identifier);
                        }
                    }
                    reader.endArray();
                } else {
                    ResourceIdentifier identifier = readIdentifier(reader);
                    if (one != null) {
                        one.linkage = identifier;
                    } else {
                        many.c.add(identifier);
                    }
                }
            }
            reader.endObject();
            return one != null ? one : many;
        }

        private static ResourceIdentifier readIdentifier(JsonReader reader) throws IOException {
            ResourceIdentifier identifier = new ResourceIdentifier();
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (name.equals("type")) {
                    identifier.setType(reader.nextString());
                } else if (name.equals("id")) {
                    identifier.setId(reader.nextString());
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            return identifier;
        }

        @Override
        public void toJson(JsonWriter writer, T value) throws IOException {
            if (!resource) {
                writeFields(writer, value, false);
                return;
            }
            ResourceIdentifier identifier = (ResourceIdentifier) value;
            String type = typeOf(cls);
            writer.beginObject();
            writer.name("type").value(type != null ? type : identifier.getType());
            if (identifier.getId() != null) {
                writer.name("id").value(identifier.getId());
            }
            if (value instanceof Resource) {
                writer.name("attributes");
                writeFields(writer, value, false);
                if (fields.values().stream().anyMatch(field -> isRelationship(field) && get(field, value) != null)) {
                    writer.name("relationships");
                    writeFields(writer, value, true);
                }
            }
            writer.endObject();
        }

        /**
         * The fields that are set, as one JSON object; null ones are left out.
         */
        private void writeFields(JsonWriter writer, T value, boolean relationships) throws IOException {
            writer.beginObject();
            for (Map.Entry<String, Field> entry : fields.entrySet()) {
                Field field = entry.getValue();
                Object fieldValue = get(field, value);
                if (fieldValue == null || isRelationship(field) != relationships) {
                    continue;
                }
                writer.name(entry.getKey());
                if (relationships) {
                    writeRelationship(writer, fieldValue);
                } else {
                    adapter(field).toJson(writer, fieldValue);
                }
            }
            writer.endObject();
        }

        private static void writeRelationship(JsonWriter writer, Object relationship) throws IOException {
            writer.beginObject();
            writer.name("data");
            if (relationship instanceof HasOne) {
                writeIdentifier(writer, ((HasOne<?>) relationship).linkage);
            } else {
                writer.beginArray();
                for (ResourceIdentifier identifier : ((HasMany<?>) relationship).c) {
                    writeIdentifier(writer, identifier);
                }
                writer.endArray();
            }
            writer.endObject();
        }

        private static void writeIdentifier(JsonWriter writer, ResourceIdentifier identifier) throws IOException {
            if (identifier == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            writer.name("type").value(identifier.getType());
            writer.name("id").value(identifier.getId());
            writer.endObject();
        }

        private static boolean isRelationship(Field field) {
            return field.getType() == HasOne.class || field.getType() == HasMany.class;
        }

        private static Object get(Field field, Object instance) {
            try {
                return field.get(instance);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * Moshi's adapter for the field's type, but this one for a Kotlin class (such as a nested
         * attribute object), which Moshi can't read without kotlin-reflect.
         */
        @SuppressWarnings("unchecked")
        private JsonAdapter<Object> adapter(Field field) {
            return adapters.computeIfAbsent(field, f -> {
                Class<?> type = f.getType();
                boolean kotlinClass = type.isAnnotationPresent(kotlin.Metadata.class) && !type.isEnum()
                        && !type.isInterface() && !type.getName().startsWith("kotlin.");
                return kotlinClass ? (JsonAdapter<Object>) new ObjectAdapter<>(type, moshi).nullSafe()
                        : moshi.adapter(f.getGenericType());
            });
        }

        private T newInstance() {
            try {
                java.lang.reflect.Constructor<T> constructor = cls.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(cls.getName() + " needs a constructor without arguments to be read", e);
            }
        }
    }
}
