/*
 * Drives the membership screen: it loads the member's status and purchasable combos from the
 * member-info API, builds the list of payment methods the device supports, and starts a purchase
 * for a chosen combo and payment method. Each public call launches in viewModelScope, runs network
 * or availability work on Dispatchers.IO through async/await, then sets LiveData back on the main
 * dispatcher for observers. A purchase only yields order data (a WeChat bean or an Alipay order
 * string) for the UI to hand on. After paying, doPaySuccess queries member info again to confirm
 * the result. Each successful member-info query also pushes the data into UserInfoManager.
 */
package com.jallenia.calendar.ui.my.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.VipPayWechatBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.manager.CommonManager
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.my.adapter.VipComboModel
import com.jallenia.calendar.ui.my.adapter.VipPayModel
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.PayAvailability
import unnamed.VideoUnlockManager

class VipViewModel : BaseViewModel<BaseRepository<*>>() {

    private val _vipComboListLiveData = MutableLiveData<List<VipComboModel>>()
    val vipComboListLiveData: LiveData<List<VipComboModel>> = _vipComboListLiveData

    /**
     * Text for the membership date line, either the formatted end date with a suffix or a fixed
     * not-a-member message. It is written by doGetComboList, doPaySuccess and changeRightDetail.
     */
    private val _vipDateLiveData = MutableLiveData<String>()
    val vipDateLiveData: LiveData<String> = _vipDateLiveData

    private val _payListLiveData = MutableLiveData<List<VipPayModel>>()
    val payListLiveData: LiveData<List<VipPayModel>> = _payListLiveData

    private val _wxLiveData = MutableLiveData<VipPayWechatBean>()
    val wxLiveData: LiveData<VipPayWechatBean> = _wxLiveData

    private val _zfbLiveData = MutableLiveData<String>()
    val zfbLiveData: LiveData<String> = _zfbLiveData

    /**
     * True only when the post-payment member-info query reports isMember == 1. False when that
     * query succeeded but membership is still not active.
     */
    private val _paySuccessLiveData = MutableLiveData<Boolean>()
    val paySuccessLiveData: LiveData<Boolean> = _paySuccessLiveData

    fun doGetComboList() {
        viewModelScope.launch {
            // Using async on IO and awaiting it at once acts like withContext: the request runs
            // off the main thread and the rest resumes on viewModelScope's main dispatcher, so
            // setting value below is allowed.
            val resultFinal = async(Dispatchers.IO) {
                val parameters: HashMap<String, String> = hashMapOf()
                execute {
                    api.doCalendarMemberInfo(parameters)
                }
            }.await()
            when (resultFinal) {
                is Result.Success -> {
                    if (1 == resultFinal.data.isMember) {
                        // memberExceedTime is parsed as epoch milliseconds. A null or non-numeric
                        // value falls back to 0, so Date(0) is formatted instead of the parse
                        // failing.
                        _vipDateLiveData.value =
                            "${CommonManager.SIMPLE_DATE_FORMAT_2.format(Date(resultFinal.data.memberExceedTime?.toLongOrNull() ?: 0))}到期"
                    } else {
                        _vipDateLiveData.value = "您还不是会员，开通后立享会员权益"
                    }
                    UserInfoManager.updateMemberInfo(resultFinal.data)
                    val vipComboModelList = arrayListOf<VipComboModel>()
                    // Only types 1 to 4 become combos. For example, types "2", "0", "5", null and
                    // "abc" give one entry, because the others map to 0 or fall outside the range.
                    // A null priceList leaves the list empty, and that empty list is still posted.
                    resultFinal.data.priceList?.forEach {
                        val type = it.type?.toIntOrNull() ?: 0
                        if (type > 0 && type <= 4) {
                            vipComboModelList.add(
                                VipComboModel(
                                    it.desc ?: "", "¥${it.price ?: ""}", type, it.notice ?: "",
                                    "限时优惠",
                                    it
                                )
                            )
                        }
                    }
                    _vipComboListLiveData.value = vipComboModelList

                }

                is Result.Failure -> {
                    // A Failure carries the server's message, shown as it is. An Error below
                    // carries a throwable that is only logged while the user sees a generic
                    // message. Neither case changes any LiveData.
                    ToastUtil.showShort(resultFinal.errorMsg)
                }

                is Result.Error -> {
                    LogUtil.d("Error", resultFinal.throwable.message ?: "")
                    ToastUtil.showShort("数据出现点问题")
                }
            }
        }
    }

    fun doGetPayList() {
        viewModelScope.launch {
            val payList = async(Dispatchers.IO) {
                // Type codes 0 and 1 are what doPay branches on, so these values must match those
                // checks. If neither method is available, an empty list is posted.
                mutableListOf<VipPayModel>().apply {
                    if (PayAvailability.isAlipayAvailable()) {
                        add(VipPayModel(R.drawable.Id, "支付宝支付", 0))
                    }
                    if (PayAvailability.isWechatAvailable()) {
                        add(VipPayModel(R.drawable.il, "微信支付", 1))
                    }
                }
            }.await()
            _payListLiveData.value = payList
        }
    }

    fun doPay(vipComboModel: VipComboModel, vipPayModel: VipPayModel) {
        viewModelScope.launch {
            // Any type other than 0 or 1 falls through both branches and does nothing.
            if (1 == vipPayModel.type) {
                val resultFinal = async(Dispatchers.IO) {
                    val parameters: HashMap<String, String> = hashMapOf()
                    // The server is told which combo to buy by its numeric type, the same 1..4
                    // value the list builders keep.
                    parameters["memberType"] = vipComboModel.type.toString()
                    execute {
                        api.doCalendarPurchaseMember(parameters)
                    }
                }.await()
                when (resultFinal) {
                    is Result.Success -> {
                        _wxLiveData.value = resultFinal.data
                    }

                    is Result.Failure -> {
                        ToastUtil.showShort(resultFinal.errorMsg)
                    }

                    is Result.Error -> {
                        LogUtil.d("Error", resultFinal.throwable.message ?: "")
                        ToastUtil.showShort("数据出现点问题")
                    }
                }
            } else if (vipPayModel.type == 0) {
                val resultFinal = async(Dispatchers.IO) {
                    val parameters: HashMap<String, String> = hashMapOf()
                    parameters["memberType"] = vipComboModel.type.toString()
                    execute {
                        api.doCalendarPurchaseMemberAlipay(parameters)
                    }
                }.await()
                when (resultFinal) {
                    is Result.Success -> {
                        // A missing orderString becomes empty and ends the coroutine with a toast,
                        // so zfbLiveData is never set to an empty order.
                        val orderStr = resultFinal.data.orderString ?: ""
                        if (orderStr.isEmpty()) {
                            ToastUtil.showShort("支付信息有误~")
                            return@launch
                        }
                        _zfbLiveData.value = orderStr
                    }

                    is Result.Failure -> {
                        ToastUtil.showShort(resultFinal.errorMsg)
                    }

                    is Result.Error -> {
                        LogUtil.d("Error", resultFinal.throwable.message ?: "")
                        ToastUtil.showShort("数据出现点问题")
                    }
                }
            }
        }
    }

    fun doPaySuccess(context: Context) {
        viewModelScope.launch {
            // The dialog is shown before the query and closed right after await, ahead of the
            // result branches, so it is dismissed on success, failure and error alike.
            LoadingUtils.showLoadingDialog(context, "查询中...")
            val resultFinal = async(Dispatchers.IO) {
                // A fixed 500 ms pause runs on IO before the query, so the status check comes at
                // least that long after this call.
                delay(500)
                val parameters: HashMap<String, String> = hashMapOf()
                execute {
                    api.doCalendarMemberInfo(parameters)
                }
            }
            val result = resultFinal.await()
            LoadingUtils.closeDialog()
            when (result) {
                is Result.Success -> {
                    if (1 == result.data.isMember) {
                        _vipDateLiveData.value =
                            "${CommonManager.SIMPLE_DATE_FORMAT_2.format(Date(result.data.memberExceedTime?.toLongOrNull() ?: 0))}到期"
                    } else {
                        _vipDateLiveData.value = "您还不是会员，开通后立享会员权益"
                    }
                    // The date text and UserInfoManager are updated before paySuccess is set, so
                    // observers of paySuccess already see the fresh member info.
                    UserInfoManager.updateMemberInfo(result.data)
                    _paySuccessLiveData.value = 1 == result.data.isMember
                }
                is Result.Failure -> {
                    ToastUtil.showShort(result.errorMsg)
                }
                is Result.Error -> {
                    LogUtil.d("Error", result.throwable.message ?: "")
                    ToastUtil.showShort("数据出现点问题")
                }
            }
        }
    }

    /**
     * The combos as doGetComboList gives them, each also saying whether a reward video must
     * unlock it first (until one has been watched) and when the user's membership ends.
     */
    fun doGetComboListNew() {
        viewModelScope.launch {
            val resultFinal = async(Dispatchers.IO) {
                execute {
                    api.doCalendarMemberInfo(hashMapOf())
                }
            }.await()
            when (resultFinal) {
                is Result.Success -> {
                    UserInfoManager.updateMemberInfo(resultFinal.data)
                    // Only members pass their end time on to every combo; non-members pass null.
                    val memberExceedTime = if (1 == resultFinal.data.isMember) resultFinal.data.memberExceedTime else null
                    _vipComboListLiveData.value = resultFinal.data.priceList.orEmpty()
                        .filter { (it.type?.toIntOrNull() ?: 0) in 1..4 }
                        .map {
                            // The !! cannot fail here, because the filter kept only items whose
                            // type parses to a number in 1..4.
                            VipComboModel(it.desc ?: "", "¥${it.price ?: ""}", it.type!!.toInt(), it.notice ?: "", "限时优惠", it).apply {
                                // The unlock state from VideoUnlockManager is read once, while the
                                // list is built. A later unlock does not change combos already
                                // posted until this method runs again.
                                isVideoUnlock = it.isVideoUnlock == 1 && !VideoUnlockManager.isUnlocked()
                                this.memberExceedTime = memberExceedTime
                            }
                        }
                }

                is Result.Failure -> {
                    ToastUtil.showShort(resultFinal.errorMsg)
                }

                is Result.Error -> {
                    LogUtil.d("Error", resultFinal.throwable.message ?: "")
                    ToastUtil.showShort("数据出现点问题")
                }
            }
        }
    }

    /**
     * Both New variants delegate unchanged, so paying and confirming behave exactly as in doPay
     * and doPaySuccess.
     */
    fun doPayNew(vipComboModel: VipComboModel, vipPayModel: VipPayModel) = doPay(vipComboModel, vipPayModel)

    fun doPaySuccessNew(context: Context) = doPaySuccess(context)

    /** Shows the membership end date for the selected combo's member info (empty: not a member). */
    fun changeRightDetail(context: Context, memberExceedTime: String) {
        // A non-empty value that does not parse as a number formats as Date(0), the same fallback
        // the other date paths use.
        _vipDateLiveData.value = if (memberExceedTime.isEmpty()) {
            "您还不是会员，开通后立享会员权益"
        } else {
            "${CommonManager.SIMPLE_DATE_FORMAT_2.format(Date(memberExceedTime.toLongOrNull() ?: 0))}到期"
        }
    }

}
