// Stand-in for App Center's channel owner.
package lifecycle;

import appchannel.ChannelGroup;

public class ChannelHolder {
    public final ChannelGroup channel;

    public ChannelHolder(ChannelGroup channel) {
        this.channel = channel;
    }
}
