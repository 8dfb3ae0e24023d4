/*
 * Describes one section, with id 13 and name "usfl", as an ordered list of twelve field
 * definitions that BaseSection reaches through the overridden getters. The constructor builds
 * zero-filled default lists for the two INT_ARRAY fields, puts all definitions into one list, and
 * then calls initialize(). Version defaults to 1 and every other scalar field defaults to 0.
 */
package app.privacy;

import field.FieldDefinition;
import field.FieldType;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class UsStatePrivacySection extends BaseSection {

    @NotNull
    public static final SectionCompanion Companion = new SectionCompanion();

    public final int sectionId = 13;
    public final String sectionName = "usfl";
    public final List fieldDefinitions;

    public UsStatePrivacySection() {
        // Default values for the array fields: one zero per entry
        ArrayList sensitiveDataDefaults = new ArrayList<>(8);
        for (int i = 0; i < 8; i++) {
            sensitiveDataDefaults.add(0);
        }
        ArrayList knownChildDefaults = new ArrayList<>(3);
        for (int i = 0; i < 3; i++) {
            knownChildDefaults.add(0);
        }
        // The list order is the order that getFieldDefinitions() returns. The array entries pass
        // element counts 8 and 3, which match the sizes of the default lists built above.
        this.fieldDefinitions = CollectionsKt.listOf(new FieldDefinition[] {
                new FieldDefinition("Version", FieldType.INT, 6, null, 1),
                new FieldDefinition("ProcessingNotice", FieldType.INT, 2, null, 0),
                new FieldDefinition("SaleOptOutNotice", FieldType.INT, 2, null, 0),
                new FieldDefinition("TargetedAdvertisingOptOutNotice", FieldType.INT, 2, null, 0),
                new FieldDefinition("SaleOptOut", FieldType.INT, 2, null, 0),
                new FieldDefinition("TargetedAdvertisingOptOut", FieldType.INT, 2, null, 0),
                new FieldDefinition("SensitiveDataProcessing", FieldType.INT_ARRAY, 2, 8, sensitiveDataDefaults),
                new FieldDefinition("KnownChildSensitiveDataConsents", FieldType.INT_ARRAY, 2, 3, knownChildDefaults),
                new FieldDefinition("AdditionalDataProcessingConsent", FieldType.INT, 2, null, 0),
                new FieldDefinition("MspaCoveredTransaction", FieldType.INT, 2, null, 0),
                new FieldDefinition("MspaOptOutOptionMode", FieldType.INT, 2, null, 0),
                new FieldDefinition("MspaServiceProviderMode", FieldType.INT, 2, null, 0)
        });
        // This runs last, after fieldDefinitions is assigned, so any call to getFieldDefinitions()
        // from inside it sees the full list rather than null.
        initialize();
    }


    @Override
    public int getSectionId() {
        return this.sectionId;
    }

    @Override
    public String getSectionName() {
        return this.sectionName;
    }

    /**
     * Returns the same list instance on every call, not a copy.
     */
    @Override
    public List getFieldDefinitions() {
        return this.fieldDefinitions;
    }
}
