// Stand-in for ExoPlayer's TTML node (under the names the code uses): only unreached branches of
// com.google.firebase.messaging.MultiRoleComponent walk it.
package timedtext;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import captions.CaptionBuilder;

public class TextNode {
    public String regionId;

    public void collectEventTimes(TreeSet<Long> times, boolean includeChildren) {
    }

    public void collectImages(long timeUs, String regionId, ArrayList<Pair<String, String>> images) {
    }

    public void collectText(long timeUs, boolean descendsPNode, String regionId, TreeMap<String, CaptionBuilder> output) {
    }

    public void applyStyles(long timeUs, Map<String, Object> globalStyles, HashMap<String, Region> regions,
            String regionId, TreeMap<String, CaptionBuilder> output) {
    }
}
