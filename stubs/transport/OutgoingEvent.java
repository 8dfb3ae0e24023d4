// Stand-in for Google transport's Event (under the names the code uses).
package transport;

public class OutgoingEvent {
    public Object priority;
    public Object payload;
    public ProductData productData;

    public static class ProductData {
        public Object productId;
    }
}
