/*
 * Abstract Parcelable base type whose kotlinx serialization goes through TypedContentSerializer.
 * Its Companion returns that same serializer.
 */
package dordevik;

import android.os.Parcelable;

import app.serialization.content.TypedContentSerializer;

import kotlinx.serialization.Serializable;

@Serializable(with = TypedContentSerializer.class)
public abstract class Manifest implements Parcelable {

    public static final ManifestCompanion Companion = new ManifestCompanion();
}
