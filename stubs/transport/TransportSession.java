// Stand-in for a media transport: its resource handle and key.
package transport;

public class TransportSession {
    public Object handle;
    public Object key;
}
