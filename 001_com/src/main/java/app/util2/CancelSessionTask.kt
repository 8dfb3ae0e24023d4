package app.util2

/** The session cancel POST: BackgroundTask's branch 11. */
typealias CancelSessionTask = jobs.BackgroundTask
