package unnamed

/** The WeChat pay callback's result; type 3 means the payment went through. */
class PaySuccessEvent(val type: Int)
