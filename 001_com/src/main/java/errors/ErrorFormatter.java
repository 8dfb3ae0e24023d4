package errors;

/**
 * Error lines for traces: the message so far, then the error.
 */
public final class ErrorFormatter {
	private ErrorFormatter() {
	}

	public static String format(Throwable error, StringBuilder message) {
		return message.append(error).toString();
	}
}
