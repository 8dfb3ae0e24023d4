// Stand-in for App Center Crashes' task that makes the folder where the native crash handler
// writes its minidumps, and completes the result with its path (kind 14; see Crashes).
package crash;

import java.io.File;

import core.AppService;
import deferred.DeferredValue;

public final class CrashHandlerTask implements Runnable {
    private final AppService m_service;
    private final DeferredValue m_result;
    private final int m_kind;

    public CrashHandlerTask(AppService service, boolean unused, DeferredValue result, int kind) {
        m_service = service;
        m_result = result;
        m_kind = kind;
    }

    @Override
    public void run() {
        File folder = new File(m_service.e.getFilesDir(), "error/minidump/new");
        folder.mkdirs();
        m_result.complete(folder.getAbsolutePath());
    }
}
