// Stand-in for the consent SDK's GPP field types (under the name the code uses).
package field;

public enum FieldType {
    INT,
    INT_ARRAY
}
