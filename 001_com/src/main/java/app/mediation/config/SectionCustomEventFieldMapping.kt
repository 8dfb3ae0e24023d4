/*
 * Links a section, which may be null, to one custom event field.
 */
package app.mediation.config

data class SectionCustomEventFieldMapping(
    val section: Section?,
    val field: CustomEventField
)
