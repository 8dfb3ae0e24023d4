// Stand-in for the consent SDK's GPP section base (under the name the code uses): a section's id,
// name and field definitions; initialize gives every field its default value.
package app.privacy;

import field.FieldDefinition;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseSection {
    public final Map<String, Object> fields = new LinkedHashMap<>();

    public abstract int getSectionId();

    public abstract String getSectionName();

    public abstract List getFieldDefinitions();

    public void initialize() {
        for (Object definition : getFieldDefinitions()) {
            FieldDefinition field = (FieldDefinition) definition;
            fields.put(field.name, field.defaultValue);
        }
    }
}
