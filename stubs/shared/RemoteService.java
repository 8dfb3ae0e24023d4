// Stand-in for the ad SDK's remote service (under the name the code uses).
package shared;

public interface RemoteService {
}
