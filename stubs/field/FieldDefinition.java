// Stand-ins for the consent SDK's GPP field definition and field types (under the names the code
// uses): a field's name, type, bit width, array length (null for a single value) and default.
package field;

public final class FieldDefinition {
    public final String name;
    public final FieldType type;
    public final int bits;
    public final Integer arrayLength;
    public final Object defaultValue;

    public FieldDefinition(String name, FieldType type, int bits, Integer arrayLength, Object defaultValue) {
        this.name = name;
        this.type = type;
        this.bits = bits;
        this.arrayLength = arrayLength;
        this.defaultValue = defaultValue;
    }
}
