package unnamed

/**
 * What WeChat answers: type 1 is a sign-in, with its [scope] and auth [code]; type 3 means a
 * payment went through on WeChat's side.
 */
class EventMessage(val type: Int, val scope: String? = null, val code: String = "")
