/*
 * Declares a view model with Unit state whose only member is a Mixpanel tracking use case taken
 * from the given Kodein context.
 */
package com.calvavex.clients.module.legalinfo.viewmodel

import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import app.di.kodein.DiContext
import mixpanel.TrackMixpanelUseCase
import org.kodein.di.instance

class LegalInformationViewModel(kodein: DiContext) : BaseViewModel<Unit>() {

    private val trackMixpanelUseCase: TrackMixpanelUseCase by kodein.instance()

}
