/*
 * Take-photo option; the shared takePhoto instance carries the take_photo string resource as its
 * label.
 */
package app.photo;

import com.calvavex.clients.AppResources;

public final class TakePhotoOption extends StringResourceOption {
    public static final TakePhotoOption takePhoto = new TakePhotoOption(AppResources.string.take_photo);

    public TakePhotoOption(int resId) {
        super(resId);
    }
}
