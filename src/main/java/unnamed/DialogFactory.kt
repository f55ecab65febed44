/*
 * Builds, wires and shows the app's modal dialogs, each on its own Dialog with a fresh inflated
 * layout or view binding. Click listeners call the caller's callbacks and mostly dismiss
 * afterwards, and most dialogs turn off back-press and outside-touch cancelling. Several dialogs
 * register an OnShowListener that resizes the window to MATCH_PARENT in both directions once it
 * exists. The privacy flow is split across three dialogs: createYinsiDialog and
 * createAgreementDialog offer createYinsiConfirmDialog on a later-visit refusal, and its refusal
 * reopens createYinsiDialog in exit mode. Ads are loaded either through AdBaseActivity.loadAd or
 * through AdHelper.showAd.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allen.library.shape.ShapeTextView
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.extension.getStringColor
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.DialogAgreementStrictModeBinding
import com.jallenia.calendar.databinding.DialogYinsiConfirmBinding
import com.jallenia.calendar.databinding.DialogYinsiNewBinding
import com.jallenia.calendar.ui.calendar.adapter.ConstellationSelectAdapter
import com.jallenia.calendar.util.adapter.AgreementAdapter
import com.jallenia.calendar.util.adapter.AgreementModel
import com.jallenia.calendar.view.decoration.GridSpacingItemDecoration
import com.didichuxing.doraemonkit.util.ScreenUtils
import com.hncj.android.ad.repository.localcache.AdConfigCache
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * Holds no state of its own, so each call creates a new Dialog; calling a method twice shows two
 * stacked dialogs.
 */
object DialogFactory {

    // 通用提示弹窗
    fun createTipDialog(activity: Activity, onAllowClick: () -> Unit): Dialog {
        // Confirm runs onAllowClick before dismissing, while cancel and close only dismiss. Back
        // and outside touch are disabled below, so these three views are the only way out.
        val dialog = Dialog(activity, R.style.CommonDialog)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_tip, null)
        
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dialog.dismiss() }
        
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dialog.dismiss() }
        view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            onAllowClick.invoke()
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }


    // 确认框
    fun createConfirmDialog(
        activity: FragmentActivity,
        onConfirm: () -> Unit
    ): Dialog {
        // The confirm button runs onConfirm and then dismisses. Cancel dismisses with no callback,
        // so the caller learns of a cancel only by onConfirm never running.
        val dialog = Dialog(activity, R.style.CommonDialog)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_confirm, null)
        
        view.findViewById<ShapeTextView>(R.id.stv_confirm).setOnClickListener {
            onConfirm.invoke()
            dialog.dismiss()
        }
        view.findViewById<ShapeTextView>(R.id.stv_cancel).setOnClickListener {
            dialog.dismiss()
        }

        // The content text is restyled with spans from ConfirmDialogSpan in the colour from
        // getStringColor("#ED2415"). The text must already be in tv_content from the layout for
        // this to have anything to style.
        HighlightTextHelper.setHighlightText(
            view.findViewById<AppCompatTextView>(R.id.tv_content),
            getStringColor("#ED2415"),
            ConfirmDialogSpan(activity)
        )

        dialog.setContentView(view)
        // Once shown the window fills the screen in both directions.
        dialog.setOnShowListener { setupConfirmOnShow(dialog, it) }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    // 广告弹窗
    fun createAdDialog(
        activity: Activity,
        listener: DialogClickListener
    ): Dialog {
        // The activity must really be an AdBaseActivity. Otherwise the cast that loads the ad
        // throws ClassCastException before any dialog is shown.
        val dialog = Dialog(activity, R.style.CommonDialog)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_ad_choice, null)

        val tvLeft = view.findViewById<TextView>(R.id.tv_cancel)
        val ivClose = view.findViewById<ImageView>(R.id.iv_ad_close)
        val tvRight = view.findViewById<TextView>(R.id.tv_confirm)
        
        // 加载广告
        val adContainer = view.findViewById<LinearLayout>(R.id.ll_ad_container)
        (activity as AdBaseActivity<*, *>).loadAd(adContainer)

        // 延迟显示关闭按钮逻辑
        Handler(Looper.getMainLooper()).postDelayed({
            // These two views are made visible 1500 ms after creation, so until then only the left
            // button can be used. The post is not tied to the dialog and still runs if the dialog
            // was dismissed sooner.
            tvRight.visibility = View.VISIBLE
            ivClose.visibility = View.VISIBLE
        }, 1500)

        // The close icon and the right button report the same event, so the listener cannot tell
        // them apart.
        ivClose.setOnClickListener {
            listener.onRightClick()
            dialog.dismiss()
        }
        tvRight.setOnClickListener {
            listener.onRightClick()
            dialog.dismiss()
        }
        tvLeft.setOnClickListener {
            listener.onLeftClick()
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * Callbacks for createAdDialog: onRightClick for the right button and close icon, onLeftClick
     * for the left button. The dialog dismisses itself after either one.
     */
    interface DialogClickListener {
        fun onRightClick()
        fun onLeftClick()
    }
    
    // 允许/取消弹窗，允许时由调用方决定是否关闭
    fun createCancelableDialog(
        activity: Activity,
        onAllowClick: (Dialog) -> Unit,
        onCancel: () -> Unit
    ): Dialog {
        // Unlike the other dialogs, allow does not dismiss. onAllowClick gets the Dialog and must
        // dismiss it itself, for example only after a permission request succeeds. Cancel calls
        // onCancel and then dismisses.
        val dialog = Dialog(activity, R.style.CommonDialog)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_allow_cancel, null)
        
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        val btnOk = view.findViewById<View>(R.id.tv_allow)

        btnOk.setOnClickListener {
            onAllowClick(dialog)
        }
        tvCancel.setOnClickListener {
            onCancel.invoke()
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    // 隐私政策弹窗
    fun createYinsiDialog(activity: FragmentActivity, isHomeAgain: Boolean, onAllowClick: () -> Unit): Dialog {
        // The title is replaced only when the business id is non-empty; otherwise the layout's own
        // title stays. The variant checks are tried in order link, grid, then default, and each
        // wording embeds the id.
        val dialog = Dialog(activity, R.style.CommonDialog)
        val binding = DialogYinsiNewBinding.inflate(activity.layoutInflater)

        val businessId = AdConfigCache.getBusinessId()
        if (businessId.isNotEmpty()) {
            binding.tvTitle.text = when {
                AppVariant.isLinkStyle() -> "欢迎您使用" + activity.getString(R.string.app_name) + "!（$businessId）：" 
                AppVariant.isGridStyle() -> "感谢您信任并使用" + activity.getString(R.string.app_name) + "!（$businessId） "
                else -> "亲爱的用户($businessId)："
            }
        }
        
        var content: CharSequence = "\t\t我们依据相关法律制定了“用户服务协议”和”隐私政策”，请您在点击“同意”前仔细阅读并充分理解相关条款。为方便帮助您了解我们收集、使用、存储和共享个人信息的情况，以及您所享有的相关权利，我们提供了隐私政策供您查阅。"
        // The link style builds clickable spans from YinsiIntroSpan. LinkMovementMethod is needed
        // for those spans to receive taps, and the transparent highlight hides the tap background.
        // The grid style keeps the default paragraph assigned just above, and any other variant
        // swaps in a shorter sentence naming the app.
        content = if (AppVariant.isLinkStyle()) {
            binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
            binding.tvContent.highlightColor = Color.TRANSPARENT
            SpanHelper.build(YinsiIntroSpan(activity))
        } else if (AppVariant.isGridStyle()) {
            content
        } else {
            "我们依据最新的法律,向您说明" + activity.getString(R.string.app_name) + "APP的隐私政策,特向您推送本提示。请您阅读并充分理解相关条款。"
        }
        binding.tvContent.text = content
        
        // Uses the same three-way variant choice as the content, so the two texts always come from
        // the same branch.
        val permissionDesc = if (AppVariant.isLinkStyle()) {
            activity.getString(R.string.app_name) + "稍后会向您申请获取相关权限，在此，我们会对一些重要权限做说明，请您仔细审阅并理解。"
        } else if (AppVariant.isGridStyle()) {
            "我们将通过协议向您说明:"
        } else {
            activity.getString(R.string.app_name) + "软件稍后将向您申请获取相关权限，在此，我们对一些重要权限的使用作出解释说明，请您仔细阅读并充分理解。"
        }
        binding.tvPermissionDesc.text = permissionDesc

        // The link style gets no agreement list, and rvAgreement is left without an adapter there.
        // The list does not take part in nested scrolling.
        if (!AppVariant.isLinkStyle()) {
            val rv = binding.rvAgreement
            rv.isNestedScrollingEnabled = false
            if (AppVariant.isGridStyle()) {
                // Grid style shows four items in two columns, spaced by GridSpacingItemDecoration
                // with DimenUtils.dp(10).
                rv.layoutManager = GridLayoutManager(activity, 2)
                
                rv.addItemDecoration(
                    GridSpacingItemDecoration(
                        2,
                        DimenUtils.dp(10),
                        false
                    )
                )

                val adapter = AgreementAdapter()
                rv.adapter = adapter
                val list: MutableList<AgreementModel> = ArrayList()
                list.add(AgreementModel(R.drawable.ic_agreement_collect,  "我们会根据您使用服务的具体功能需要，收集必要的用户个人信息。"))
                list.add(AgreementModel(R.drawable.ic_agreement_permission,  "基于您对系统权限的授权同意，您有权拒绝或取消授权;您可以通过协议查看我们调用具体应用权限的情况。"))
                list.add(AgreementModel(R.drawable.ic_agreement_security,  "我们会采取业界先进的安全措施保护您的信息安全。"))
                list.add(AgreementModel(R.drawable.ic_agreement_share,  "未经您同意，我们不会主动与第三方共享或对外提供您的个人信息。"))
                adapter.setList(list)
            } else {
                // Other variants get a single column. A transparent divider of size
                // DimenUtils.dp(8) serves only as a gap between rows.
                rv.layoutManager = LinearLayoutManager(activity)
                rv.addItemDecoration(HorizontalDividerItemDecoration.Builder(activity).size(
                    DimenUtils.dp(8)
                ).color(Color.TRANSPARENT).build())
                val adapter = AgreementAdapter()
                rv.adapter = adapter
                val list: MutableList<AgreementModel> = ArrayList()
                list.add(
                    AgreementModel(
                        R.drawable.ic_agreement_browse,
                        "我们为您提供了「仅浏览」模式，该模式下，您无需注册、登录本软件即可以游客模式浏览内容。此种情况下，我们仍可能收集您的设备信息，包括设备型号、唯一设备标识符如IMEI/IMSI信息、设备MAC地址、软件安装列表、软件版本号等）、日志信息，并根据不同使用场景所需获取相关权限；"
                    )
                )
                list.add(
                    AgreementModel(
                        R.drawable.ic_agreement_storage,
                        "读取存储空间是为了获取缓存信息，实现android软件功能。"
                    )
                )
                list.add(AgreementModel(R.drawable.ic_agreement_device, "读取设备信息是为了对用户进行标识区分。"))
                list.add(AgreementModel(R.drawable.ic_agreement_location, "读取位置是为了定位当地天气信息，提供区域化的服务。"))
                adapter.setList(list)
            }
        }
        // Unlike the content text, the policy line is always span-based and clickable, whatever
        // the variant.
        binding.tvPolicyLink.text = SpanHelper.build(YinsiPolicySpan(activity))
        binding.tvPolicyLink.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPolicyLink.highlightColor = Color.TRANSPARENT

        // Set by the first tap, so later taps within the delay post no second acceptance.
        var agreed = false
        binding.tvAgree.setOnClickListener {
            if (agreed) return@setOnClickListener
            agreed = true
            binding.cbAgree.setChecked(true, true)
            // 勾选动画播放后再回调
            binding.cbAgree.postDelayed({ 
                // onAllowClick runs before dismiss, 700 ms after the first tap. The runnable is
                // posted on cbAgree, so it runs on the main thread.
                onAllowClick()
                dialog.dismiss()
            }, 700)
        }
        // Tapping the checkbox forwards to the agree button, so checking the box alone accepts.
        // The agreed flag keeps the checkbox and the button from both posting an acceptance.
        binding.cbAgree.setOnClickListener {
            binding.tvAgree.performClick()
        }

        // Trace: on first launch (isHomeAgain false) refusal finishes the activity. On a later
        // visit it opens createYinsiConfirmDialog. If that is refused too, createYinsiDialog
        // reopens with isHomeAgain false, so the next refusal finishes the activity.
        binding.tvDisagree.setOnClickListener {
            if (!isHomeAgain) {
                activity.finish()
            } else {
                dialog.dismiss()
                createYinsiConfirmDialog(activity, onAllowClick)
            }
            dialog.dismiss()
        }

        // The refuse label reads "退出" only when refusing will finish the activity.
        if (!isHomeAgain) {
            binding.tvDisagree.text = "退出"
        }
        // The ad shows only when AdConfigCache is not compliant and the variant is not link style,
        // ad-free or grid style. All four checks must hold.
        if (!AdConfigCache.isCompliant() && !AppVariant.isLinkStyle() && !AppVariant.isAdFree() && !AppVariant.isGridStyle()) {
            val adView = binding.adContent
            AdHelper.showAd(activity, adView)
        }

        dialog.setContentView(binding.root)
        // The resize has to wait for the show listener, because the window layout is set only
        // after the dialog is on screen.
        dialog.setOnShowListener { setupYinsiNewOnShow(dialog, it) }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * Sets both width and height to MATCH_PARENT, so the privacy dialog covers the whole screen.
     */
    private fun setupYinsiNewOnShow(dialog: Dialog, dialogInterface: DialogInterface) {
        // A null window leaves the size as the style gave it.
        val window = dialog.window
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    // 协议弹窗（严格模式）
    fun createAgreementDialog(activity: FragmentActivity, isHomeAgain: Boolean, onAllowClick: () -> Unit): Dialog {
        // The strict-mode twin of createYinsiDialog. Agree requires the checkbox to be ticked, and
        // refusal first asks PrivacyModeManager whether to exit. The title, content, permission
        // text, list and ad rules follow the same variant branches.
        val dialog = Dialog(activity, R.style.CommonDialog)
        val binding = DialogAgreementStrictModeBinding.inflate(activity.layoutInflater)

        val businessId = AdConfigCache.getBusinessId()
        if (businessId.isNotEmpty()) {
            binding.tvTitle.text = when {
                AppVariant.isLinkStyle() -> "欢迎您使用" + activity.getString(R.string.app_name) + "!（$businessId）："
                AppVariant.isGridStyle() -> "感谢您信任并使用" + activity.getString(R.string.app_name) + "!（$businessId） "
                else -> "亲爱的用户($businessId)："
            }
        }

        var content: CharSequence = "\t\t我们依据相关法律制定了“用户服务协议”和”隐私政策”，请您在点击“同意”前仔细阅读并充分理解相关条款。为方便帮助您了解我们收集、使用、存储和共享个人信息的情况，以及您所享有的相关权利，我们提供了隐私政策供您查阅。"
        content = if (AppVariant.isLinkStyle()) {
            binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
            binding.tvContent.highlightColor = Color.TRANSPARENT
            // Spans here come from AgreementIntroSpan, not YinsiIntroSpan. The LinkMovementMethod
            // set above is again what makes them tappable.
            SpanHelper.build(AgreementIntroSpan(activity))
        } else if (AppVariant.isGridStyle()) {
            content
        } else {
            "我们依据最新的法律,向您说明" + activity.getString(R.string.app_name) + "APP的隐私政策,特向您推送本提示。请您阅读并充分理解相关条款。"
        }
        binding.tvContent.text = content

        val permissionDesc = if (AppVariant.isLinkStyle()) {
            activity.getString(R.string.app_name) + "稍后会向您申请获取相关权限，在此，我们会对一些重要权限做说明，请您仔细审阅并理解。"
        } else if (AppVariant.isGridStyle()) {
            "我们将通过协议向您说明:"
        } else {
            activity.getString(R.string.app_name) + "软件稍后将向您申请获取相关权限，在此，我们对一些重要权限的使用作出解释说明，请您仔细阅读并充分理解。"
        }
        binding.tvPermissionDesc.text = permissionDesc

        if (!AppVariant.isLinkStyle()) {
            val rv = binding.rvAgreement
            rv.isNestedScrollingEnabled = false
            rv.layoutManager = LinearLayoutManager(activity)
            if (AppVariant.isGridStyle()) {
                rv.layoutManager = GridLayoutManager(activity, 2)

                rv.addItemDecoration(
                    GridSpacingItemDecoration(
                        2,
                        DimenUtils.dp(10),
                        false
                    )
                )

                val adapter = AgreementAdapter()
                rv.adapter = adapter
                val list: MutableList<AgreementModel> = ArrayList()
                list.add(AgreementModel(R.drawable.ic_agreement_collect,  "我们会根据您使用服务的具体功能需要，收集必要的用户个人信息。"))
                list.add(AgreementModel(R.drawable.ic_agreement_permission,  "基于您对系统权限的授权同意，您有权拒绝或取消授权;您可以通过协议查看我们调用具体应用权限的情况。"))
                list.add(AgreementModel(R.drawable.ic_agreement_security,  "我们会采取业界先进的安全措施保护您的信息安全。"))
                list.add(AgreementModel(R.drawable.ic_agreement_share,  "未经您同意，我们不会主动与第三方共享或对外提供您的个人信息。"))
                adapter.setList(list)
            } else {
                rv.layoutManager = LinearLayoutManager(activity)
                rv.addItemDecoration(HorizontalDividerItemDecoration.Builder(activity).size(
                    DimenUtils.dp(8)
                ).color(Color.TRANSPARENT).build())
                val adapter = AgreementAdapter()
                rv.adapter = adapter
                val list: MutableList<AgreementModel> = ArrayList()
                list.add(
                    AgreementModel(
                        R.drawable.ic_agreement_browse,
                        "我们为您提供了「仅浏览」模式，该模式下，您无需注册、登录本软件即可以游客模式浏览内容。此种情况下，我们仍可能收集您的设备信息，包括设备型号、唯一设备标识符如IMEI/IMSI信息、设备MAC地址、软件安装列表、软件版本号等）、日志信息，并根据不同使用场景所需获取相关权限；"
                    )
                )
                list.add(
                    AgreementModel(
                        R.drawable.ic_agreement_storage,
                        "读取存储空间是为了获取缓存信息，实现android软件功能。"
                    )
                )
                list.add(AgreementModel(R.drawable.ic_agreement_device, "读取设备信息是为了对用户进行标识区分。"))
                list.add(AgreementModel(R.drawable.ic_agreement_location, "读取位置是为了定位当地天气信息，提供区域化的服务。"))
                adapter.setList(list)
            }
        }
        // Policy spans come from AgreementPolicySpan and, as in createYinsiDialog, are clickable
        // in every variant.
        binding.tvPolicyLink.text = SpanHelper.build(AgreementPolicySpan(activity))
        binding.tvPolicyLink.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPolicyLink.highlightColor = Color.TRANSPARENT

        // The checkbox has no listener here, so ticking it alone does not accept. A tap on agree
        // is checked in onAgreeClick.
        binding.tvAgree.setOnClickListener { onAgreeClick(binding, onAllowClick, dialog) }

        binding.tvDisagree.setOnClickListener {
            // isExitOnRefuse wins over isHomeAgain, so when it is true refusal finishes the
            // activity even on a later visit. Otherwise the flow is the same as in
            // createYinsiDialog. The confirm dialog's refusal reopens createYinsiDialog, not this
            // strict dialog.
            if (PrivacyModeManager.getInstance().isExitOnRefuse()) {
                activity.finish()
            } else if (!isHomeAgain) {
                activity.finish()
            } else {
                dialog.dismiss()
                createYinsiConfirmDialog(activity, onAllowClick)
            }
            dialog.dismiss()
        }

        if (!isHomeAgain) {
            binding.tvDisagree.text = "退出"
        }
        // Ad gating matches createYinsiDialog exactly.
        if (!AdConfigCache.isCompliant() && !AppVariant.isLinkStyle() && !AppVariant.isAdFree() && !AppVariant.isGridStyle()) {
            val adView = binding.adContent
            AdHelper.showAd(activity, adView)
        }

        dialog.setContentView(binding.root)
        dialog.setOnShowListener { setupAgreementDialogOnShow(dialog, it) }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    // 未勾选协议时只提示，不放行
    private fun onAgreeClick(binding: DialogAgreementStrictModeBinding, onAllowClick: () -> Unit, dialog: Dialog) {
        // With the box unticked, a tap only shows the toast and the dialog stays open. With it
        // ticked, onAllowClick runs and the dialog dismisses immediately, with no 700 ms delay as
        // in createYinsiDialog.
        if (binding.cbAgree.isChecked) {
            onAllowClick()
            dialog.dismiss()
        } else {
            ToastUtil.showShort("请先阅读并同意协议")
        }
    }

    // 隐私政策确认弹窗
    fun createYinsiConfirmDialog(activity: FragmentActivity, onAllowClick: () -> Unit): Dialog {
        // Second chance after a refusal. Agree calls onAllowClick straight away and dismisses.
        // Disagree opens createYinsiDialog with isHomeAgain false, whose refuse button then reads
        // "退出" and finishes the activity, and dismisses this one.
        val dialog = Dialog(activity, R.style.CommonDialog)
        val binding = DialogYinsiConfirmBinding.inflate(activity.layoutInflater)

        // The message ends with the app name read from R.string.app_name.
        binding.tvMessage.text = "您需要同意本隐私政策才能继续使用" + activity.getString(R.string.app_name)
        binding.tvAgree.setOnClickListener {
            onAllowClick()
            dialog.dismiss()
        }
        binding.tvDisagree.setOnClickListener {
            createYinsiDialog(activity, false, onAllowClick)
            dialog.dismiss()
        }

        dialog.setContentView(binding.root)
        dialog.setOnShowListener { setupYinsiConfirmOnShow(dialog, it) }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * Returns null and creates nothing when activity is null or already destroyed, so callers must
     * handle a null result. Otherwise it shows a full-screen grid of constellations and reports
     * the tapped index through selectPosition before dismissing. The close icon dismisses without
     * a callback.
     */
    fun createConstellationDialog(
        activity: Activity?,
        currentPosition: Int,
        selectPosition: (Int) -> Unit
    ): Dialog? {
        if (activity == null || activity.isDestroyed) return null
        
        val dialog = Dialog(activity, R.style.CommonDialog)
        val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_constellation_select, null)
        
        val ivClose = contentView.findViewById<ImageView>(R.id.iv_close)
        val rv = contentView.findViewById<RecyclerView>(R.id.rv_constellation)
        
        // The link style uses three columns and every other variant two. For example, a list of 12
        // items fills 4 rows or 6 rows.
        val spanCount = if (AppVariant.isLinkStyle()) 3 else 2
        rv.layoutManager = GridLayoutManager(activity, spanCount)

        // showLastDivider adds the transparent gap after the final row as well, not only between
        // rows.
        val dividerItemDecoration = HorizontalDividerItemDecoration.Builder(activity).size(
            DimenUtils.dp(8)
        ).color(Color.TRANSPARENT)
            .showLastDivider()
            .build()
        rv.addItemDecoration(dividerItemDecoration)

        val constellations = ConstellationHelper.getConstellationList()
        // currentPosition goes to the adapter together with the list from ConstellationHelper. Any
        // index it marks must fall within that list.
        val constellationSelectAdapter = ConstellationSelectAdapter(
            R.layout.item_constellation_select,
            currentPosition,
            constellations
        )
        // The adapter position is passed on unchanged as an index into constellations.
        constellationSelectAdapter.setOnItemClickListener { _, _, position ->
            selectPosition(position)
            dialog.dismiss()
        }
        rv.adapter = constellationSelectAdapter

        dialog.setContentView(contentView)
        ivClose.setOnClickListener { dialog.dismiss() }
        dialog.setOnShowListener { setupPickerDialogOnShow(dialog, it) }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        return dialog
    }

    /**
     * Resize step for showTypeDialog. It runs from that dialog's show listener, and a null window
     * skips it.
     */
    private fun setupTypeDialogOnShow(dialog: Dialog, dialogInterface: DialogInterface) {
        val window = dialog.window
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    
    /**
     * Resize step for createAgreementDialog, run once the window exists.
     */
    private fun setupAgreementDialogOnShow(dialog: Dialog, dialogInterface: DialogInterface) {
        val window = dialog.window
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Resize step for createConstellationDialog, so the picker fills the screen.
     */
    private fun setupPickerDialogOnShow(dialog: Dialog, dialogInterface: DialogInterface) {
        val window = dialog.window
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Resize step for createYinsiConfirmDialog.
     */
    private fun setupYinsiConfirmOnShow(dialog: Dialog, dialogInterface: DialogInterface) {
        val window = dialog.window
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
    
    /**
     * Resize step for createConfirmDialog.
     */
    private fun setupConfirmOnShow(dialog: Dialog, dialogInterface: DialogInterface) {
        val window = dialog.window
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Returns nothing, so the caller cannot dismiss this dialog. A null or destroyed activity
     * means no dialog and no callback. Closing dismisses first and then calls onCancel, the
     * reverse of the other dialogs' order.
     */
    fun showTypeDialog(
        activity: Activity?,
        typeDesc: String,
        onCancel: () -> Unit = {}
    ) {
        if (activity != null && !activity.isDestroyed) {
            val dialog = Dialog(activity, R.style.CommonDialog)
            val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_type_desc, null)
            
            val tvDesc = contentView.findViewById<TextView>(R.id.tv_type_desc)
            val ivClose = contentView.findViewById<ImageView>(R.id.iv_close)
            
            tvDesc.text = typeDesc
            
            dialog.setContentView(contentView)
            ivClose.setOnClickListener {
                dialog.dismiss()
                onCancel.invoke()
            }
            
            dialog.setOnShowListener { setupTypeDialogOnShow(dialog, it) }
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    fun createSaveDialog(context: Activity, onSave: () -> Unit): Dialog {
        // Built with the default Dialog theme rather than CommonDialog. The window gets the
        // dialog_background colour and zero dim, so nothing behind it is darkened.
        val dialog = Dialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_save, null)
        view.findViewById<View>(R.id.iv_close).setOnClickListener { dialog.dismiss() }
        // Save does not dismiss. The caller closes the dialog through the returned Dialog, while
        // the close icon dismisses without calling onSave.
        view.findViewById<View>(R.id.tv_save).setOnClickListener {
            onSave.invoke()
        }
        dialog.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.dialog_background)))
        dialog.window?.setDimAmount(0f)
        dialog.setContentView(view)
        dialog.show()
        // Attributes are read after show(), changed to centred MATCH_PARENT, and written back
        // through the setter so the live window applies them.
        val params = dialog.window?.attributes
        params?.gravity = android.view.Gravity.CENTER
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = params
        return dialog
    }

    fun createTopDialog(context: Activity): Dialog {
        // Has no buttons or listeners and keeps Dialog's default cancelable settings, so
        // back-press and outside touch close it.
        val dialog = Dialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_top_tip, null)
        dialog.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.dialog_background)))
        dialog.window?.setDimAmount(0f)
        dialog.setContentView(view)
        dialog.show()
        val params = dialog.window?.attributes
        params?.gravity = android.view.Gravity.TOP
        // The width is the screen width less 60 (for example 1080 gives 1020), pinned to the top.
        // The height is left as the window had it.
        params?.width = ScreenUtils.getScreenWidth() - 60
        dialog.window?.attributes = params
        return dialog
    }



    // 奖励弹窗
    fun createRewardDialog(
        activity: AdBaseActivity<*, *>, 
        barrierBean: ReceiveGoldData, 
        name: String,
        onRequestDouble: (Dialog) -> Unit = {},
        onClose: () -> Unit = {}
    ): Dialog {
        // Uses the RewardDialog style. The activity is typed AdBaseActivity, so loadAd needs no
        // cast here.
        val dialog = Dialog(activity, R.style.RewardDialog)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_reward_gold, null)


        val llDouble = view.findViewById<RelativeLayout>(R.id.rl_double)


        val tvGetGold = view.findViewById<TextView>(R.id.tv_gold)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        val tvCloseText = view.findViewById<TextView>(R.id.tv_close)
        val adContainer = view.findViewById<LinearLayout>(R.id.ll_ad_container)

        val titleTv = view.findViewById<TextView>(R.id.tv_title)
        val moneyTv = view.findViewById<TextView>(R.id.tv_money)
        val tvCountDown = view.findViewById<TextView>(R.id.tv_count_down)

        val statusBarView = view.findViewById<View>(R.id.status_bar_view)
        ViewHelper.adaptStatusBar(statusBarView)

        // Shows point and money joined by "≈" with the "元" suffix, for example 100 and 0.01 give
        // "100≈0.01元".
        moneyTv.text = barrierBean.point.toString() + "≈" + barrierBean.money + "元"

        // Names longer than 8 characters are shown alone. For example a 9-character name appears
        // as is, while a 4-character one is wrapped in the "恭喜您，完成…任务" sentence.
        if (name.length > 8) {
            titleTv.text = name
        } else {
            titleTv.text = "恭喜您，完成" + name + "任务"
        }
        
        activity.loadAd(adContainer)
        
        // Both close views dismiss first and then call onClose.
        ivClose.setOnClickListener {
            dialog.dismiss()
            onClose.invoke()
        }
        tvCloseText.setOnClickListener {
            dialog.dismiss()
            onClose.invoke()
        }
        // Double does not dismiss. onRequestDouble gets the dialog so it can close it once its own
        // flow ends.
        llDouble.setOnClickListener {
            onRequestDouble(dialog)
        }

        // 倒计时逻辑
        var countDown = 4
        // Trace with a 1000 ms period starting at 0: the display reads 4, 3, 2, 1 at 0 s to 3 s.
        // At 4 s the timer is cancelled, the countdown is hidden and the close icon appears.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                // run() executes on the Timer's own thread, so every view change and every change
                // to countDown is posted to the UI thread.
                activity.runOnUiThread {
                    if (countDown > 0) {
                        tvCountDown.text = countDown.toString()
                        countDown--
                    } else {
                        timer.cancel()
                        tvCountDown.visibility = View.GONE
                        ivClose.visibility = View.VISIBLE
                    }
                }
            }
        }, 0, 1000)
        
        // Float division: a receivePoint of 25000 becomes 2.5 before NumberFormatHelper.format,
        // prefixed with "+".
        tvGetGold.text = "+" + NumberFormatHelper.format(barrierBean.receivePoint / 10000f)
        
        val config = ProjectConfig.config
        // The double button shows, with its animation, only for non-members whose
        // accessDoublePoint is 1. Every other case shows the close text instead.
        if (config.isNotMember) {
            if (barrierBean.accessDoublePoint == 1) {
                ViewHelper.animateButton(llDouble)
                llDouble.setVisibility(View.VISIBLE)
                tvCloseText.setVisibility(View.GONE)
            } else {
                llDouble.setVisibility(View.GONE)
                tvCloseText.setVisibility(View.VISIBLE)
            }
        } else {
            llDouble.setVisibility(View.GONE)
            tvCloseText.setVisibility(View.VISIBLE)
        }

        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    // 购买成功提示：显示文字，按钮关闭
    fun showNotice(activity: Activity, notice: String): Dialog {
        // One OK button that only dismisses. There is no callback, and back and outside touch are
        // disabled.
        val dialog = Dialog(activity, R.style.CommonDialog)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_notice, null)
        view.findViewById<TextView>(R.id.tv_notice).text = notice
        view.findViewById<TextView>(R.id.tv_ok).setOnClickListener { dialog.dismiss() }
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * Same dialog as showNotice with the given text.
     */
    fun showConfirm(activity: Activity, text: String): Dialog = showNotice(activity, text)
}
