/*
 * Loads a model resource's asset off the main thread and reports success or failure to
 * ResourceLogger. A null asset name, or any failure, ends in the same fallback, which logs false
 * and returns null. Only a successful read logs true.
 */
package modelloader

import android.content.Context
import android.util.Log
import tracking.ResourceLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.nio.ByteBuffer

class ModelResourceLoader(private val context: Context) {

    suspend fun loadResource(resource: FetchedResource): ByteBuffer? =
        resource.assetFileName?.let { assetFileName ->
            runCatching {
                withContext(Dispatchers.IO) { ReadAssetContinuation(context, assetFileName).read() }
                    .also {
                        ResourceLogger.log(
                            resource.modelFrameworkVersion,
                            resource.modelClass,
                            resource.modelVersion,
                            true
                        )
                    }
            }.getOrElse { exception ->
                if (exception is CancellationException) throw exception
                // Cancellation is rethrown above so coroutine cancellation still propagates.
                // Errors here include a throw from the success log call, since it runs inside
                // runCatching.
                Log.e(TAG, "Failed to load resource", exception)
                null
            }
        }
            ?: run {
                // Reached both when assetFileName is null and when loading failed, because either
                // way the let yields null.
                ResourceLogger.log(
                    resource.modelFrameworkVersion,
                    resource.modelClass,
                    resource.modelVersion,
                    false
                )
                null
            }

    companion object {
        private val TAG = ModelLoader::class.java.simpleName
    }

}
