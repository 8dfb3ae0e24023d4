// Stand-in for a Facebook SDK class that app.diagnostics.AnrReporter holds (under the name the code
// uses): the count it is made with.
package session

class SessionEvent(val capacity: Int)
