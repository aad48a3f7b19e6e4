package onepoint

/**
 * A document type of the doctype dictionary: its value is sent as the unit's adoctype and shown
 * as its name.
 */
data class OnePointCatalog(val value: String, val name: String = value)
