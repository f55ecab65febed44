/*
 * Shows a bottom-sheet dialog for buying a membership. onCreate loads the package prices into one
 * horizontal list and puts a single pay method in another, then binds the selected package's price
 * and saving onto the pay button. A pay click either starts a WeChat login (when logged out or
 * with no packages) or requests a prepay order and hands it to the WeChat pay request. The dialog
 * registers on EventBus in onCreate: a type-1 login event binds the account and continues the
 * purchase, and a type-3 event re-queries membership. Every coroutine runs in the activity's
 * lifecycleScope and is added to jobs so that dismiss() can cancel them.
 */
package unnamed

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.base.config.AppInfo
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.VipInfoBean
import com.jallenia.base.data.net.getApi
import com.jallenia.base.extension.safeToBigDecimal
import com.jallenia.base.extension.setGone
import com.jallenia.base.extension.setInVisibility
import com.jallenia.base.extension.setVisibility
import com.jallenia.base.extension.stripZeros
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.NavigationBarUtils
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.memberUrl
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.DialogAdVipBinding
import com.jallenia.calendar.ui.my.adapter.VipComboDialogAdapter
import com.jallenia.calendar.ui.my.adapter.VipPayDialogAdapter
import com.jallenia.calendar.ui.my.adapter.VipPayModel
import com.jallenia.calendar.ui.web.WebViewActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration
import java.lang.ref.WeakReference
import java.math.BigDecimal
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipDialog private constructor(activity: FragmentActivity): Dialog(activity,R.style.VXB1rz9) {
    /**
     * The constructor is private, so outside code creates the dialog through this launcher, which
     * builds and shows a new instance on each call.
     */
    class VipDialogLauncher(private val activity: FragmentActivity) {
        fun show() { VipDialog(activity).show() }
    }

    /**
     * Held weakly. Methods that read it through get() return early or skip their work once the
     * activity has been collected.
     */
    private val activityRef = WeakReference(activity)
    /**
     * Null until onCreate inflates it, which is why updateLoginViews returns early when it is
     * missing.
     */
    private var binding:DialogAdVipBinding?=null
    /**
     * Adapters are created on first use.
     */
    private val comboAdapter by lazy {
        VipComboDialogAdapter()
    }
    private val payAdapter by lazy {
        VipPayDialogAdapter()
    }
    /**
     * Each launched coroutine is appended here and never removed; dismiss() cancels them all, and
     * cancelling one that has already finished has no effect.
     */
    private val jobs = mutableListOf<Job>()

    /** A request that threw says 数据出现点问题; one cancelled by dismiss() says nothing. */
    private fun showFailure(e: Throwable) {
        if (e !is CancellationException) ToastUtil.showShort("数据出现点问题")
    }

    /**
     * Called after a successful login. A non-member continues straight into the purchase by
     * re-clicking the pay button; an existing member just closes the dialog.
     */
    private fun clickPayButtonOrDismiss(){
        if(ProjectConfig.config.isNotMember()) binding?.btPay?.performClick() else dismiss()
    }

    /**
     * Does nothing unless the host is an AdBaseActivity; once the ad completes it records the
     * click and closes the dialog.
     */
    private fun onAdVipClick(activity: FragmentActivity, view: View) {
        (activity as? AdBaseActivity<*, *>)?.let { adActivity ->
            with(AdHelper) {
                adActivity.showAd(
                    onComplete = {
                        AdTracker.onAdClick()
                        this@VipDialog.dismiss()
                    }
                )
            }
        }
    }

    /**
     * Runs after a type-3 event. The query starts after a one-second delay while the loading
     * dialog is up. Because runCatching also catches cancellation and the two lines after it do
     * not suspend, the loading dialog is closed and dismiss() runs on success, failure and
     * cancellation alike.
     */
    private fun startMemberInfoQuery() {
        val activity = activityRef.get() ?: return
        jobs.add(
            activity.lifecycleScope.launch {
                LoadingUtils.showLoadingDialog(activity, "查询中...")
                runCatching {
                    kotlinx.coroutines.delay(1000)
                    val params = HashMap<String, String>()
                    val responseBean = getApi().doCalendarMemberInfo(params)
                    if (responseBean.code == 200) {
                        val vipInfoBean = responseBean.data
                        // Only isMember == 1 counts as paid. That case stores the new info, tells
                        // listeners to refresh and shows a confirmation; any other value shows a
                        // "try again later" toast.
                        if (1 == vipInfoBean.isMember) {
                            UserInfoManager.updateMemberInfo(vipInfoBean)
                            EventBus.getDefault().post(RefreshEvent(false))
                            DialogFactory.showConfirm(activity, "免广告会员使用权")
                        } else {
                            ToastUtil.showShort("支付可能稍有延迟，请稍后查询")
                        }
                    } else {
                        ToastUtil.showShort(responseBean.msg)
                    }
                }.onFailure(::showFailure)
                LoadingUtils.closeDialog()
                dismiss()
            }
        )
    }

    private fun onComboItemClick(
        binding: DialogAdVipBinding,
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // getOrNull ignores a position that no longer maps to a loaded package, so a stale click
        // neither selects nor rebinds anything.
        comboAdapter.data.getOrNull(position)?.run {
            comboAdapter.selectItem(position)
            bindPackagePrice(binding.tvDiscount, binding.btPay, this)
        }
    }

    /**
     * When logged in, btLogin is made invisible rather than gone, so it keeps its space, and the
     * ad entry shows only for non-members. When logged out, the ad entry is always shown.
     */
    private fun updateLoginViews() {
        val binding = binding?: return
        if(UserInfoManager.isLogin()){
            binding.groupLogin.setVisibility()
            binding.btLogin.setInVisibility()
            if(ProjectConfig.config.isNotMember()) binding.tvTempAd.setVisibility() else binding.tvTempAd.setGone()
        }else{
            binding.groupLogin.setInVisibility()
            binding.btLogin.setVisibility()
            binding.tvTempAd.setVisibility()
        }
    }

    private fun onLoginClick(activity: FragmentActivity, view: View) {
        WechatSdk(activity).login(WechatSdk.AuthScope.defaultScope())
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Nothing happens unless the host is an AdBaseActivity. With no login or no packages loaded,
     * the dialog closes and starts a WeChat login instead of paying.
     */
    private fun onPayClick(activity: FragmentActivity, view: View) {
        activityRef.get() as? AdBaseActivity<*, *> ?: return
        if(!UserInfoManager.isLogin() || comboAdapter.data.isEmpty()) {
            dismiss()
            WechatSdk(activity).login(WechatSdk.AuthScope.defaultScope())
            return
        }
        jobs.add(
            activity.lifecycleScope.launch{
                val memberType = comboAdapter.selectedItem.type.toString()
                val paramsMap = HashMap<String, String>()
                paramsMap.put("memberType", memberType)
                // Only pay type 1 (the single option set in onCreate) sends a request; any other
                // type does nothing.
                when(payAdapter.selectedItem.type){
                    1->{
                        runCatching {
                            val response = getApi().doCalendarPurchaseMember(paramsMap)
                            if(200 == response.code){
                                val bean = response.data
                                //拉起微信支付
                                val payReq = PayReq()
                                // Each signed field of the prepay response is copied into PayReq
                                // unchanged before it is passed to WeChat pay.
                                payReq.appId = bean.appId
                                payReq.nonceStr = bean.nonceStr
                                payReq.packageValue = bean.packageValue
                                payReq.partnerId = bean.partnerId
                                payReq.prepayId = bean.prepayId
                                payReq.sign = bean.sign
                                payReq.timeStamp = bean.timeStamp
                                WechatSdk(activity).pay(payReq)
                            }else{
                                ToastUtil.showShort(response.msg)
                            }
                        }.onFailure(::showFailure)
                    }
                }
            }
        )
    }

    private fun onPayItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        payAdapter.selectItem(position)
    }

    /**
     * Unregisters before cancelling the jobs, so no new event can start a coroutine after the
     * cancellation pass.
     */
    override fun dismiss() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        jobs.forEach { it.cancel() }
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All view setup and the first price load run only while the activity is still alive; the
        // EventBus registration below runs either way.
        activityRef.get()?.let { activity ->
            binding = DialogAdVipBinding.inflate(activity.layoutInflater)
            val navigationBarHeight = NavigationBarUtils.getCurrentNavigationBarHeight(activity)
            binding?.run {
                btClose.setOnClickListener { onCloseClick(it) }
                // The bottom padding equals the current navigation bar height, so the pay button
                // is not drawn under the bar.
                llContainer.setPadding(0, 0, 0, navigationBarHeight)
                rvCombo.layoutManager = LinearLayoutManager(activity,RecyclerView.HORIZONTAL,false)
                // Transparent dividers act purely as spacing: 10dp between packages here and 22dp
                // between pay methods below.
                rvCombo.addItemDecoration(VerticalDividerItemDecoration.Builder(activity).size(DimenUtils.dp(10)).color(Color.TRANSPARENT).build())
                rvCombo.adapter = comboAdapter
                comboAdapter.setOnItemClickListener{adapter, view, position->onComboItemClick(this, adapter, view, position)}
                rvPay.layoutManager = LinearLayoutManager(activity,RecyclerView.HORIZONTAL,false)
                rvPay.addItemDecoration(VerticalDividerItemDecoration.Builder(activity).size(DimenUtils.dp(22)).color(Color.TRANSPARENT).build())
                rvPay.adapter = payAdapter
                payAdapter.setOnItemClickListener{adapter, view, position->onPayItemClick(adapter, view, position)}
                payAdapter.setList(listOf(
                    VipPayModel(R.drawable.il, "微信支付",1),
                ))
                btPay.setOnClickListener{onPayClick(activity, it)}
                btLogin.setOnClickListener{onLoginClick(activity, it)}
                tvTempAd.setOnClickListener { onAdVipClick(activity, it) }
                // The agreement link is built only when AgreementConfig is enabled.
                // LinkMovementMethod is required for the clickable span to receive taps, and the
                // transparent highlight hides the press colour.
                if(AgreementConfig.isEnabled()){
                    root.findViewById<TextView>(R.id.oSIKOL).apply {
                        text = SpanBuilder.build {
                            append("《会员服务协议》") {
                                clickable {
                                    val vipProtocol = Intent(activity, WebViewActivity::class.java)
                                    vipProtocol.putExtra("url", memberUrl)
                                    activity.startActivity(vipProtocol)
                                }
                            }
                        }.toSpanned()
                        movementMethod = LinkMovementMethod.getInstance()
                        highlightColor = Color.TRANSPARENT
                    }
                }
                // Sets the starting login state. tvDiscount is hidden for logged-out users because
                // bindPackagePrice only shows savings when logged in.
                if (UserInfoManager.isLogin()) {
                    this.groupLogin.setVisibility()
                    this.btLogin.setInVisibility()
                } else {
                    this.groupLogin.setInVisibility()
                    this.tvDiscount.setGone()
                    this.btLogin.setVisibility()
                }
                setContentView(root)
                setCanceledOnTouchOutside(true)
                setCancelable(true)
            }
            // Full width, content height and bottom gravity make the window a bottom sheet.
            window?.let {
                val params = it.attributes
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                params.windowAnimations = R.style.Ooefi6
                params.gravity = Gravity.BOTTOM
                it.attributes = params
            }
            // A null priceList becomes an empty list. In that case no price is bound, and a later
            // pay click takes the login branch.
            jobs.add(
                activity.lifecycleScope.launch {
                    runCatching {
                        val params = HashMap<String, String>()
                        val response = getApi().doCalendarMemberInfo(params)
                        if (200 == response.code) {
                            val bean = response.data
                            comboAdapter.setList((bean.priceList ?: emptyList()).toMutableList())
                            if (comboAdapter.data.isNotEmpty()) {
                                binding?.run {
                                    bindPackagePrice(tvDiscount, btPay, comboAdapter.selectedItem)
                                }
                            }
                        } else {
                            ToastUtil.showShort(response.msg)
                        }
                    }.onFailure(::showFailure)
                }
            )
        }
        // The check avoids a second registration, which EventBus rejects for the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Both subscribers receive every EventMessage, and each one acts only on its own type value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventMessage){
        if(3 == event.type){
            startMemberInfoQuery()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEventMainThread(event: EventMessage){
        // Handles only a login result whose scope matches the one this dialog requested.
        if (1 == event.type && WechatSdk.AuthScope.defaultScope() == event.scope) {
            activityRef.get()?.let { activity ->
                jobs.add(
                    activity.lifecycleScope.launch {
                        runCatching {
                            // bind the WeChat account with the received auth code
                            val params = HashMap<String, String>()
                            // The auth code is sent along with the device id and channel. On
                            // success the login is stored, other screens get RefreshEvent(5), the
                            // views switch to the logged-in state and the purchase continues.
                            params["code"] = event.code
                            params["deviceId"] =UserInfoManager.getDeviceId()
                            params["realChannel"] = AppInfo.channel
                            val response = getApi().doBindWechat(params)
                            if (200 == response.code) {
                                val bean = response.data
                                UserInfoManager.loginSuccess(bean)
                                EventBus.getDefault().post(RefreshEvent(5))
                                updateLoginViews()
                                clickPayButtonOrDismiss()
                            } else {
                                ToastUtil.showShort(response.msg)
                            }
                        }.onFailure(::showFailure)
                    }
                )
            }
        }
    }

    /**
     * A null price or fakePrice counts as "0". For example, price "68" and fakePrice "98" give a
     * saving of 30: a logged-in user sees 已优惠30元, and the button shows 68 followed by a
     * struck-through 98. With fakePrice null, the saving is -68, so the discount and the
     * strike-through are both hidden.
     */
    private fun bindPackagePrice(tvDiscount:AppCompatTextView, btPay:AppCompatTextView, item:VipInfoBean.ItemVipPackage){
        val price = (item.price ?: "0").safeToBigDecimal()
        val fakePrice = (item.fakePrice ?: "0").safeToBigDecimal()
        val saving = fakePrice.subtract(price)
        if((saving > BigDecimal.ZERO) && UserInfoManager.isLogin()){
            tvDiscount.text = "已优惠${saving}元"
            tvDiscount.setVisibility()
        }else{
            tvDiscount.setGone()
        }
        btPay.text = SpanBuilder.build {
            // The verb switches between 开通 and 续费 depending on membership, and the non-breaking
            // yen sign keeps the symbol together with the price that follows.
            append("立即${if(ProjectConfig.config.isNotMember()) "开通" else "续费"}   \u00a5") { textSize = DimenUtils.sp(14) }
            append(price.stripZeros()) { textSize = DimenUtils.sp(16) }
            if(saving > BigDecimal.ZERO){
                append("   ")
                append(fakePrice.stripZeros()) {
                    decoration("line-through")
                    textSize = DimenUtils.sp(10)
                }
            }
        }.toSpanned()
        // Re-applies login visibility at the end, since a login or membership change may have
        // happened since onCreate.
        updateLoginViews()
    }


}
