// Stand-in for a media serializer.
package serialization;

public interface Serializer {
    void release(Object id);
}
