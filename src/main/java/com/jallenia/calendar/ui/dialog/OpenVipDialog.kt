/*
 * Shows a bottom dialog for buying a membership combo. VipViewModel supplies the combo list and
 * the payment-method list, which fill two RecyclerViews. The selected combo and the selected
 * payment method together decide which combos are offered, whether the auto-renew tip shows and
 * which agreement links appear. handleBuy checks the agreement first, then login, and then either
 * plays a reward video or calls doPayNew. Alipay success and EventMessage type 3 both arrive
 * through EventBus and lead to doPaySuccessNew, whose boolean result is handled by
 * paySuccessLiveData. EventBus registration starts in initView and ends in onDestroyView.
 */
package com.jallenia.calendar.ui.dialog

import android.content.Intent
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.sdk.app.PayTask
import com.jallenia.base.extension.getStringColor
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.autoRenewalUrl
import com.jallenia.base.util.memberUrl
import com.jallenia.base.view.divider.DividerOrientation
import com.jallenia.base.view.divider.divider
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.base.BaseDialogFragment
import com.jallenia.calendar.base.startRewardVideo
import com.jallenia.calendar.databinding.DialogOpenVipBinding
import com.jallenia.calendar.ui.login.activity.WxLoginActivity
import com.jallenia.calendar.ui.my.adapter.VipComboAdapter
import com.jallenia.calendar.ui.my.adapter.VipPayAdapter
import com.jallenia.calendar.ui.my.viewmodel.VipViewModel
import com.jallenia.calendar.ui.web.WebViewActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdConfig
import unnamed.LoginSuccessEvent
import unnamed.EventMessage
import unnamed.VideoUnlockManager
import unnamed.ViewDrawableUtil
import unnamed.RefreshEvent
import unnamed.DialogFactory
import unnamed.WechatSdk
import unnamed.ZfbPayEvent
import unnamed.span
import unnamed.styledText
import unnamed.text

class OpenVipDialog : BaseDialogFragment<DialogOpenVipBinding>() {

    private val viewModel by viewModels<VipViewModel>()
    private val comboAdapter by lazy { VipComboAdapter() }
    private val payAdapter by lazy { VipPayAdapter() }

    /**
     * Starts false on every new dialog and changes only when tvAgreement is tapped; handleBuy will
     * not pay while it is false.
     */
    private var agreementChecked = false

    override fun getAnimIn(): Int = R.anim.dialog_in
    override fun getAnimOut(): Int = R.anim.dialog_out
    override fun getGravity(): Int = Gravity.BOTTOM

    override fun initView() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        with(binding) {
            ivClose.setOnClickListener { dismiss() }

            rvCombo.apply {
                isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                divider {
                    setDivider(10, true)
                    setOrientation(DividerOrientation.VERTICAL)
                }
                adapter = comboAdapter
            }
            // A tap selects the combo and rebuilds the renew tip and agreement text. If ads are
            // enabled and the combo is video-unlock, the reward video starts at once, before Buy
            // is pressed.
            comboAdapter.setOnItemClickListener { _, _, position ->
                comboAdapter.data.getOrNull(position)?.let { item ->
                    comboAdapter.setSelectedPosition(position)
                    refreshRenewState()
                    if (AdConfig.isAdEnabled() && item.isVideoUnlock) {
                        showRewardAd()
                    }
                }
            }

            // LinkMovementMethod lets the clickable spans set in refreshRenewState receive taps.
            // The transparent highlight hides the colored box shown when a link is pressed.
            tvAgreement.movementMethod = LinkMovementMethod.getInstance()
            tvAgreement.highlightColor = Color.TRANSPARENT
            tvAgreement.apply {
                setOnClickListener {
                    agreementChecked = !agreementChecked
                    // The check icon is the only visible sign of agreementChecked.
                    ViewDrawableUtil.setDrawable(this,if (agreementChecked) R.drawable.ic_checked else R.drawable.ic_unchecked)
                }
            }
        }
    }

    /**
     * Rebuilds the tip and agreement text from the selected combo. When isRenew is 1, it shows the
     * tip with the first renew rule's amount and adds a second link to the auto-renewal agreement.
     * Any other value hides the tip and keeps only the member agreement link.
     */
    private fun refreshRenewState() {
        val selected = comboAdapter.selectedItem()
        val isAutoRenew = selected.data2.isRenew == 1
        if (isAutoRenew) {
            binding.tvAutoTip.visibility = View.VISIBLE
            binding.tvAutoTip.text = span {
                text("到期将以${selected.data2.renewRules?.firstOrNull()?.amount}元")
                styledText("自动续费") {
                    color(getStringColor("#FFD43D3C"))
                }
                text("，可随时取消")
            }

            binding.tvAgreement.apply {
                text = span {
                    text("我已阅读并同意")
                    styledText("《会员服务协议》") {
                        color(Color.parseColor("#D43D3C"))
                        onClick {
                            openWebUrl(memberUrl)
                        }
                    }
                    text("和")
                    styledText("《自动续费协议》") {
                        color(Color.parseColor("#D43D3C"))
                        onClick {
                            openWebUrl(autoRenewalUrl)
                        }
                    }
                }
            }
        } else {
            binding.tvAutoTip.visibility = View.GONE

            binding.tvAgreement.apply {
                text = span {
                    text("我已阅读并同意")
                    styledText("《会员服务协议》") {
                        color(Color.parseColor("#D43D3C"))
                        onClick {
                            openWebUrl(memberUrl)
                        }
                    }
                }
            }
        }

        val context = requireContext()
        // A null memberExceedTime is passed as an empty string.
        viewModel.changeRightDetail(context, selected.memberExceedTime ?: "")

    }

    /**
     * WebViewActivity receives the page address under the "url" extra.
     */
    private fun openWebUrl(url: String) {
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        intent.putExtra("url", url)
        startActivity(intent)
    }


    override fun initData() {
        viewModel.vipComboListLiveData.observe(this) {
            // The first delivery fills the list directly. Later deliveries, such as the reload
            // after a purchase, go through updateData, which keeps the current selection and
            // filters by payment type. Type 0 keeps every combo, type 1 keeps only combos whose
            // isRenew is 0, and any other type leaves the adapter as it is.
            if(comboAdapter.data.isEmpty()) {
                comboAdapter.setList(it)
            } else {
                when(payAdapter.selectedItem().type) {
                    0-> {
                        comboAdapter.updateData(
                            viewModel.vipComboListLiveData.value ?: emptyList(),
                            comboAdapter.selectedItem()
                        )
                    }
                    1-> {
                        comboAdapter.updateData(
                            viewModel.vipComboListLiveData.value?.filter { it.data2.isRenew == 0 }
                                ?: emptyList(), comboAdapter.selectedItem()
                        )
                    }
                }
            }
            // A null or empty list blanks the button and attaches no click listener on this pass.
            if(it.isNullOrEmpty()) {
                binding.btnBuy.text = ""
            } else {
                binding.btnBuy.text = "立即购买"
                binding.btnBuy.setOnClickListener { handleBuy() }
                refreshRenewState()
            }
        }

        viewModel.payListLiveData.observe(this) {
            // The RecyclerView is set up only on the first delivery, with its layout chosen by
            // count. For example, two methods give a two-column grid in one row, and a single
            // method gives a plain vertical list. Later deliveries only replace the data at the
            // setList call below.
            if (binding.rvPay.adapter == null) {
                binding.rvPay.apply {
                    isNestedScrollingEnabled = false
                    if (it.size > 1) {
                        layoutManager = GridLayoutManager(requireContext(),2)
                        divider {
                            setDivider(25, true)
                            setOrientation(DividerOrientation.GRID)
                        }
                    } else {
                        layoutManager = LinearLayoutManager(requireContext())
                    }
                    adapter = payAdapter
                }

                // Choosing a payment method filters the combos by the same type 0 and type 1 rules
                // as the combo observer, then refreshes the renew state for the combo that is now
                // selected.
                payAdapter.setOnItemClickListener { _, _, position ->
                    payAdapter.data.getOrNull(position)?.let { item ->
                        payAdapter.setSelectedPosition(position)
                        when(item.type) {
                            0-> {
                                comboAdapter.updateData(
                                    viewModel.vipComboListLiveData.value ?: emptyList(),
                                    comboAdapter.selectedItem()
                                )
                            }
                            1-> {
                                comboAdapter.updateData(
                                    viewModel.vipComboListLiveData.value?.filter { it.data2.isRenew == 0 }
                                        ?: emptyList(), comboAdapter.selectedItem()
                                )
                            }
                        }
                        refreshRenewState()
                    }
                }
            }
            payAdapter.setList(it)
        }

        // The value is an Alipay order string, and a null or empty one starts no payment.
        viewModel.zfbLiveData.observe(this) {
            if (!it.isNullOrEmpty()) {
                lifecycleScope.launch {
                    // payV2 blocks, so it runs on IO, and the result is handled back on the
                    // lifecycle scope's main thread. Only resultStatus "9000" posts
                    // ZfbPayEvent, and any other status toasts the memo.
                    async(Dispatchers.IO) {
                        val aliPay = PayTask(requireActivity())
                        val result = aliPay.payV2(it, true)
                        return@async result
                    }.await().let {
                        LogUtil.d("支付宝支付结果", it.toString())
                        // A missing resultStatus becomes an empty string, so it falls through to
                        // the memo toast.
                        val resultStatus = it["resultStatus"] ?: ""
                        if ("9000" == resultStatus) {
                            EventBus.getDefault().post(ZfbPayEvent(1))
                        } else {
                            ToastUtil.showShort(it["memo"] ?: "")
                        }
                    }
                }
            }
        }

        viewModel.wxLiveData.observe(this) {
            // Copies the server-signed order fields into a PayReq and sends it through a new
            // WechatSdk instance each time.
            val payReq = PayReq()
            payReq.appId = it.appId
            payReq.nonceStr = it.nonceStr
            payReq.packageValue = it.packageValue
            payReq.partnerId = it.partnerId
            payReq.prepayId = it.prepayId
            payReq.sign = it.sign
            payReq.timeStamp = it.timeStamp
            val api: WechatSdk = WechatSdk(requireActivity())
            api.pay(payReq)
        }

        viewModel.paySuccessLiveData.observe(this) {
            // true confirms the purchase: broadcast RefreshEvent, show the bought combo's
            // notice, and reload combos. false means no confirmation yet.
            if (it) {
                EventBus.getDefault().post(RefreshEvent(false))
                // The notice comes from the combo selected when confirmation arrives, not
                // necessarily the one that was paid for.
                DialogFactory.showNotice(requireActivity(), comboAdapter.selectedItem().notice)
                viewModel.doGetComboListNew()
            } else {
                ToastUtil.showShort("支付可能稍有延迟，请稍后查询")
            }
        }

        // Both observers are already attached, so whatever these loads deliver reaches them.
        viewModel.doGetComboListNew()
        viewModel.doGetPayList()
    }

    /**
     * Checks run in a fixed order: agreement, then login, then either video unlock or payment.
     */
    private fun handleBuy() {
        if (!agreementChecked) {
            // 弹出协议dialog,用户阅读完毕可继续支付
            val vipAgreeDialog = VipAgreeDialog()
            vipAgreeDialog.setOnAgreeListener {
                // agreementChecked is false here, so performClick sets it to true and updates the
                // icon. The recursive handleBuy call then passes the agreement check.
                binding.tvAgreement.performClick()
                handleBuy()
            }
            vipAgreeDialog.showWithArguments(childFragmentManager) {
                // is_auto tells the agreement dialog whether the selected combo auto-renews.
                it.putBoolean("is_auto", comboAdapter.selectedItem().data2.isRenew == 1)
            }
        } else {
            if (!UserInfoManager.isLogin) {
                // After login, onLoginSuccessEvent calls handleBuy again, so the purchase
                // continues.
                startActivity(Intent(requireContext(), WxLoginActivity::class.java))
            } else {
                // Unlike the combo-tap path, this branch starts the video without checking
                // AdConfig.isAdEnabled.
                if (comboAdapter.selectedItem().isVideoUnlock) {
                    showRewardAd()
                } else {
                    viewModel.doPayNew(comboAdapter.selectedItem(), payAdapter.selectedItem())
                }
            }
        }
    }

    /**
     * Requires the host activity to be an AdBaseActivity, and the cast throws otherwise. When the
     * video completes, it unlocks the selected combo, marks the unlock in VideoUnlockManager and
     * refreshes the renew state.
     */
    private fun showRewardAd() {
        (requireContext() as AdBaseActivity<*, *>).startRewardVideo(onRewardedVideoAdComplete = {
            comboAdapter.unlockSelected()
            VideoUnlockManager.markUnlocked()
            refreshRenewState()
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventMessage) {
        // Only type 3 triggers payment confirmation, and every other type is ignored.
        when (event.type) {
            3 -> {
                viewModel.doPaySuccessNew(requireActivity())
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        // Non-members go on with the purchase they started, while members have nothing to buy, so
        // the dialog closes.
        if (!UserInfoManager.isMember) {
            handleBuy()
        } else {
            dismiss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onZfbPaySuccessEvent(event: ZfbPayEvent) {
        // Receives the ZfbPayEvent posted after a successful Alipay result.
        viewModel.doPaySuccessNew(requireActivity())
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering along with the view stops later events from reaching handlers that use
        // binding or requireActivity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogOpenVipBinding {
        // Inflates without a parent, because the base dialog class attaches the root view.
        return DialogOpenVipBinding.inflate(inflater)
    }

}
