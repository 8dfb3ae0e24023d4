package app.installation

/**
 * Data class that holds information about firebase installation id and token.
 *
 */
data class InstallationId(
    val fid: String?,
    val authToken: String?
) {
    /**
     * The text uses the FirebaseInstallationId name rather than the class name.
     */
    override fun toString(): String = "FirebaseInstallationId(fid=$fid, authToken=$authToken)"
}
