/*
 * Names of analytics events; AuthRequest posts Login after signing in.
 */
package app.analytics

enum class EventName {
    Login,
    HistoryDocsChangeType,
    HistoryDocsChangeFolder,
    CameraChangeFormatToFree,
    CameraChangeFormatToA4,
    DeploySuccess,
    DeployFail
}
