/*
 * Follows the same setup as AdBaseActivity, split over the fragment's view lifecycle. onCreateView
 * gets the view model and binds the inflated layout, onViewCreated registers for events and runs
 * the hooks, and onDestroyView unregisters.
 */
package com.jallenia.calendar.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.jallenia.base.base.BaseViewModel
import com.jallenia.calendar.typeArgumentClasses
import org.greenrobot.eventbus.EventBus

/**
 * Base of the app's fragments: makes the view model named by [VM], inflates [getLayoutId] and
 * binds it through [DB]'s static bind(View), then runs initView, initDataObserver and loadData.
 */
abstract class AdBaseFragment<VM : BaseViewModel<*>, DB : ViewBinding> : Fragment() {
    lateinit var mViewModel: VM
    lateinit var mDataBinding: DB

    protected abstract fun getLayoutId(): Int
    protected abstract fun initView()
    protected open fun initDataObserver() {}
    protected open fun loadData() {}

    open fun regEvent(): Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val (vm, db) = typeArgumentClasses(javaClass, AdBaseFragment::class.java)
        // The view model is scoped to this fragment and is not shared with the host activity.
        mViewModel = ViewModelProvider(this)[vm as Class<VM>]
        // attachToRoot must stay false, because the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(getLayoutId(), container, false)
        mDataBinding = db.getMethod("bind", View::class.java).invoke(null, root) as DB
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering with the view and unregistering in onDestroyView means a fragment on the
        // back stack gets no events while its view is gone.
        if (regEvent()) EventBus.getDefault().register(this)
        initView()
        initDataObserver()
        loadData()
    }

    override fun onDestroyView() {
        if (regEvent()) EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
