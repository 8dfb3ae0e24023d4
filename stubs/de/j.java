// Stand-in for ZXing's format names (under the name the code uses).
package de;

public final class j {
    private j() {
    }

    public static String x(int format) {
        return String.valueOf(format);
    }
}
