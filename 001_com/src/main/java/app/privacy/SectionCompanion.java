/*
 * Empty final class whose instance is UsStatePrivacySection's static Companion.
 */
package app.privacy;

public final class SectionCompanion {
}
