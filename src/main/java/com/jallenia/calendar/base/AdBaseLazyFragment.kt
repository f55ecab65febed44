package com.jallenia.calendar.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.jallenia.base.base.BaseViewModel
import com.jallenia.calendar.viewModelAndBinding
import org.greenrobot.eventbus.EventBus

/**
 * Base of the tab pages: makes the view model named by [VM], inflates [getLayoutId] and binds it
 * through [DB]'s static bind(View); initView and initDataObserver run once the view exists, and
 * lazyLoadData the first time the page is shown.
 */
abstract class AdBaseLazyFragment<VM : BaseViewModel<*>, DB : ViewBinding> : Fragment() {
    lateinit var mViewModel: VM
    lateinit var mDataBinding: DB
    private var loaded = false

    protected abstract fun getLayoutId(): Int
    protected open fun initView() {}
    protected open fun initDataObserver() {}
    open fun lazyLoadData() {}
    open fun regEvent(): Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(getLayoutId(), container, false)
        val (vm, db) = viewModelAndBinding(this, AdBaseLazyFragment::class.java, root)
        mViewModel = vm as VM
        mDataBinding = db as DB
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initDataObserver()
        if (regEvent()) EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            lazyLoadData()
        }
    }

    override fun onDestroyView() {
        if (regEvent()) EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /** Shows a banner ad in [container] (the ad SDK stand-in's banner is a plain placeholder). */
    fun renderAd(container: ViewGroup) {
        container.addView(TextView(container.context).apply { text = "广告" })
    }
}
