/*
 * Inflates the shared plain layout through the Fragment constructor, then sets only the page title
 * once the view exists. newInstance takes no arguments, so every instance is identical.
 */
package com.jallenia.calendar.ui.almanac.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jallenia.calendar.R

/** The almanac tab, in its plainest form: its title. */
class AlmanacFragment : Fragment(R.layout.fragment_plain) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tvPageTitle).text = "黄历"
    }

    companion object {
        fun newInstance() = AlmanacFragment()
    }
}
