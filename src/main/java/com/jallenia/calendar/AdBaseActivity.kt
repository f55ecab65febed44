/*
 * Builds every screen the same way. onCreate reads VM and DB from the subclass's type arguments,
 * gets the view model, inflates and binds the layout, then calls the subclass's hooks in a fixed
 * order. Open flags choose EventBus registration, status-bar handling and ads. The ad flags chain,
 * so overriding isAdEnabled also changes loadAD and isAdShown unless those are overridden too.
 */
package com.jallenia.calendar

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.jallenia.base.base.BaseViewModel
import java.lang.reflect.ParameterizedType
import org.greenrobot.eventbus.EventBus
import unnamed.ViewHelper

/**
 * Base of the app's screens: makes the view model named by [VM], inflates [getLayoutId] and binds
 * it through [DB]'s static bind(View), then runs initVar, initView, initDataObserver and loadData.
 */
abstract class AdBaseActivity<VM : BaseViewModel<*>, DB : ViewBinding> : AppCompatActivity() {
    /**
     * Both are set in onCreate before initVar; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: VM
    lateinit var mDataBinding: DB

    /** The day ("yyyy-MM-dd") the screen was last resumed, for screens that show a day. */
    var lastResumeDate: String? = null

    protected abstract fun getLayoutId(): Int
    protected open fun initVar() {}
    protected abstract fun initView()
    protected open fun initDataObserver() {}
    protected open fun loadData() {}
    protected open fun loadInsert() {}

    open fun regEvent(): Boolean = false
    open fun getStatusBarView(): View? = null
    open fun statusBarView(): View? = getStatusBarView()
    open fun statusBarTextColorBlack(): Boolean = true
    open fun isStatusBarTransparent(): Boolean = true
    open fun isStatusBarImmersive(): Boolean = true
    open fun useImmersiveMode(): Boolean = true
    open fun isFullScreen(): Boolean = false
    open fun isAdEnabled(): Boolean = true
    open fun loadAD(): Boolean = isAdEnabled()
    open fun isAdShown(): Boolean = loadAD()

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val (vm, db) = typeArgumentClasses(javaClass, AdBaseActivity::class.java)
        // ViewModelProvider keeps the instance across configuration changes; its default factory
        // needs a no-argument constructor.
        mViewModel = ViewModelProvider(this)[vm as Class<VM>]
        // With no parent, the root's own layout params are dropped, and setContentView then makes
        // it fill the window.
        val root = layoutInflater.inflate(getLayoutId(), null)
        // bind is the generated static method, so invoke takes null as receiver; it throws when
        // the layout lacks a view the binding requires.
        mDataBinding = db.getMethod("bind", View::class.java).invoke(null, root) as DB
        setContentView(root)
        // EventBus throws when it registers a class with no @Subscribe method, so only subscribers
        // may return true; onDestroy must get the same answer.
        if (regEvent()) EventBus.getDefault().register(this)
        initVar()
        initView()
        // This runs after initView, so the view may come from the binding.
        statusBarView()?.let(ViewHelper::adaptStatusBar)
        initDataObserver()
        loadData()
        if (loadAD()) loadInsert()
    }

    override fun onDestroy() {
        if (regEvent()) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** Lays the page out under a see-through status bar, or not. */
    fun enableImmersive(enable: Boolean) {
        if (enable) ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(statusBarTextColorBlack()).init()
    }

    fun requireActivity(): FragmentActivity = this
    fun requireContext(): AppCompatActivity = this
    fun getContext(): Context = this
    fun getMContext(): Context = this
    fun getMActivity(): Activity = this
    fun getActivityContext(): Context = this

    /** Shows the banner ad (the ad SDK stand-in shows none). */
    open fun loadAd(container: ViewGroup) {}
}

/**
 * The classes that [subclass] gives as type arguments to [base] or to a generic base built on it
 * (a parameterized one counts as its raw class): the base screens and pages make their view model
 * and binding from them.
 */
internal fun typeArgumentClasses(subclass: Class<*>, base: Class<*>): List<Class<*>> {
    var type: java.lang.reflect.Type? = subclass.genericSuperclass
    // E.g. for Child : Main with Main : AdBaseActivity<MainVM, MainBinding>, the first step meets
    // the plain class Main and climbs; the next type is parameterized, so the result is [MainVM,
    // MainBinding].
    while (type !is ParameterizedType || !base.isAssignableFrom(type.rawType as Class<*>)) {
        type = ((type as? ParameterizedType)?.rawType as? Class<*> ?: type as Class<*>).genericSuperclass
    }
    return type.actualTypeArguments.map { (it as? ParameterizedType)?.rawType as? Class<*> ?: it as Class<*> }
}
