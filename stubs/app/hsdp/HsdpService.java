// Stand-in for Play Core's IHsdpService (under the name the code uses).
package app.hsdp;

import android.os.IInterface;

public interface HsdpService extends IInterface {
}
