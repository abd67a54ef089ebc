/*
 * Upload-file option; the shared uploadFile instance uses the upload_file_from string resource as
 * its label.
 */
package app.photo;

import com.calvavex.clients.AppResources;

public final class UploadFileOption extends StringResourceOption {
    public static final UploadFileOption uploadFile = new UploadFileOption(AppResources.string.upload_file_from);

    public UploadFileOption(int resId) {
        super(resId);
    }
}
