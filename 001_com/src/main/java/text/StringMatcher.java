/*
 * Declares a predicate over two strings; implementations decide what matching means.
 */
package text;

public interface StringMatcher {
	boolean matches(String expectedString, String replaceString);
}
