// Stand-in for a type converter (under the name the code uses).
package converters;

public interface TypeConverter {
}
