// Stand-in for the Moloco SDK's event payload (under the name the code uses) that
// EventSendContinuation holds.
package app.misc;

public class EventPayload {
}
