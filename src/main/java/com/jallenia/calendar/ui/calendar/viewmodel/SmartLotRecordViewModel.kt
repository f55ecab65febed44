/*
 * Keeps a growing in-memory list of saved lot records. A refresh queries from offset 0 and
 * replaces the list, while a load-more queries from the current size and appends. After every
 * query, the whole list and a status are posted for the screen.
 */
package com.jallenia.calendar.ui.calendar.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.calendar.data.db.SmartLotRecordDb
import com.jallenia.calendar.data.model.RefreshStatus
import com.jallenia.calendar.ui.calendar.adapter.SmartLotRecordModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/** Pages the saved lot records out of the local database, [PAGE_SIZE] at a time. */
class SmartLotRecordViewModel : BaseViewModel<BaseRepository<*>>() {
    private val db = SmartLotRecordDb(GlobalContext.get().get<Context>())
    private val records = ArrayList<SmartLotRecordModel>()

    /** Every record loaded so far. */
    val hdxRecordListLiveData = MutableLiveData<List<SmartLotRecordModel>>()
    val hdxRefreshMoreLiveData = MutableLiveData<RefreshStatus>()

    fun doOnRefreshRecord() = load(0, false)

    fun doGetMoreRecord() = load(records.size, true)

    /** [more]: a load-more (answered as one even from an empty table), else a refresh. */
    private fun load(offset: Int, more: Boolean) {
        viewModelScope.launch {
            // The query runs on the IO dispatcher. Clearing waits until it returns, so the old
            // rows stay shown in the meantime.
            val page = withContext(Dispatchers.IO) { db.queryPage(offset, PAGE_SIZE) }
            if (offset == 0) records.clear()
            records.addAll(page)
            // Posts a copy, so observers never hold the list that this ViewModel keeps changing.
            hdxRecordListLiveData.value = ArrayList(records)
            hdxRefreshMoreLiveData.value = when {
                !more -> RefreshStatus.RefreshSuccess
                // For example, with 40 records loaded, a load-more from offset 40 that returns 7
                // rows is short of 20, so no more data is reported.
                page.size < PAGE_SIZE -> RefreshStatus.LoadMoreSuccessAndNoData
                else -> RefreshStatus.LoadMoreSuccess
            }
        }
    }

    override fun onCleared() {
        db.close()
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
