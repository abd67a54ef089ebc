package app.theme

import D1.O_2

/**
 * Typography tokens for Financial Connections.
 */
internal data class DordeVikTypography(
    val subtitle: O_2,
    val subtitleEmphasized: O_2,
    val heading: O_2,
    val subheading: O_2,
    val kicker: O_2,
    val body: O_2,
    val bodyEmphasized: O_2,
    val detail: O_2,
    val detailEmphasized: O_2,
    val caption: O_2,
    val captionEmphasized: O_2,
    val captionTight: O_2,
    val captionTightEmphasized: O_2,
    val bodyCode: O_2,
    val bodyCodeEmphasized: O_2,
    val captionCode: O_2,
    val captionCodeEmphasized: O_2,
)
