package app.error

class CodedException : Throwable {
    val code: Int

    constructor(message: String, code: Int) : super(message) {
        this.code = code
    }

    constructor(message: String, code: Int, flag: Boolean) : super(message) {
        this.code = code
    }

    constructor(message: String, flag: Boolean, code: Int) : super(message) {
        this.code = code
    }

    /**
     * Puts the offending value into the message and always uses code 4.
     */
    constructor(message: String, passedValue: Any) : this(
        "invalid value $passedValue passed for $message ",
        4
    )



    // Codes 0 and 1 skip capturing a stack trace
    override fun fillInStackTrace(): Throwable {
        return when (code) {
            0, 1 -> synchronized(this) { this }
            else -> super.fillInStackTrace()
        }
    }
}
