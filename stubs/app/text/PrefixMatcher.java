// Stand-in for a prefix test (under the name the code uses), which app.ads.ConfigHolder implements.
package app.text;

public interface PrefixMatcher {
    boolean matches(String id, String text);
}
