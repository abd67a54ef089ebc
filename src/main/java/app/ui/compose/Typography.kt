/*
 * Holds the thirteen text styles of a typography scale as a data class, so equality, hashing and
 * copy cover all of them. The secondary constructor takes only six styles and a bit mask. Each of
 * those six whose bit is set is replaced by a built-in style, and the other seven styles are
 * always built in. Every style built this way goes through TypographyDefaults.withFontFamily with
 * the default family.
 */
package app.ui.compose

import fonts.FontFamilies
import fonts.FontWeights
import sizes.Size2
import textstyle.TypographyStyle

/**
 * The primary constructor stores every style as passed, with no font-family step.
 */
data class Typography(
    val h1: TypographyStyle,
    val h2: TypographyStyle,
    val h3: TypographyStyle,
    val h4: TypographyStyle,
    val h5: TypographyStyle,
    val h6: TypographyStyle,
    val subtitle1: TypographyStyle,
    val subtitle2: TypographyStyle,
    val body1: TypographyStyle,
    val body2: TypographyStyle,
    val button: TypographyStyle,
    val caption: TypographyStyle,
    val overline: TypographyStyle,
) {

    /** A set bit in [mask] replaces the matching parameter with the built-in style. */
    constructor(
        h2: TypographyStyle,
        h6: TypographyStyle,
        body1: TypographyStyle,
        body2: TypographyStyle,
        button: TypographyStyle,
        caption: TypographyStyle,
        mask: Int,
    ) : this(
        h1 = TypographyDefaults.withFontFamily(
            TypographyStyle.copyWithDefaults(
                TypographyDefaults.baseStyle, 0L, Size2.sp(96), FontWeights.light, null,
                Size2.letterSpacing(-1.5), null, 0, Size2.sp(112), null, null, 16646009,
            ),
            FontFamilies.defaultFamily,
        ),
        h2 = TypographyDefaults.withFontFamily(
            if ((mask and 4) != 0) {
                // Built-in h2 for mask bit 4: sizes of 60 sp and 72 sp, light weight, and -0.5
                // letter spacing.
                TypographyStyle.copyWithDefaults(
                    TypographyDefaults.baseStyle, 0L, Size2.sp(60), FontWeights.light, null,
                    Size2.letterSpacing(-0.5), null, 0, Size2.sp(72), null, null, 16646009,
                )
            } else {
                // With the bit clear, the caller's style is used but still goes through
                // withFontFamily with the default family. For example, mask 0x204 replaces h2 and
                // body1 and keeps the passed h6, body2, button and caption.
                h2
            },
            FontFamilies.defaultFamily,
        ),
        h3 = TypographyDefaults.withFontFamily(
            TypographyStyle.copyWithDefaults(
                TypographyDefaults.baseStyle, 0L, Size2.sp(48), FontWeights.normal, null,
                Size2.sp(0), null, 0, Size2.sp(56), null, null, 16646009,
            ),
            FontFamilies.defaultFamily,
        ),
        h4 = TypographyDefaults.withFontFamily(
            TypographyStyle.copyWithDefaults(
                TypographyDefaults.baseStyle, 0L, Size2.sp(34), FontWeights.normal, null,
                Size2.letterSpacing(0.25), null, 0, Size2.sp(36), null, null, 16646009,
            ),
            FontFamilies.defaultFamily,
        ),
        h5 = TypographyDefaults.withFontFamily(
            TypographyStyle.copyWithDefaults(
                TypographyDefaults.baseStyle, 0L, Size2.sp(24), FontWeights.normal, null,
                Size2.sp(0), null, 0, Size2.sp(24), null, null, 16646009,
            ),
            FontFamilies.defaultFamily,
        ),
        h6 = TypographyDefaults.withFontFamily(
            if ((mask and 0x40) != 0) {
                // Built-in h6 for bit 0x40: 20 sp and 24 sp, medium weight, and 0.15 letter
                // spacing.
                TypographyStyle.copyWithDefaults(
                    TypographyDefaults.baseStyle, 0L, Size2.sp(20), FontWeights.medium, null,
                    Size2.letterSpacing(0.15), null, 0, Size2.sp(24), null, null, 16646009,
                )
            } else {
                // The caller's h6 is used only when bit 0x40 is clear.
                h6
            },
            FontFamilies.defaultFamily,
        ),
        subtitle1 = TypographyDefaults.withFontFamily(
            TypographyStyle.copyWithDefaults(
                TypographyDefaults.baseStyle, 0L, Size2.sp(16), FontWeights.normal, null,
                Size2.letterSpacing(0.15), null, 0, Size2.sp(24), null, null, 16646009,
            ),
            FontFamilies.defaultFamily,
        ),
        subtitle2 = TypographyDefaults.withFontFamily(
            TypographyStyle.copyWithDefaults(
                TypographyDefaults.baseStyle, 0L, Size2.sp(14), FontWeights.medium, null,
                Size2.letterSpacing(0.1), null, 0, Size2.sp(24), null, null, 16646009,
            ),
            FontFamilies.defaultFamily,
        ),
        body1 = TypographyDefaults.withFontFamily(
            if ((mask and 0x200) != 0) {
                // Built-in body1 for bit 0x200: 16 sp and 24 sp, normal weight, and 0.5 letter
                // spacing.
                TypographyStyle.copyWithDefaults(
                    TypographyDefaults.baseStyle, 0L, Size2.sp(16), FontWeights.normal, null,
                    Size2.letterSpacing(0.5), null, 0, Size2.sp(24), null, null, 16646009,
                )
            } else {
                // The caller's body1 is used when bit 0x200 is clear.
                body1
            },
            FontFamilies.defaultFamily,
        ),
        body2 = TypographyDefaults.withFontFamily(
            if ((mask and 0x400) != 0) {
                // Built-in body2 for bit 0x400: 14 sp and 20 sp, normal weight, and 0.25 letter
                // spacing.
                TypographyStyle.copyWithDefaults(
                    TypographyDefaults.baseStyle, 0L, Size2.sp(14), FontWeights.normal, null,
                    Size2.letterSpacing(0.25), null, 0, Size2.sp(20), null, null, 16646009,
                )
            } else {
                // The caller's body2 is used when bit 0x400 is clear.
                body2
            },
            FontFamilies.defaultFamily,
        ),
        button = TypographyDefaults.withFontFamily(
            if ((mask and 0x800) != 0) {
                // Built-in button for bit 0x800: 14 sp and 16 sp, medium weight, and the widest
                // letter spacing among these six defaults at 1.25.
                TypographyStyle.copyWithDefaults(
                    TypographyDefaults.baseStyle, 0L, Size2.sp(14), FontWeights.medium, null,
                    Size2.letterSpacing(1.25), null, 0, Size2.sp(16), null, null, 16646009,
                )
            } else {
                // The caller's button style is used when bit 0x800 is clear.
                button
            },
            FontFamilies.defaultFamily,
        ),
        caption = TypographyDefaults.withFontFamily(
            if ((mask and 0x1000) != 0) {
                // Built-in caption for bit 0x1000: 12 sp and 16 sp, normal weight, and 0.4 letter
                // spacing.
                TypographyStyle.copyWithDefaults(
                    TypographyDefaults.baseStyle, 0L, Size2.sp(12), FontWeights.normal, null,
                    Size2.letterSpacing(0.4), null, 0, Size2.sp(16), null, null, 16646009,
                )
            } else {
                // The caller's caption is used when bit 0x1000 is clear; with mask 0 all six
                // passed styles are kept.
                caption
            },
            FontFamilies.defaultFamily,
        ),
        overline = TypographyDefaults.withFontFamily(
            TypographyStyle.copyWithDefaults(
                TypographyDefaults.baseStyle, 0L, Size2.sp(10), FontWeights.normal, null,
                Size2.letterSpacing(1.5), null, 0, Size2.sp(16), null, null, 16646009,
            ),
            FontFamilies.defaultFamily,
        ),
    )
}
