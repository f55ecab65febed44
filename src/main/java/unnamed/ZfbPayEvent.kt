package unnamed

/** Posted when Alipay reports a payment done. */
class ZfbPayEvent(val type: Int)
