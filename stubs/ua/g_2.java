// Stand-in for the Play Games v2 players client's interface (PlayersClient, under the name the code
// uses).
package ua;

import com.google.android.gms.tasks.Task;

public interface g_2 {
    Task<String> getCurrentPlayerId();
}
