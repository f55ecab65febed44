/*
 * Builds the agreement text with the span helper, links each agreement to its web page, and runs
 * the stored listener when the user agrees.
 */
package com.jallenia.calendar.ui.dialog

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jallenia.base.util.autoRenewalUrl
import com.jallenia.base.util.memberUrl
import com.jallenia.calendar.base.BaseDialogFragment
import com.jallenia.calendar.databinding.DialogVipAgreeBinding
import com.jallenia.calendar.ui.web.WebViewActivity
import unnamed.span
import unnamed.styledText
import unnamed.text

/**
 * Asks for the member agreement before a purchase (and the auto-renewal agreement, for an
 * auto-renewing combo: argument "is_auto"). Agreeing closes it and runs the agree listener.
 */
class VipAgreeDialog : BaseDialogFragment<DialogVipAgreeBinding>() {
    /**
     * Defaults to an empty lambda, so agreeing without a listener set only dismisses the dialog.
     */
    private var onAgree: () -> Unit = {}

    fun setOnAgreeListener(listener: () -> Unit) {
        onAgree = listener
    }

    override fun initView() {
        // A missing arguments bundle or key reads as false, which shows the member agreement only.
        val isAuto = arguments?.getBoolean("is_auto") ?: false
        binding.tvContent.text = span {
            text("购买前请阅读并同意")
            styledText("《会员服务协议》") {
                color(Color.parseColor("#D43D3C"))
                onClick { WebViewActivity.start(requireContext(), memberUrl) }
            }
            if (isAuto) {
                text("和")
                styledText("《自动续费协议》") {
                    color(Color.parseColor("#D43D3C"))
                    onClick { WebViewActivity.start(requireContext(), autoRenewalUrl) }
                }
            }
        }
        // LinkMovementMethod makes the TextView pass taps on to the clickable spans. Without it,
        // the onClick blocks never run.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgree.setOnClickListener {
            // dismiss runs before onAgree, so the listener runs while the dialog is already
            // closing.
            dismiss()
            onAgree()
        }
        binding.tvCancel.setOnClickListener { dismiss() }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogVipAgreeBinding =
        DialogVipAgreeBinding.inflate(inflater)
}
