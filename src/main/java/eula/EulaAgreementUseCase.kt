package eula

/**
 * Accepting the licence agreement, as the dashboard names it.
 */
typealias EulaAgreementUseCase = GatewayEulaUseCase
