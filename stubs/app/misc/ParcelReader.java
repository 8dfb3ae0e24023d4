// Stand-in for a string helper (under the name the code uses): isEmpty is TextUtils.isEmpty.
package app.misc;

public final class ParcelReader {
    private ParcelReader() {
    }

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }
}
