/*
 * SpanBuilder holds the text itself. append(text, block) runs block on a throwaway SpanBuilder
 * whose fields become spans over the newly appended range. The top-level span and the extensions
 * start a builder or append plain or styled pieces. build and toSpanned return the builder itself,
 * not a copy.
 */
@file:JvmName("SpannableUtil")

package unnamed

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View

/**
 * Styled text built piece by piece. A piece's block sets its style on a fresh builder: a colour,
 * a size (px), a line through it, a tap action.
 */
class SpanBuilder : SpannableStringBuilder() {
    /**
     * These fields are only read when this builder serves as another's style holder.
     */
    var foregroundColor: Int? = null
    var clickableSpan: (() -> Unit)? = null
    var textSize = 0f
    private var lineThrough = false

    fun color(color: Int) {
        foregroundColor = color
    }

    fun onClick(block: () -> Unit) {
        clickableSpan = block
    }

    fun clickable(block: () -> Unit) {
        clickableSpan = block
    }

    /** A CSS-like text decoration; "line-through" strikes the piece out. */
    fun decoration(decoration: String) {
        // Any other value turns strike-through off.
        lineThrough = decoration == "line-through"
    }

    /** Appends [text] styled by [block]. */
    fun append(text: String, block: SpanBuilder.() -> Unit): SpanBuilder {
        // block runs on this fresh holder, so only the style fields it sets reach this text.
        val style = SpanBuilder().apply(block)
        val start = length
        append(text as CharSequence)
        val end = length
        // Spans cover exactly the new piece, and EXCLUSIVE_EXCLUSIVE keeps later text out of them.
        // An empty piece with any style throws, since such spans cannot have zero length.
        style.foregroundColor?.let { setSpan(ForegroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        // Size is in pixels and truncated, e.g. 14.7 gives 14.
        if (style.textSize > 0) setSpan(AbsoluteSizeSpan(style.textSize.toInt()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (style.lineThrough) setSpan(StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.clickableSpan?.let { action ->
            val color = style.foregroundColor
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = action()

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    if (color != null) ds.color = color
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }

    fun build(): CharSequence = this

    fun toSpanned(): CharSequence = this

    companion object {
        fun build(block: SpanBuilder.() -> Unit): SpanBuilder = SpanBuilder().apply(block)
    }
}

fun span(block: SpanBuilder.() -> Unit): SpanBuilder = SpanBuilder().apply(block)

fun SpanBuilder.span(text: String, block: SpanBuilder.() -> Unit) {
    append(text, block)
}

fun SpanBuilder.text(text: String) {
    append(text as CharSequence)
}

fun SpanBuilder.styledText(text: String, block: SpanBuilder.() -> Unit) {
    append(text, block)
}


/** Appends [text] unstyled. */
fun SpanBuilder.appendText(text: String) {
    append(text as CharSequence)
}

/** Appends [text] with the colour and tap action that [block] sets. */
fun SpanBuilder.appendClickable(text: String, block: SpanBuilder.() -> Unit) {
    append(text, block)
}
