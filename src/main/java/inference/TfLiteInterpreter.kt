/*
 * Builds the interpreter from a model buffer, applying only the settings supplied.
 */
package inference

import app.callbacks.InterpreterOptions
import settings.TfLiteInterpreterOptions
import java.nio.ByteBuffer

class TfLiteInterpreter(model: ByteBuffer?, options: TfLiteInterpreterOptions) {

    val interpreter: org.tensorflow.lite.a_2

    init {
        val interpreterOptions = InterpreterOptions(4)
        // A null setting keeps whatever InterpreterOptions(4) set; only non-null values override
        // it.
        options.useNnapi?.run {
            interpreterOptions.useNNAPI = this
        }
        options.numThreads?.run {
            interpreterOptions.numThreads = this
        }
        interpreter = org.tensorflow.lite.a_2(model, interpreterOptions)
    }
}
