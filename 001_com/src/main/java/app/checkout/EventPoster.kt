package app.checkout

/** Posts one analytics event (JSON) to the boot response's events URL. */
fun postEvent(payload: String) = RemoteLogSender(1, payload).send()
