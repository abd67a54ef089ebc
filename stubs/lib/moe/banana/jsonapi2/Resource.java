// A replacement for the jsonapi2 library (moe.banana.jsonapi2), which no registry here serves.
package moe.banana.jsonapi2;

/**
 * A JSON:API resource. A subclass's fields are its attributes, and its {@link HasOne} and
 * {@link HasMany} fields its relationships; the type comes from its {@link JsonApi} annotation.
 */
public class Resource extends ResourceIdentifier {
    private transient Document document;

    public Resource() {
        JsonApi jsonApi = getClass().getAnnotation(JsonApi.class);
        if (jsonApi != null) {
            setType(jsonApi.type());
        }
    }

    /**
     * The document this resource was read from, where its relationships are looked up; null for a
     * resource built in code.
     */
    public Document getDocument() {
        return document;
    }

    public void setDocument(Document document) {
        this.document = document;
    }
}
