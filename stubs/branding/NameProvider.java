// Stand-in for Helpshift's app name source (under the name the code uses).
package branding;

public interface NameProvider {
    String getName();
}
