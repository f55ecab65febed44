package unnamed

/** The WeChat sign-in result: the auth code WeChat hands back (empty when refused). */
class LoginWeChatEvent(val code: String)
