// Stand-in for an SDK exception that carries a code (under the name the code uses).
package errors;

public class CodedException extends Exception {
    public final int code;

    public CodedException(int code) {
        super("code " + code);
        this.code = code;
    }
}
