/*
 * Singleton outcomes of a list load; because the class is sealed, a when over them can name all
 * three cases without an else branch.
 */
package com.jallenia.calendar.data.model

/** How a list load ended: the first page, a further page, or the last page. */
sealed class RefreshStatus {
    object RefreshSuccess : RefreshStatus()
    object LoadMoreSuccess : RefreshStatus()
    object LoadMoreSuccessAndNoData : RefreshStatus()
}
