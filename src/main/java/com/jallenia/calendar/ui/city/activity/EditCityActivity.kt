/*
 * Lets the user manage saved cities: a header shows the located place and a draggable list shows
 * the saved places held by EditCityViewModel. The user can toggle edit mode, delete or reorder
 * places, or open AddCityActivity to add more. The view model's LiveData drive the screen:
 * mPositionPlaceData and isEditData refresh the header through updateHeader, mPlaceListData
 * refills the adapter, and mergeDataSuccess redirects to AddCityActivity when nothing is saved.
 * Choosing a place saves its area id through LocationHelper, posts a REFRESH CityChangeEvent and
 * finishes. The observers use the lateinit views and adapter set in initView, so initView must run
 * before any value is delivered.
 */
package com.jallenia.calendar.ui.city.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.base.data.bean.MyAddressBean.ItemAddressBean
import com.jallenia.base.util.AppUtil
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.LocationUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.ViewUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.ActivityEditCityBinding
import com.jallenia.calendar.ui.city.adapter.SelectWeatherAdapter
import com.jallenia.calendar.ui.city.viewmodel.EditCityViewModel
import com.gyf.immersionbar.ImmersionBar
import unnamed.CityChangeEvent
import unnamed.CityEventType
import unnamed.DialogFactory
import org.greenrobot.eventbus.EventBus
import com.chad.library.adapter.base.listener.OnItemDragListener
import unnamed.LocationHelper
import com.permissionx.guolindev.PermissionX
import unnamed.WeatherIconHelper

/**
 * 编辑城市页面
 */

class EditCityActivity : AdBaseActivity<EditCityViewModel, ActivityEditCityBinding>() {
    /**
     * Holds the saved places shown below the header; it starts empty and is refilled by the
     * mPlaceListData observer.
     */
    private lateinit var placeAdapter: SelectWeatherAdapter
    /**
     * Holds at most one location dialog, because the previous dialog is dismissed before a new one
     * is stored; it is also dismissed in onDestroy.
     */
    private var errorDialog: Dialog? = null

    private lateinit var rightTextView: TextView

    /**
     * Inflated once in initView and added to the adapter as its header; updateHeader rebinds its
     * content and may hide the whole view.
     */
    private lateinit var headerView: View

    private lateinit var footerView: TextView

    /**
     * 打开添加城市页面
     */
    private fun openAddCity() {
        // Does not finish this page, so closing AddCityActivity returns here. It passes the
        // current places, the located place, the ids deleted so far and an edit flag.
        val intent = Intent(this, AddCityActivity::class.java)
        val placeListBean: List<ItemAddressBean> = mViewModel.mPlaceListData.value as List<ItemAddressBean>
        val positionBean: ItemAddressBean? = mViewModel.mPositionPlaceData.value
        intent.putExtra("positionBean", positionBean)
        // Wraps the list in a new ArrayList so it can be passed as a Serializable extra.
        intent.putExtra("listBean", ArrayList(placeListBean))
        intent.putExtra("deleteIdList", mViewModel.deleteIdList)
        intent.putExtra("isEditCity", true)
        startActivity(intent)
    }

    override fun getLayoutId(): Int {
        return R.layout.F5NA9AA3k4
    }

    override fun initDataObserver() {
        mViewModel.mergeDataSuccess.observe(
            this
        ) { success: Boolean? ->
            if (success!!) {
                // When nothing is saved, there is nothing to edit. If the list is null or empty
                // and the position bean is null or has areaId 0, this page replaces itself with
                // AddCityActivity, passing an empty list and a blank bean.
                val placeListBean: List<ItemAddressBean>? =
                    mViewModel.mPlaceListData.value
                val positionBean: ItemAddressBean? =
                    mViewModel.mPositionPlaceData.value
                if ((placeListBean == null || placeListBean.isEmpty()) && (positionBean == null || positionBean.areaId == 0)) {
                    val intent = Intent(this, AddCityActivity::class.java)
                    intent.putExtra("listBean", ArrayList<ItemAddressBean>())
                    intent.putExtra("positionBean", ItemAddressBean())
                    startActivity(intent)
                    finish()
                }
            }
        }

        //本地数据改变
        mViewModel.mPositionPlaceData.observe(
            this
        ) { it: ItemAddressBean? ->
            LoadingUtils.closeDialog()
            // The loading dialog opened in initView stays open until the first position value
            // arrives; the header is then rebuilt from it.
            updateHeader()
        }

        //列表数据改变
        mViewModel.mPlaceListData.observe(
            this
        ) {  placeListBean: List<ItemAddressBean> ->
            if (placeListBean.size > 8) {
                footerView.visibility = View.GONE
            } else {
                footerView.visibility = View.VISIBLE
            }
            placeAdapter.setList(placeListBean)
        }

        //编辑模式
        mViewModel.isEditData.observe(
            this
        ) { editStatus: Boolean? ->
            val isEdit = editStatus!!
            // Edit mode shows "完成" and normal mode shows "编辑", each with its own colour.
            if (isEdit) {
                rightTextView.text = "完成"
                rightTextView.setTextColor(resources.getColor(R.color.WzcXyMp))
            } else {
                rightTextView.text = "编辑"
                rightTextView.setTextColor(resources.getColor(R.color.qsxbz))
            }
            // The adapter's mode is set first, then every row is rebound so each row redraws in
            // the new mode. The header is refreshed separately because updateHeader binds it by
            // hand.
            placeAdapter.submitEditModel(isEdit)
            placeAdapter.notifyDataSetChanged()
            updateHeader()
        }
    }
    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(true)
            .titleBar(findViewById<View?>(R.id.LpMk)).init()
        // Closed by the mPositionPlaceData observer or by onStop, whichever comes first.
        LoadingUtils.showLoadingDialog(this)
        rightTextView = findViewById(R.id.vgNByd)
        footerView = findViewById(R.id.ThOBhq)
        rightTextView.text = "编辑"
        rightTextView.setTextColor(resources.getColor(R.color.qsxbz))
        ViewUtil.show(rightTextView)
        ViewUtil.show(footerView)
        placeAdapter = SelectWeatherAdapter(ArrayList())
        mDataBinding.nqjCY.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        headerView = LayoutInflater.from(this).inflate(R.layout.HsF, null)
        // The header is added before the adapter is attached. Dragging is enabled in every mode;
        // starting a drag switches edit mode on.
        placeAdapter.addHeaderView(headerView)
        placeAdapter.draggableModule.isDragEnabled = true
        mDataBinding.nqjCY.adapter = placeAdapter
        bindListeners()
    }

    private fun bindListeners() {
        findViewById<ImageView>(R.id.Qtwa8h7B)
            .setOnClickListener(this::onBackClick)

        rightTextView.setOnClickListener(this::onEditToggleClick)

        footerView.setOnClickListener(this::onFooterClick)

        headerView.setOnClickListener(this::onHeaderClick)
        headerView.setOnLongClickListener(this::onHeaderLongClick)
        headerView.findViewById<View>(R.id.BqaBdE0K)
            .setOnClickListener(this::onDeleteCurrentClick)

        placeAdapter.setOnItemClickListener(this::onPlaceItemClick)

        // Only these two child ids are registered, so they are the only child views that reach
        // onPlaceChildClick.
        placeAdapter.addChildClickViewIds(R.id.BqaBdE0K, R.id.Ijg)
        placeAdapter.setOnItemChildClickListener(this::onPlaceChildClick)

        placeAdapter.draggableModule.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                // A null edit value counts as off, so the first drag always turns edit mode on.
                if (!(mViewModel.isEditData.value ?: false)) {
                    mViewModel.setEditStatus(true)
                }
            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder, from: Int, target: RecyclerView.ViewHolder,
                to: Int,
            ) {
                // 没有加移动数据，全部放在拖动结束回调里面处理
            }

            // Moves are not tracked while dragging. At drag end the adapter's list is already in
            // its new order, so it is stored in the view model before editPlaceByNet runs, and
            // that call sees the reordered list.
            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                val places: MutableList<ItemAddressBean> = placeAdapter.data
                mViewModel.setCurrentPlace(places)
                mViewModel.editPlaceByNet()
            }
        })
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onEditToggleClick(view: View) {
        // Only an explicit false turns edit mode on; true or null turns it off.
        if (mViewModel.isEditData.value == false) {
            mViewModel.setEditStatus(true)
        } else {
            mViewModel.setEditStatus(false)
        }
    }

    private fun onHeaderClick(v: View) {
        val isEditMode: Boolean = mViewModel.isEditData.value ?: false
        // Taps are ignored in edit mode so the header can show its delete button without also
        // acting as a selection.
        if (isEditMode) {
            return
        }
        // Checks run in order: location services first (dialog type 1), then the fine-location
        // permission. A known areaId is saved directly; a null or 0 areaId starts a fresh location
        // fix.
        if (!LocationUtil.isLocationEnabled()) {
            showLocationDialog(1)
            return
        }
        if (PermissionX.isGranted(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
            val bean: ItemAddressBean? = mViewModel.mPositionPlaceData.value
            val areaId: Int? = bean?.areaId
            if (areaId == null || areaId == 0) {
                requestLocation()
            } else {
                saveLocationAndFinish(areaId, null)
            }
        } else {
            requestLocationPermission()
        }
    }

    private fun onHeaderLongClick(v: View): Boolean {
        mViewModel.setEditStatus(true)
        // Returning true consumes the long press, so a click does not also fire.
        return true
    }

    private fun onDeleteCurrentClick(view: View) {
        mViewModel.delCurrentPlace()
    }

    private fun onFooterClick(v: View) {
        openAddCity()
    }

    private fun onPlaceItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        val isEditMode: Boolean = mViewModel.isEditData.value ?: false
        if (isEditMode) {
            return
        }
        // 切换城市
        if (placeAdapter.data.size >= position + 1) {
            val itemBean: ItemAddressBean = placeAdapter.data[position]
            saveLocationAndFinish(itemBean.areaId, null)
        }
    }

    private fun onPlaceChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        val viewId = view.id
        // The place is removed from the adapter's list first, so setCurrentPlace receives the list
        // without it. delPlace then gets the removed bean.
        if (viewId == R.id.BqaBdE0K) {
            val places: MutableList<ItemAddressBean> = placeAdapter.data
            if (places.size >= position + 1) {
                val bean: ItemAddressBean = places[position]
                placeAdapter.data.removeAt(position)
                mViewModel.setCurrentPlace(placeAdapter.data)
                mViewModel.delPlace(bean)
            }
        } else if (viewId == R.id.Ijg) {
            // Passes the adapter position straight to setPush.
            mViewModel.setPush(position)
        }
    }

    /**
     * 请求定位权限
     */
    private fun requestLocationPermission() {
        // When location services are off, nothing is requested. The PermissionX result is routed
        // to onPermissionResult.
        if (LocationUtil.isLocationEnabled()) {
            PermissionX.init(this).permissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ).request { allGranted: Boolean, grantedList: MutableList<String>, deniedList: MutableList<String> ->
                this.onPermissionResult(
                    allGranted,
                    grantedList,
                    deniedList
                )
            }
        }
    }


    /**
     * 请求定位
     */
    private fun requestLocation() {
        // This loading text is closed on a failed fix in onLocationResult, or by onStop.
        LoadingUtils.showLoadingDialog(this , "定位中")
        LocationHelper.startLocation(applicationContext) { result: AMapLocation ->
            this.onLocationResult(result)
        }
    }

    /**
     * 显示定位权限框
     */
    private fun showLocationDialog(type: Int) {
        if (errorDialog != null) {
            errorDialog!!.dismiss()
        }
        errorDialog = DialogFactory.createAdDialog(this, object : DialogFactory.DialogClickListener {
            override fun onLeftClick() {
                // Type 1 opens the system location switch, type 2 opens this app's settings page,
                // and any other type (3 in this file) asks for the permission again.
                when (type) {
                    1 -> {
                        //定位服务未开启，打开系统的定位开关
                        LocationUtil.openGpsSettings(this@EditCityActivity)
                    }

                    2 -> {
                        //权限被禁止了，跳转到应用设置页
                        AppUtil.toSelfSettingActivity(this@EditCityActivity)
                    }

                    else -> {
                        //由系统弹出窗，请求权限
                        requestLocationPermission()
                    }
                }
            }

            // The right button only shows a toast; the dialog does not start any other action.
            override fun onRightClick() {
                //手动选择城市
                ToastUtil.showShort("请手动选择城市")
            }
        })
    }

    private fun handlePermissionDenied() {
        if (!LocationUtil.isLocationEnabled()) {
            showLocationDialog(1)
            return
        }
        if (PermissionX.isGranted(
                applicationContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            return
        }
        // After a denial, a false rationale result means the system will no longer prompt, so the
        // user is sent to app settings (type 2). A true result offers another system prompt (type
        // 3).
        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            showLocationDialog(2)
        } else {
            showLocationDialog(3)
        }
    }

    private fun onPermissionResult(
        allGranted: Boolean,
        grantedList: MutableList<String>,
        deniedList: MutableList<String>,
    ) {
        // Location is requested only when every requested permission is granted; a partial grant
        // is handled as a denial.
        if (allGranted) {
            requestLocation()
        } else {
            handlePermissionDenied()
        }
    }

    /**
     * @param id 定位到当前的区域ID
     */
    private fun saveLocationAndFinish(id: Int, amap: AMapLocation?) {
        // List and header picks pass a real area id with a null location. A fresh fix passes 0
        // with the AMapLocation, so the event receiver gets the location itself.
        LocationHelper.saveAreaId(id)
        EventBus.getDefault()
            .post(CityChangeEvent(amap, 0, CityEventType.REFRESH, null))
        finish()
    }

    private fun onLocationResult(result: AMapLocation) {
        // An errorCode of 0 is AMap's success code. Any other value closes the loading dialog and
        // shows the location-services dialog (type 1).
        if (result.errorCode == 0) {
            LocationHelper.updateLocationState(false)
            saveLocationAndFinish(0, result)
        } else {
            LoadingUtils.closeDialog()
            showLocationDialog(1)
        }
    }

    override fun loadData() {
        // 获取列表
        mViewModel.getAddressList()
    }

    /**
     * 点击返回键的时候
     */
    override fun onBackPressed() {
        // The back arrow also comes through here, so both ways out post the deleted ids. The
        // DELETE event is posted only when at least one id was collected.
        super.onBackPressed()
        // 发送已删除的城市ID
        if (!mViewModel.deleteIdList.isNullOrEmpty()) {
            EventBus.getDefault()
                .post(CityChangeEvent(null, 0, CityEventType.DELETE, mViewModel.deleteIdList))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (errorDialog != null) {
            errorDialog!!.dismiss()
        }
    }

    override fun onStop() {
        super.onStop()
        // Prevents the loading dialog from outliving the visible page.
        LoadingUtils.closeDialog()
    }


    private fun updateHeader() {
        val view: View? = headerView
        // headerView is always set by initView, so it is safe to dereference here.
        val delButton: View = view!!.findViewById(R.id.BqaBdE0K)
        val loc: ImageView = view.findViewById(R.id.JSE61lA)
        val tx : TextView = view.findViewById(R.id.aSEXV6)
        val wd : TextView = view.findViewById(R.id.FyP8z)
        val wdLayout: LinearLayout = view.findViewById(R.id.KTj)
        val preLayout: ConstraintLayout = view.findViewById(R.id.Pbvjm)
        val img: ImageView = view.findViewById(R.id.muAD5KfP)
        val tvPush: TextView = view.findViewById(R.id.raidnPKA)

        val bean: ItemAddressBean? = mViewModel.mPositionPlaceData.value
        val isEdit: Boolean = mViewModel.isEditData.value ?: false

        // When the bean is null, only this icon changes and the rest of the header keeps its
        // previous state.
        loc.visibility = View.VISIBLE
        if (bean != null) {
            // 是否推送
            if (bean.defaultPush == 0) tvPush.visibility = View.GONE
            else tvPush.visibility = View.VISIBLE
            // 正常模式
            if (bean.areaId > 0) {
                tx.text = bean.areaName
                // Builds the range as "min°~max°"; for example, min 12 and max 20 give "12°~20°".
                wd.text = bean.minTemp.toString() + "°" + "~" + bean.maxTemp + "°"
                WeatherIconHelper.setWeatherIcon(img, bean.skycon)
                // 编辑状态的情况
                if (isEdit) {
                    delButton.visibility = View.VISIBLE
                    wdLayout.visibility = View.GONE
                } else {
                    delButton.visibility = View.GONE
                    wdLayout.visibility = View.VISIBLE
                }
                // 根据状态显示背景图
                if (bean.isSelect) {
                    preLayout.setBackgroundResource(R.drawable.qQro)
                } else {
                    preLayout.setBackgroundResource(R.drawable.N81PY)
                }
            } else {
                // 数据为空的情况，立即定位
                tx.text = "立即定位"
                delButton.visibility = View.GONE
                wdLayout.visibility = View.GONE

                if (isEdit) {
                    headerView?.visibility = View.GONE // 编辑时位置信息未获取成功则不显示
                } else {
                    headerView?.visibility = View.VISIBLE
                }

                preLayout.setBackgroundResource(R.drawable.N81PY)
            }
        }
    }

}
