// Stand-in for the class that the shipped build keeps under this name: the entry that
// com.moloco.sdk.acm.AcmContinuation holds between steps.
package po;

public class d_2 {
}
