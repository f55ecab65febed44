package unnamed

/** The WeChat pay outcome; type 3 means the payment went through on WeChat's side. */
class PayEvent(val type: Int)
