package app.ads;

/**
 * String building for log and trace messages.
 */
public final class StringUtils {
	private StringUtils() {
	}

	public static String concat(String... parts) {
		StringBuilder builder = new StringBuilder();
		for (String part : parts) {
			builder.append(part);
		}
		return builder.toString();
	}

	// Three parts start a builder that the caller goes on appending to.
	public static StringBuilder concat(String first, String second, String third) {
		return new StringBuilder(first).append(second).append(third);
	}

	public static String concatThree(String first, String second, String third) {
		return concat(first, second, third).toString();
	}

	public static String concatTwoStrings(String first, String second) {
		return first + second;
	}

	// The value goes after the prefix: concatValue(3, "id: ") gives "id: 3".
	public static String concatValue(long value, String prefix) {
		return EnumMappings.concatLongWithString(value, prefix);
	}
}
