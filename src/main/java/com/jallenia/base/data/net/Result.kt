/*
 * Turns one API response, or the exception thrown while getting it, into a three-way Result for
 * callers to branch on.
 */
package com.jallenia.base.data.net

/** What [execute] gives: the data, the server's refusal, or the exception that broke the call. */
sealed class Result<out T> {
    class Success<T>(val data: T) : Result<T>()
    class Failure(val errorMsg: String) : Result<Nothing>()
    class Error(val throwable: Throwable) : Result<Nothing>()
}

/** Runs one API call and sorts its outcome. */
suspend fun <T> execute(block: suspend () -> BaseResponse<T>): Result<T> = try {
    val response = block()
    // E.g. code 500 with a null msg gives Failure(""), which ToastUtil then skips.
    if (response.code == 200) Result.Success(response.data) else Result.Failure(response.msg ?: "")
} catch (e: Throwable) {
    Result.Error(e)
}
