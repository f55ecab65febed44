/*
 * Turns fixed agreement texts into styled text whose two bracketed labels open WebViewActivity
 * when tapped. The subclasses differ only in their text. build styles both labels, and link places
 * each span. SpanHelper and HighlightTextHelper are the callers' entry points.
 */
package unnamed

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.jallenia.base.util.policyUrl
import com.jallenia.base.util.serviceUrl
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.web.WebViewActivity

/** An agreement text whose 《用户服务协议》 and 《隐私政策》 open their pages when tapped. */
open class AgreementLinkSpan(private val activity: FragmentActivity, private val text: String) {
    /**
     * With no colour given, the links take colorAccent from the activity's resources.
     */
    fun build(color: Int = ContextCompat.getColor(activity, R.color.colorAccent)): CharSequence {
        val builder = SpannableStringBuilder(text)
        link(builder, "《用户服务协议》", color) { serviceUrl }
        link(builder, "《隐私政策》", color) { policyUrl }
        return builder
    }

    private fun link(builder: SpannableStringBuilder, label: String, color: Int, url: () -> String) {
        // Offsets come from text, which matches the builder's content because nothing else is
        // inserted. Only the first occurrence is linked, and a missing label leaves the text
        // plain.
        val start = text.indexOf(label)
        if (start < 0) return
        builder.setSpan(object : ClickableSpan() {
            // url is evaluated at tap time, so the page address current then is used.
            override fun onClick(widget: View) = WebViewActivity.start(activity, url())

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = false
            }
        }, start, start + label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Shared by YinsiIntroSpan and AgreementIntroSpan.
 */
private const val INTRO = "\t\t我们依据相关法律制定了《用户服务协议》和《隐私政策》，请您在点击“同意”前仔细阅读并充分理解相关条款。为方便帮助您了解我们收集、使用、存储和共享个人信息的情况，以及您所享有的相关权利，我们提供了隐私政策供您查阅。"

class YinsiIntroSpan(activity: FragmentActivity) : AgreementLinkSpan(activity, INTRO)

class YinsiPolicySpan(activity: FragmentActivity) :
    AgreementLinkSpan(activity, "您可阅读完整版《用户服务协议》和《隐私政策》了解详细信息。如您同意，请点击“同意”开始接受我们的服务。")

class AgreementIntroSpan(activity: FragmentActivity) : AgreementLinkSpan(activity, INTRO)

class AgreementPolicySpan(activity: FragmentActivity) : AgreementLinkSpan(activity, "我已阅读并同意《用户服务协议》和《隐私政策》")

class ConfirmDialogSpan(activity: FragmentActivity) :
    AgreementLinkSpan(activity, "为保障您的合法权益，请阅读并同意《用户服务协议》和《隐私政策》")

object SpanHelper {
    /**
     * Uses build's default accent colour.
     */
    fun build(span: AgreementLinkSpan): CharSequence = span.build()
}

object HighlightTextHelper {
    /** Shows the span's text with its links in [color], tappable. */
    fun setHighlightText(textView: AppCompatTextView, color: Int, span: ConfirmDialogSpan) {
        textView.text = span.build(color)
        // Without LinkMovementMethod, the ClickableSpans ignore taps. The transparent highlight
        // hides the tap background.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }
}
