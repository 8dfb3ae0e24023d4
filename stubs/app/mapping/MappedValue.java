// Stand-in for a mapped value type (under the name the code uses).
package app.mapping;

public class MappedValue {
}
