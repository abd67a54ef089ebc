/*
 * Extends TextPaint with cached copies of the last applied brush, shader, size, draw style, shadow
 * and decoration, so each apply method can skip work when its value hasn't changed. Some settings
 * go straight to the paint, while others pass through the MessengerClient that getPaintHolder
 * creates lazily. applyColor and a null brush clear all shader state, which makes the next
 * ShaderBrush rebuild its shader.
 */
package app.text

import analytics.core.MiscUtils
import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import androidx.compose.runtime.M_2
import app.dispatch.MessengerClient
import drawstyle.DrawStyle
import drawstyle.FillStyle
import drawstyle.StrokeStyle
import geometry.Offset
import geometry.Size2
import gfx.Brush
import gfx.ColorFilterFactory
import gfx.ShaderBrush
import gfx.Shadow
import gfx.SolidColor
import graphics.brush.TextDecoration
import state.ComposeState

/**
 * A [TextPaint] that can apply a brush, a draw style, a shadow and a text decoration.
 */
class StyledTextPaint(flags: Int) : TextPaint(flags) {
    @JvmField var drawStyle: DrawStyle? = null
    @JvmField var paintHolder: MessengerClient? = null
    @JvmField var colorValue: Int = 0
    @JvmField var shadow: Shadow? = null
    @JvmField var textDecoration: TextDecoration? = null
    @JvmField var brush: Brush? = null
    @JvmField var shaderState: ComposeState<Shader>? = null
    @JvmField var shaderSize: Size2? = null

    /**
     * Creates the holder on first use and caches it in paintHolder, so later calls reuse one
     * instance.
     */
    fun getPaintHolder(): MessengerClient = paintHolder ?: MessengerClient(this).also {
        paintHolder = it
    }

    fun applyColorInt(blendMode: Int) {
        // Returns early when blendModeEquals reports a match with colorValue, which stores the
        // last mode applied here.
        if (ColorFilterFactory.blendModeEquals(blendMode, colorValue)) return
        getPaintHolder().setBlendMode(blendMode)
        colorValue = blendMode
    }

    fun applyBrush(
        brush: Brush?,
        size: Long,
        alpha: Float
    ) {
        when (brush) {
            null -> {
                this.shaderState = null
                this.brush = null
                shaderSize = null
                shader = null
            }

            is SolidColor -> {
                // Solid colors are scaled by alpha and routed through applyColor, which also drops
                // any cached shader.
                applyColor(MiscUtils.scaleColorAlpha(alpha, brush.value))
            }

            is ShaderBrush -> {
                // True only when a size is cached and its packed value equals the requested size;
                // a null cached size counts as different.
                val shader = shaderSize?.let { Size2.isEqual(it.packedValue, size) } ?: false
                // Rebuilds when the brush object or the size differs. With an unspecified size,
                // the old shader state is kept as is.
                if (this.brush != brush || !shader) {
                    // 9205357640488583168L is the unspecified size
                    if (size != 9205357640488583168L) {
                        /* If shader exists but we changed something that caused
                         * the shader or size to update, we need to delete old
                         * shader and recreate it.
                         */
                        this.brush = brush
                        shaderSize = Size2(size)
                        shaderState = M_2.e { brush.createShader(size) }
                    }
                }
                // Runs even when nothing was rebuilt, passing null if no shader state exists yet;
                // alpha is then reapplied.
                getPaintHolder().setShader2(shaderState?.value as Shader?)
                TextDrawing.setPaintAlpha(this, alpha)
            }
        }
    }

    fun applyColor(color: Long) {
        // 16L is the unspecified color
        if (color != 16L) {
            // Any specified color replaces shader painting, so brush, shader state and size are
            // cleared to force a rebuild on the next ShaderBrush.
            setColor(ColorFilterFactory.toArgb(color))

            shaderState = null
            brush = null
            shaderSize = null
            shader = null
        }
    }

    fun applyDrawStyle(newDrawStyle: DrawStyle?) {
        if (newDrawStyle == null) {
            return
        }
        // Reapplies only when the style differs from the cached one. FillStyle sets the paint
        // style directly. StrokeStyle copies width, miter, join and cap through the holder and
        // clears any path effect.
        if (drawStyle != newDrawStyle) {
            drawStyle = newDrawStyle
            when (newDrawStyle) {
                FillStyle.INSTANCE -> { style = Paint.Style.FILL }
                is StrokeStyle -> {
                    getPaintHolder().setStyle2(1)
                    getPaintHolder().setStrokeWidth2(newDrawStyle.width)
                    (getPaintHolder().paint as Paint).strokeMiter = newDrawStyle.miter
                    getPaintHolder().setStrokeJoin2(newDrawStyle.join)
                    getPaintHolder().setStrokeCap2(newDrawStyle.cap)
                    (getPaintHolder().paint as Paint).pathEffect = null
                }
            }
        }
    }

    fun applyShadow(newShadow: Shadow?) {
        if (newShadow == null) {
            return
        }
        if (shadow != newShadow) {
            shadow = newShadow
            if (newShadow == Shadow.NONE) {
                clearShadowLayer()
            } else {
                // A zero blur radius is replaced by Float.MIN_VALUE, because Paint.setShadowLayer
                // removes the shadow layer when the radius is 0.
                val radius = newShadow.blurRadius
                setShadowLayer(
                    if (radius == 0.0f) Float.MIN_VALUE else radius,
                    Offset.getX(newShadow.offset),
                    Offset.getY(newShadow.offset),
                    ColorFilterFactory.toArgb(newShadow.color)
                )
            }
        }
    }

    fun applyTextDecoration(newDecoration: TextDecoration?) {
        if (newDecoration == null) return
        if (textDecoration != newDecoration) {
            textDecoration = newDecoration
            // Bit 1 of the mask turns underline on and bit 2 turns strike-through on; for example,
            // mask 3 sets both and mask 0 clears both.
            val isUnderline =
                (textDecoration!!.mask and 1) == 1
            setUnderlineText(isUnderline)
            val isLineThrough =
                (textDecoration!!.mask and 2) == 2
            setStrikeThruText(isLineThrough)
        }
    }
}
