package com.jallenia.base.data.net

/** The server's answer: code 200 means success, msg explains a failure, data is the payload. */
class BaseResponse<T>(val code: Int, val msg: String?, val data: T)
