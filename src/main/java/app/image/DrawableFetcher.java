/*
 * Turns in-memory image data into a fetch result, with kind choosing how data is read. Kind 0
 * wraps a Bitmap in a BitmapDrawable. Kind 1 copies a ByteBuffer into a DataBuffer and returns it
 * as a source to decode. Any other kind takes a Drawable and rasterizes vector drawables using the
 * request's config, size and scale. Every branch reports DataSource.MEMORY and returns at once
 * without using the continuation.
 */
package app.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import java.nio.ByteBuffer;

import bitmap.BitmapConfigs;
import coroutines.ContinuationRef;
import decode.DecoderFactory;
import io.DataBuffer;
import request.ImageRequest;
import app.messaging4.DataSource;
import app.messaging4.ManagedSource;
import util.BitmapUtils;
import vector.CompatVectorDrawable;

public final class DrawableFetcher implements Fetcher {

    /**
     * kind must match the runtime type of data, or the cast in the chosen branch throws
     * ClassCastException.
     */
    public final int kind;
    public final Object data;
    public final ImageRequest request;

    public DrawableFetcher(Object data, ImageRequest request, int kind) {
        this.kind = kind;
        this.data = data;
        this.request = request;
    }

    @Override
    public final Object fetch(ContinuationRef continuation) {
        ImageRequest imageRequest = this.request;

        switch (this.kind) {
            case 0: {
                Bitmap bitmap = (Bitmap) data;
                Resources resources = imageRequest.context.getResources();

                // A plain bitmap is passed with the flag false; only the default branch can pass
                // true.
                DrawableResult result = new DrawableResult(new BitmapDrawable(resources, bitmap), false, DataSource.MEMORY);
                return result;
            }

            case 1: {
                ByteBuffer byteBuffer = (ByteBuffer) data;
                DataBuffer source;

                try {
                    source = new DataBuffer();
                    source.write(byteBuffer);
                } finally {
                    // The position is reset to 0 in finally whether write succeeds or throws, so
                    // the caller's buffer is left at its start.
                    byteBuffer.position(0);
                }

                Context context = imageRequest.context;
                DecoderFactory decoderFactory = new DecoderFactory(context, 2);
                ManagedSource managedSource = new ManagedSource(source, decoderFactory, null);
                return new SourceResult(managedSource, null, DataSource.MEMORY);
            }

            default: {
                Drawable drawable = (Drawable) data;
                Bitmap.Config[] configArr = BitmapConfigs.configs;

                boolean isVector = false;
                // Both the platform VectorDrawable and CompatVectorDrawable count as vectors; any
                // other drawable, such as a BitmapDrawable, is returned as it is.
                if (drawable instanceof VectorDrawable || drawable instanceof CompatVectorDrawable) {
                    isVector = true;
                }

                // Vector drawables are rasterized to a bitmap of the requested size
                if (isVector) {
                    Bitmap bitmap2 = BitmapUtils.toBitmap(drawable, imageRequest.config, imageRequest.size, imageRequest.scale, imageRequest.allowInexactSize);
                    Resources resources2 = imageRequest.context.getResources();
                    drawable = new BitmapDrawable(resources2, bitmap2);
                }

                DataSource dataSource = DataSource.MEMORY;

                // isVector tells the result whether the drawable was rasterized here.
                DrawableResult result = new DrawableResult(drawable, isVector, dataSource);
                return result;
            }
        }
    }
}
