// Stand-in for App Center's channel listener.
package attributes;

public interface ChannelListener {

}
