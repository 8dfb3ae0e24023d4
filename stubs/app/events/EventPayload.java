// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): the message that an
// app.ads.DefaultCallbacks hands on (app.ads.AdapterUpdateDispatcher's ads.core.AdMessage); the
// callbacks name the type only.
package app.events;

public class EventPayload {
}
