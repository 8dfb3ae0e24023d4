// Stand-in for ZXing's barcode writer (under the names the code uses): only unreached branches of
// app.dispatch5.DispatchAdapter make or call one.
package ug;

import java.util.EnumMap;

public class f_2 implements tp.b_2 {
    public final int kind;

    public f_2(int kind) {
        this.kind = kind;
    }

    @Override
    public qg.b_2 e(String contents, int format, EnumMap<?, ?> hints) {
        return new qg.b_2();
    }
}
