/*
 * Builds dialog sheets from a view binding in a fixed order. onCreateView stores the binding from
 * createBinding. onViewCreated starts the in animation and then calls initView and initData.
 * onStart then sizes and places the window. A dismiss call plays the out animation before the
 * dialog really closes.
 */
package com.jallenia.calendar.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

/**
 * Base of the app's dialog sheets: a full-width window at [getGravity] showing [createBinding]'s
 * view, which slides in with [getAnimIn] and out with [getAnimOut]; then initView and initData run.
 */
abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {
    private var _binding: VB? = null
    /**
     * Throws NullPointerException when read before onCreateView has stored _binding, so initView
     * and initData are the earliest points where it can be read.
     */
    val binding: VB get() = _binding!!

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    open fun initView() {}
    open fun initData() {}
    /**
     * A zero id means no animation: onViewCreated then skips the in animation, and dismiss closes
     * at once.
     */
    open fun getAnimIn(): Int = 0
    open fun getAnimOut(): Int = 0
    open fun getGravity(): Int = Gravity.CENTER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drops the title bar so the dialog shows only the binding's view; theme 0 keeps the
        // default dialog theme.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createBinding(inflater, container).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (getAnimIn() != 0) view.startAnimation(AnimationUtils.loadAnimation(requireContext(), getAnimIn()))
        initView()
        initData()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, once the dialog exists: the transparent background removes the
        // default window frame, the width fills the screen and the height wraps the content.
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(getGravity())
        }
    }

    /** Closes after the out animation, if there is one. */
    override fun dismiss() {
        val view = view
        if (getAnimOut() == 0 || view == null) return super.dismiss()
        val animation = AnimationUtils.loadAnimation(requireContext(), getAnimOut())
        view.startAnimation(animation)
        // The real close is posted for the animation's duration, so a 250 ms animation closes the
        // dialog 250 ms after dismiss is called.
        view.postDelayed({ super.dismiss() }, animation.duration)
    }

    /** Shows the dialog with the arguments that [block] puts in. */
    fun showWithArguments(manager: FragmentManager, block: (Bundle) -> Unit) {
        // Arguments are set before show, so onCreate and the init hooks can read them; the tag is
        // the runtime subclass's simple name.
        arguments = Bundle().also(block)
        show(manager, javaClass.simpleName)
    }
}
