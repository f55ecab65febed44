/*
 * Draws a path as the upper half of a circle centred on the view's bottom edge, with a dot placed
 * on it by the fraction that setTimes works out. Until setTimes is called, the dot sits at the
 * left end.
 */
package com.jallenia.calendar.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.sin

/** An arc from rise (left) to set (right) with a dot where the sun or moon is now. */
class SunAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = Color.parseColor("#FFB300")
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF8F00") }

    /** How far along the arc it is now, 0 at rise to 1 at set. */
    private var progress = 0f

    fun setTimes(start: Long, end: Long, now: Long) {
        // e.g. start 6:00, end 18:00 and now 12:00 give 0.5. Times outside the span clamp to 0 or
        // 1, and an end not after start gives 0.
        progress = if (end > start) ((now - start).toFloat() / (end - start)).coerceIn(0f, 1f) else 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Inset by 8, the dot's radius, so the dot stays inside the view. A view too small for
        // that draws nothing.
        val radius = minOf(width / 2f, height.toFloat()) - 8f
        if (radius <= 0) return
        val oval = RectF(width / 2f - radius, height - radius, width / 2f + radius, height + radius)
        canvas.drawArc(oval, 180f, 180f, false, arcPaint)
        // Progress 0 gives π (left end), 0.5 gives π/2 (top) and 1 gives 0 (right end). y is
        // subtracted because screen y grows downward.
        val angle = Math.PI * (1 - progress)
        canvas.drawCircle(oval.centerX() + radius * cos(angle).toFloat(), oval.centerY() - radius * sin(angle).toFloat(), 8f, dotPaint)
    }
}
