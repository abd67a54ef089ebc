package app.di2

import app.meeting2.LogsUploader
import org.kodein.type.r_2 as TypeReference

/**
 * LogsUploader survives type erasure through this class's superclass signature.
 */
class TypeToken21 : TypeReference<LogsUploader>()
