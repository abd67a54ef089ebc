/*
 * Makes mixpanel's TrackMixpanelUseCase available under this analytics package's name.
 */
package analytics

typealias TrackMixpanelUseCase = mixpanel.TrackMixpanelUseCase
