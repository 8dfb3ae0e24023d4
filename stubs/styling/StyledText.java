// Stand-in for a styled-text type (under the name the code uses).
package styling;

public interface StyledText extends CharSequence {
}
