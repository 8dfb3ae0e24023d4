// Stand-in for a string helper that the shipped build put under this name (under the name the code
// uses): m appends a number and a closing character and gives the string.
package app.dispatch;

public final class y_2 {
    private y_2() {
    }

    public static String m(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }
}
