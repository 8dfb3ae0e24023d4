// Stand-ins for Google Mobile Ads SDK classes: the mediation request, its loader, the ad sources
// and their settings, which ads.core.AdSourceConfig holds; it names the types only.
package ads.core

class MediationRequest

class MediationLoader

class AdSourceList

class AdSourceSettings
