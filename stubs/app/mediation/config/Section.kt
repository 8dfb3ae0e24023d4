// Stand-ins for the Facebook SDK's Conversions API gateway field kinds (under the names the code
// uses): the types that SectionCustomEventFieldMapping names.
package app.mediation.config

enum class Section

enum class SessionStatusCallback
