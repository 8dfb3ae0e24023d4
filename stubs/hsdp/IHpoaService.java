// Stand-in for Play Core's IHpoaService (under the name the code uses).
package hsdp;

import android.os.IInterface;

public interface IHpoaService extends IInterface {
}
