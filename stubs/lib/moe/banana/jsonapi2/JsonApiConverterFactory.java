// A replacement for the jsonapi2 library (moe.banana.jsonapi2), which no registry here serves.
package moe.banana.jsonapi2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converters for JSON:API bodies, through a Moshi that holds {@link w_2}: a document as it
 * is, a resource as the data of a one-object document, a list of resources as an array document.
 * Other types are left to the next factory.
 */
public final class JsonApiConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.get("application/vnd.api+json");

    private final Moshi moshi;

    public JsonApiConverterFactory(Moshi moshi) {
        this.moshi = moshi;
    }

    public static JsonApiConverterFactory create(Moshi moshi) {
        return new JsonApiConverterFactory(moshi);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Class<?> raw = Types.getRawType(type);
        if (Document.class.isAssignableFrom(raw)) {
            JsonAdapter<?> adapter = moshi.adapter(type);
            return body -> read(adapter, body);
        }
        Class<?> resource = resourceClass(type);
        if (resource == null) {
            return null;
        }
        JsonAdapter<?> adapter = moshi.adapter(Types.newParameterizedType(ArrayDocument.class, resource));
        if (raw == List.class) {
            return body -> read(adapter, body);
        }
        return body -> {
            ArrayDocument<?> document = (ArrayDocument<?>) read(adapter, body);
            return document == null || document.isEmpty() ? null : document.get(0);
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        if (!Document.class.isAssignableFrom(Types.getRawType(type)) && resourceClass(type) == null) {
            return null;
        }
        JsonAdapter<Document> adapter = moshi.adapter(Document.class);
        return value -> {
            Document document;
            if (value instanceof Document) {
                document = (Document) value;
            } else {
                document = new Document();
                document.single = !(value instanceof List);
                if (document.single) {
                    document.data.add((ResourceIdentifier) value);
                } else {
                    document.data.addAll((List<ResourceIdentifier>) value);
                }
            }
            Buffer buffer = new Buffer();
            adapter.toJson(buffer, document);
            return RequestBody.create(buffer.readByteString(), MEDIA_TYPE);
        };
    }

    /**
     * The resource class of a resource type or of a list of them; null for any other type.
     */
    private static Class<?> resourceClass(Type type) {
        Class<?> raw = Types.getRawType(type);
        if (raw == List.class && type instanceof ParameterizedType) {
            raw = Types.getRawType(Types.collectionElementType(type, List.class));
        }
        return ResourceIdentifier.class.isAssignableFrom(raw) ? raw : null;
    }

    private static Object read(JsonAdapter<?> adapter, ResponseBody body) throws java.io.IOException {
        try (body) {
            return adapter.fromJson(body.source());
        }
    }
}
