package practicelist

import org.kodein.type.TypeReference
import auth.records.AuthRecordGrouper

/**
 * Subclassing TypeReference keeps the AuthRecordGrouper type argument available at runtime.
 */
internal class SelectProfileListFactoryAltToken : TypeReference<AuthRecordGrouper>()
