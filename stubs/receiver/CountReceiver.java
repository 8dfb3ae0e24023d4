// Stand-in for an SDK counter callback (under the name the code uses).
package receiver;

public interface CountReceiver {
    void accept(int count);
}
