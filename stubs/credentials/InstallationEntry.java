// Stand-in for Firebase Installations' stored installation entry (under the name the code uses):
// its auth token, when the token was made and how long it lasts, in seconds.
package credentials;

public class InstallationEntry {
    public String authToken;
    public long tokenCreationSeconds;
    public long expiresInSeconds;
}
