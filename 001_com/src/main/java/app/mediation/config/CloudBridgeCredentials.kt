/*
 * Holds a dataset ID, a bridge URL and an access key together as one value.
 */
package app.mediation.config

data class CloudBridgeCredentials(
    val datasetID: String,
    val cloudBridgeURL: String,
    val accessKey: String,
)
