package com.calvavex.shared.ui

import com.calvavex.shared.repo.TelehealthRepository

/**
 * The prompt to rate the app, shown after enough calls: the call screen keeps its counts (the
 * install date and the number of launches) in [telehealthRepository]'s preferences.
 */
class RateAppDialog(val telehealthRepository: TelehealthRepository)
