// Stand-in for Deku's connection to the Play Store's broker service: the Play Store is not on this
// machine, so a bind finds no service; a lost service resets the manager's connection.
package com.google.android.play.deku;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class DekuServiceConnection implements ServiceConnection {
    private final DekuLifecycleManager manager;

    public DekuServiceConnection(DekuLifecycleManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        manager.resetConnection();
    }
}
