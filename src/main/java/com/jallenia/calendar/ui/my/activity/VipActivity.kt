/*
 * Shows membership plans and payment methods, starts an Alipay or WeChat payment for the chosen
 * plan and method, and updates the page once the payment is confirmed. initView builds the two
 * lists, and loadData asks the view model to fill them. The observers in initDataObserver then
 * load the lists and start whichever payment order the view model sends. An Alipay success is
 * posted as ZfbPayEvent, and a WeChat result arrives as EventMessage type 3. Both subscribers call
 * doPaySuccess, and paySuccessLiveData then shows a notice or a toast. onResume redraws the user
 * header and is also called directly after a successful payment.
 */
package com.jallenia.calendar.ui.my.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.sdk.app.PayTask
import com.bumptech.glide.Glide
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.memberUrl
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.ActivityVipBinding
import com.jallenia.calendar.ui.my.adapter.VipComboAdapter
import com.jallenia.calendar.ui.my.adapter.VipPayAdapter
import com.jallenia.calendar.ui.my.viewmodel.VipViewModel
import com.jallenia.calendar.ui.web.WebViewActivity
import com.jallenia.calendar.view.decoration.GridSpacingItemDecoration
import com.tencent.mm.opensdk.modelpay.PayReq
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DialogFactory
import unnamed.EventMessage
import unnamed.RefreshEvent
import unnamed.WechatSdk
import unnamed.ZfbPayEvent
import unnamed.DimenUtils.dp
import unnamed.span

@SuppressLint("SetTextI18n")
class VipActivity : AdBaseActivity<VipViewModel, ActivityVipBinding>() {

    /**
     * The pay button reads selectedItem from this adapter and from payAdapter when it is clicked,
     * not when the lists load.
     */
    private val comboAdapter: VipComboAdapter by lazy {
        VipComboAdapter()
    }

    private val payAdapter: VipPayAdapter by lazy {
        VipPayAdapter()
    }

    override fun initDataObserver() {
        //会员档次
        mViewModel.vipComboListLiveData.observe(this) {
            comboAdapter.setList(it)

            //立即开通
            if (!it.isNullOrEmpty()) {
                // The price comes from the first plan until the user taps another one; a value of
                // 30 shows "支付   30元，立享特权".
                mDataBinding.tvPay.text = "支付   ${it.first().value}元，立享特权"

                // This replaces the listener set in initView each time a non-empty list arrives.
                mDataBinding.tvPay.setOnClickListener {
                    mViewModel.doPay(comboAdapter.selectedItem, payAdapter.selectedItem)
                }
            } else {
                mDataBinding.tvPay.text = ""
            }
        }

        //支付方式
        mViewModel.payListLiveData.observe(this) {
            payAdapter.setList(it)
        }

        mViewModel.zfbLiveData.observe(this) {
            it?.let {
                // An empty order string does nothing, and a null value is skipped by the let.
                if (it.isEmpty()) {
                    return@observe
                }

                // lifecycleScope resumes on the main thread after await, so the toast and the
                // EventBus post run there.
                lifecycleScope.launch {
                    //支付宝
                    val result = async(Dispatchers.IO) {
                        val alipay = PayTask(this@VipActivity)
                        alipay.payV2(it, true)
                    }.await()

                    LogUtil.d("支付宝支付结果", result.toString())
                    // If the "resultStatus" key is missing, the value becomes "", which is not
                    // "9000", so the memo toast is shown instead.
                    val resultStatus = result["resultStatus"] ?: ""

                    if ("9000" == resultStatus) {
                        // Posting the event sends Alipay through onZfbPaySuccessEvent, the same
                        // doPaySuccess path that WeChat takes.
                        EventBus.getDefault().post(ZfbPayEvent(1))
                    } else {
                        ToastUtil.showShort(result["memo"] ?: "")
                    }
                }
            }
        }

        mViewModel.wxLiveData.observe(this) {
            // Each field of the view model's order is copied one-to-one into the WeChat PayReq.
            val req = PayReq()
            req.appId = it.appId
            req.nonceStr = it.nonceStr
            req.packageValue = it.packageValue
            req.partnerId = it.partnerId
            req.prepayId = it.prepayId
            req.sign = it.sign
            req.timeStamp = it.timeStamp
            // The WeChat outcome arrives later as an EventMessage, not as a return value here.
            WechatSdk(requireActivity()).pay(req)
        }

        mViewModel.paySuccessLiveData.observe(this) {
            if (it) {
                //支付成功
                EventBus.getDefault().post(RefreshEvent(false))
                // onResume is called here to redraw the nickname, avatar and membership text from
                // UserInfoManager after payment.
                onResume()
                // The notice comes from the plan that is selected when the success result arrives.
                DialogFactory.showNotice(requireActivity(), comboAdapter.selectedItem.notice)
            } else {
                // A false result means payment was not confirmed yet, so the user is told to check
                // again later.
                ToastUtil.showShort("支付可能稍有延迟，请稍后查询")
            }
        }

        mViewModel.vipDateLiveData.observe(this) {
            mDataBinding.tvVipDate.text = it
        }

    }

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener {
            onBackPressed()
        }

        //套餐列表
        mDataBinding.rvCombo.run {
            isNestedScrollingEnabled = false
            // Plans are laid out in four columns, with the same column count passed to the spacing
            // decoration.
            layoutManager = GridLayoutManager(requireContext(), 4)
            addItemDecoration(GridSpacingItemDecoration(4, dp(10), false))
            adapter = comboAdapter
            // getOrNull ignores an out-of-range position; a valid tap selects the plan and updates
            // the price on the button.
            comboAdapter.setOnItemClickListener { adapter, view, position ->
                comboAdapter.data.getOrNull(position)?.run {
                    comboAdapter.select(position)
                    //支付
                    mDataBinding.tvPay.text = "支付   ${value}元，立享特权"
                }
            }
        }

        //支付列表
        mDataBinding.rvPayType.run {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(requireContext())
                    .size(dp(2))
                    .drawable(R.drawable.bg_pay_divider)
                    .margin(dp(12))
                    .build()
            )
            adapter = payAdapter
            // Tapping a row only changes which payment method is selected; the button text is not
            // changed.
            payAdapter.setOnItemClickListener { adapter, view, position ->
                payAdapter.data.getOrNull(position)?.run {
                    payAdapter.select(position)
                }
            }
        }

        // The agreement title is a clickable span that opens memberUrl in WebViewActivity.
        mDataBinding.tvAgreement.text = span {
            span("《会员服务协议》") {
                onClick {
                    launchWebView(memberUrl)
                }
            }
        }.build()
        // Without LinkMovementMethod the span would not receive clicks; the transparent highlight
        // hides the pressed background.
        mDataBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        mDataBinding.tvAgreement.highlightColor = Color.TRANSPARENT
        // This lets the button work before the plan list arrives; the observer later replaces it
        // with an equivalent listener.
        mDataBinding.tvPay.setOnClickListener {
            mViewModel.doPay(comboAdapter.selectedItem, payAdapter.selectedItem)
        }
    }

    override fun loadData() {
        super.loadData()
        mViewModel.doGetComboList()
        mViewModel.doGetPayList()
    }

    override fun getLayoutId(): Int = R.layout.activity_vip

    override fun statusBarView(): View = mDataBinding.vStatusBar

    override fun statusBarTextColorBlack(): Boolean = true

    override fun loadAD(): Boolean = false

    override fun regEvent(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventMessage) {
        // Only type 3 events start the success check; other EventMessage types are ignored.
        if (3 == event.type) {
            // doPaySuccess receives the activity, as it does in the Alipay path below.
            mViewModel.doPaySuccess(requireActivity())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onZfbPaySuccessEvent(event: ZfbPayEvent) {
        mViewModel.doPaySuccess(requireActivity())
    }

    override fun onResume() {
        super.onResume()
        // For a logged-in member, tvVipDate keeps the text set by vipDateLiveData; only
        // non-members see the prompt text.
        if (UserInfoManager.isLogin) {
            mDataBinding.tvNickname.text = UserInfoManager.nickname

            Glide.with(requireActivity())
                .load(UserInfoManager.avatar)
                .into(mDataBinding.ivAvatar)

            if (!UserInfoManager.isMember) {
                mDataBinding.tvVipDate.text = "您还不是会员，开通后立享会员权益"
            }
        } else {
            mDataBinding.tvNickname.text = "立即登录"
            mDataBinding.tvVipDate.text = "登录可获得更多会员权益"

            Glide.with(requireActivity())
                .load(R.drawable.ic_default_avatar)
                .into(mDataBinding.ivAvatar)
        }
    }

    private fun launchWebView(url: String) {
        val intent = Intent(this, WebViewActivity::class.java)
        // The link is passed to WebViewActivity under the extra key "url".
        intent.putExtra("url", url)
        startActivity(intent)
    }


}
