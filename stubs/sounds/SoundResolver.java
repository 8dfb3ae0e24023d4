// Stand-in for Helpshift's sound helper (under the name the code uses): the URI of a raw sound
// resource, null for none.
package sounds;

import android.content.Context;
import android.net.Uri;

public final class SoundResolver {
    private SoundResolver() {
    }

    public static Uri getSoundUri(int soundId, Context context) {
        return soundId == 0 ? null : Uri.parse("android.resource://" + context.getPackageName() + "/" + soundId);
    }
}
