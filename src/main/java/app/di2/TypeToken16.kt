package app.di2

import app.meeting2.StartMeetingUseCase
import org.kodein.type.r_2 as TypeReference

/**
 * StartMeetingUseCase survives type erasure through this class's superclass signature.
 */
class TypeToken16 : TypeReference<StartMeetingUseCase>()
