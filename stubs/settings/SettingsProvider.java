// Stand-in for a settings source (under the name the code uses).
package settings;

public interface SettingsProvider {
}
