package app.di2

import app.meeting2.RemoteDataRepository
import org.kodein.type.r_2 as TypeReference

/**
 * RemoteDataRepository survives type erasure through this class's superclass signature.
 */
class TypeToken12 : TypeReference<RemoteDataRepository>()
