// Stand-in for a type handler (under the name the code uses).
package handlers;

public interface TypeHandler {
}
