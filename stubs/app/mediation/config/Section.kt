// Stand-ins for the Facebook SDK's Conversions API gateway section and custom event field (the
// section under the name the code uses): the types that SectionCustomEventFieldMapping names.
package app.mediation.config

enum class Section

enum class CustomEventField
