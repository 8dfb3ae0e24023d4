// Stand-in for ZXing's Writer (under the name the code uses): encodes contents in a barcode format.
package tp;

import java.util.EnumMap;

public interface b_2 {
    qg.b_2 e(String contents, int format, EnumMap<?, ?> hints);
}
