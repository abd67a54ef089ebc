/*
 * Uploads a local file to the token API's uploadDocument as a multipart form part named file and
 * returns the raw body.
 */
package app.auth2

import app.file.FileData
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

class UploadFormAttachment(val attachment: FileData, val repository: ApiManager) : suspend () -> ResponseBody {

    override suspend operator fun invoke(): ResponseBody {
        val file = File(attachment.path)
        // A null or unparsable mimeType gives a body with no media type. The file is read only
        // when the request is written, so a missing file fails at send time.
        val body = file.asRequestBody(attachment.mimeType?.toMediaTypeOrNull())
        // The filename sent is rawName, a dot and ext, so report and pdf give report.pdf.
        val file1 = "${attachment.rawName}.${attachment.ext}"
        val part = MultipartBody.Part.createFormData("file", file1, body)

        return repository.tokenApi.uploadDocument(part)
    }
}
