// Stand-in for a crash reporter's session files (under the names the code uses): the files of a
// native crash session. Only unreached branches of app.dispatch5.DispatchAdapter give them.
package rc;

import java.io.File;

public interface g_2 {
    File a();

    File f();

    File h();

    File i();

    File l();

    File q();
}
