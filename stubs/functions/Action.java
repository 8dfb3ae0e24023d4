// Stand-in for a Tapjoy SDK callback type (under the name the code uses): only an unreached branch of ads.util.TaskRunner uses it.
package functions;

public interface Action {
}
