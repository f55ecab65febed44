/*
 * Gives view models one way to make an API call: request launches in viewModelScope, runs execute
 * on the IO dispatcher, then back on the main thread routes the Result to onSuccess, or to a toast
 * and onFailure.
 */
package com.jallenia.base.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The view models' base; [R] names the repository a screen's data comes from. */
open class BaseViewModel<R : BaseRepository<*>> : ViewModel() {
    /**
     * Runs one API call off the main thread and hands its data to [onSuccess]; a refusal shows the
     * server's message, an exception 数据出现点问题, and either then runs [onFailure].
     */
    protected fun <T> request(call: suspend () -> BaseResponse<T>, onFailure: () -> Unit = {}, onSuccess: (T) -> Unit) {
        // The scope is cancelled when the view model is cleared, so no callback runs for a screen
        // that is gone.
        viewModelScope.launch {
            when (val result = withContext(Dispatchers.IO) { execute(call) }) {
                is Result.Success -> onSuccess(result.data)
                is Result.Failure -> {
                    // An empty message toasts nothing (see ToastUtil), but onFailure still runs.
                    ToastUtil.showShort(result.errorMsg)
                    onFailure()
                }
                is Result.Error -> {
                    ToastUtil.showShort("数据出现点问题")
                    onFailure()
                }
            }
        }
    }
}
