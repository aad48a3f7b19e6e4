/*
 * Parameter keys for AnalyticEvent; each constant's name becomes the Bundle key.
 */
package app.analytics

enum class ParamKey {
    User,
    CreateDocWithType,
    CreateDocWithPackage,
    CreateDocWithBarCode,
    CreateDocWithSubdivision,
    CreateDocWithLocation
}
