package unnamed

/** Posted when a user has signed in. */
class LoginSuccessEvent
