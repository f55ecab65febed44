/*
 * Callbacks for the "my" page list: a single item tapped, or a list's more-tools entry.
 */
package unnamed

import com.jallenia.calendar.ui.my.adapter.MyItemListModel
import com.jallenia.calendar.ui.my.adapter.MyItemModel

/** Taps in the "my" page's item list. */
interface MyItemListener {
    fun onItemClick(model: MyItemModel)
    fun onMoreToolsClick(model: MyItemListModel)
}
