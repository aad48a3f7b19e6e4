/*
 * Robolectric tests of the organization list and the Home screen. Each test runs against a fresh
 * StandInServer, started per test instance and stopped after each test. Most tests reach Home
 * through AppDriver by signing in and picking an organization, or through openHome. They seed
 * documents on the server first, then drive the views by clicks and compare rows, dialogs, started
 * intents, stored preferences and OnePointState. Two tests hold the server's monitor so that
 * replies stay pending while the UI is changed.
 */
package ru.galratec.onepoint.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.res.PreferenceKey
import localization.LocaleLanguage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import onepoint.OnePointOrganization
import prefs.AppPref
import ru.galratec.onepoint.OnePoint
import ru.galratec.onepoint.OnePoint.OnePointState
import ru.galratec.onepoint.R
import testing.AppDriver

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets its own server with
     * only the documents it seeds.
     */
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    /**
     * Returns the text of a TextView found by id inside a row or screen, as a String so
     * assertEquals can compare it with a literal.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Opens Home, ticks auto-download and returns only once the list shows exactly rows entries
     * and no progress. Passing 0 waits for an empty default folder, which is used before switching
     * to a type whose documents were seeded elsewhere.
     */
    private fun openWithAutoDownload(rows: Int): AppCompatActivity {
        val home = AppDriver.openHome() as AppCompatActivity
        home.findViewById<CheckBox>(R.id.enableLoadingDocs).performClick()
        AppDriver.waitUntil("$rows rows") { AppDriver.rowCount(home) == rows && !AppDriver.progressShown(home) }
        return home
    }

    /**
     * Presses the positive button of the latest AlertDialog, then idles the main looper so the
     * work posted by that button runs before the caller asserts.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun choosingAnOrganizationOpensHomeWithItsNameAndClosesTheList() {
        // Picks the second organization row (index 1). It must become OnePointState.account, its
        // locations and subdivisions must load, the list must finish, and Home must carry the
        // organization's name as its title.
        val accounts = AppDriver.signIn(AppDriver.launch(), "ivanov", "secret")
        AppDriver.waitUntil("organizations") { AppDriver.rowCount(accounts) == 2 }
        AppDriver.row(accounts, 1).performClick()
        assertEquals("org-vasilek", OnePointState.account!!.guid)
        // The lists arrive asynchronously after the choice, so firstLocation is read only after
        // both are non-empty.
        AppDriver.waitUntil("locations") { OnePointState.locations.isNotEmpty() && OnePointState.subdivisions.isNotEmpty() }
        assertEquals("Казань", OnePointState.firstLocation.name)
        assertTrue(accounts.isFinishing)
        val home = AppDriver.next(accounts) as AppCompatActivity
        assertEquals("АО Василёк", home.supportActionBar!!.title)
    }

    @Test
    fun repliesForTheFormerOrganizationAreNotMixedIntoTheNewOnes() {
        // Switches the account twice in quick succession. The lists must end with exactly one
        // entry each, both from the second organization, even though a reply for the first was
        // already queued.
        val accounts = AppDriver.signIn(AppDriver.launch(), "ivanov", "secret")
        AppDriver.waitUntil("organizations") { AppDriver.rowCount(accounts) == 2 }
        OnePointState.account = OnePointOrganization("org-romashka", "ООО Ромашка")
        // A reply for the first organization is queued for the main thread before the change.
        while (shadowOf(Looper.getMainLooper()).isIdle) Thread.sleep(5)
        // The second organization is set only once the looper has pending work, so the first
        // organization's reply is delivered after this change and must be dropped.
        OnePointState.account = OnePointOrganization("org-vasilek", "АО Василёк")
        AppDriver.waitUntil("lists") { OnePointState.locations.isNotEmpty() && OnePointState.subdivisions.isNotEmpty() }
        // Single-element lists: had the earlier reply been merged, names from the first
        // organization would appear as well.
        assertEquals(listOf("Казань"), OnePointState.locations.map { it.name })
        assertEquals(listOf("Канцелярия"), OnePointState.subdivisions.map { it.name })
    }

    @Test
    fun theBoxTickedBeforeTheFoldersArriveLoadsTheDocumentsOnceTheyDo() {
        AppDriver.seedDocument(server, "INV-1")
        val accounts = AppDriver.signIn(AppDriver.launch(), "ivanov", "secret")
        AppDriver.waitUntil("organizations") { AppDriver.rowCount(accounts) == 2 }
        // The stand-in answers nothing while this thread holds it.
        val home = synchronized(server) {
            AppDriver.row(accounts, 0).performClick()
            AppDriver.next(accounts).also { it.findViewById<CheckBox>(R.id.enableLoadingDocs).performClick() }
        }
        // Exactly one row is expected because only INV-1 was seeded.
        AppDriver.waitUntil("rows") { AppDriver.rowCount(home) == 1 }
        assertTrue(home.findViewById<View>(R.id.listData).isShown)
    }

    @Test
    fun tickingTheBoxKeepsTheChosenFolder() {
        // OLD-1 lives only in folder index 1. Ticking the box after choosing that folder must keep
        // the choice, so the list shows OLD-1 rather than the first folder's content.
        AppDriver.seedDocument(server, "OLD-1", folder = "folder-2025")
        val home = AppDriver.openHome()
        AppDriver.pick(home.findViewById(R.id.docsFolder), 1)
        AppDriver.waitUntil("folder loaded") { !AppDriver.progressShown(home) }
        home.findViewById<CheckBox>(R.id.enableLoadingDocs).performClick()
        assertEquals("folder-2025", OnePointState.folder!!.guid)
        AppDriver.waitUntil("rows") { AppDriver.rowCount(home) == 1 && !AppDriver.progressShown(home) }
        assertEquals("OLD-1", AppDriver.row(home, 0).text(R.id.title))
    }

    @Test
    fun autoDownloadListsTheUsersScannedDocumentsOfTheChosenFolder() {
        // Three documents are seeded, but PETROVA-1 belongs to another user, so ivanov's Home
        // lists two. Switching to folder index 1, where nothing was seeded, shows the empty view
        // and logs an analytics event.
        AppDriver.seedDocument(server, "INV-1")
        AppDriver.seedDocument(server, "INV-2")
        AppDriver.seedDocument(server, "PETROVA-1", user = "petrova", password = "qwerty")
        val home = AppDriver.openHome()
        assertEquals("Счета", home.findViewById<TextView>(R.id.docsType).text.toString())
        assertFalse(home.findViewById<View>(R.id.listData).isShown)

        home.findViewById<CheckBox>(R.id.enableLoadingDocs).performClick()
        AppDriver.waitUntil("rows") { AppDriver.rowCount(home) == 2 }
        val row = AppDriver.row(home, 0)
        assertEquals("INV-1", row.text(R.id.title))
        // Only the century prefix of the time is checked, because the test does not fix the exact
        // time.
        assertTrue(row.text(R.id.time).startsWith("20"))
        assertEquals("1 стр.", row.text(android.R.id.text2))
        // The size line is the byte count of AppDriver.pdf("INV-1") followed by " B".
        assertEquals("${AppDriver.pdf("INV-1").size} B", row.text(android.R.id.text1))
        // For this non-package type the document-type line stays hidden.
        assertFalse(row.findViewById<View>(R.id.docType).isShown)

        AppDriver.pick(home.findViewById(R.id.docsFolder), 1)
        AppDriver.waitUntil("empty view") { home.findViewById<View>(android.R.id.empty).isShown }
        assertFalse(home.findViewById<View>(android.R.id.list).isShown)
        assertTrue(AppDriver.analytics().any { it.startsWith("HistoryDocsChangeFolder") })
    }

    @Test
    fun aPackageTypeShowsTheDocumentTypeRow() {
        // The document carries a package value and a type code in its own folder, so it shows up
        // only after switching to type index 1. That row then displays its adoctype in the docType
        // line.
        AppDriver.seedDocument(server, "C-1", typeCode = "contract", folder = "folder-contracts", packageValue = "P-1", adoctype = "Акт")
        val home = openWithAutoDownload(0)
        AppDriver.pick(home.findViewById(R.id.docsType), 1)
        AppDriver.waitUntil("package rows") { AppDriver.rowCount(home) == 1 }
        val row = AppDriver.row(home, 0)
        assertEquals("C-1", row.text(R.id.title))
        assertEquals("Акт", row.text(R.id.docType))
        assertTrue(row.findViewById<View>(R.id.docType).isShown)
        assertTrue(AppDriver.analytics().any { it.startsWith("HistoryDocsChangeType") })
    }

    @Test
    fun aTypeWithoutFoldersSaysSoAndReturnsToTheOrganizations() {
        // For this organization no folder exists for the type, so Home must finish, show the
        // dialog and start Accounts.
        val home = AppDriver.openHome("АО Василёк")
        assertTrue(home.isFinishing)
        assertTrue(AppDriver.dialogText()!!.contains("не найдено ни одной папки"))
        assertEquals(Accounts::class.java.name, AppDriver.started(home).component!!.className)
    }

    @Test
    fun tappingARowOpensItsPdfInAViewerOrSaysThereIsNone() {
        AppDriver.seedDocument(server, "INV-1")
        val home = openWithAutoDownload(1)
        AppDriver.row(home, 0).performClick()
        val intent = AppDriver.started(home)
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/pdf", intent.type)
        assertEquals("ru.galratec.onepoint.provider", intent.data!!.authority)
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertEquals(String(AppDriver.pdf("INV-1")), home.contentResolver.openInputStream(intent.data!!)!!.use { String(it.readBytes()) })

        // A download that cannot be written is reported, and nothing is opened.
        val pictures = OnePoint.FileUtils.getPicturesDir(home)
        // A snapshot of the pictures directory, so the file created by the next tap can be found
        // as the set difference.
        val before = pictures.listFiles()!!.toSet()
        // While the server is held, the single new download file is replaced by a directory of the
        // same name so the write fails. single() also asserts that the tap created exactly one new
        // entry.
        synchronized(server) {
            AppDriver.row(home, 0).performClick()
            (pictures.listFiles()!!.toSet() - before).single().run { delete(); mkdir() }
        }
        AppDriver.waitUntil("error dialog") { AppDriver.dialogText()?.startsWith("Ошибка сети") == true }
        // The sleep and idle let any work posted after the dialog run, so the check that nothing
        // was started does not happen too early.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(home).peekNextStartedActivity())

        // With checkActivities(true), startActivity throws ActivityNotFoundException when nothing
        // resolves the intent, and the app must answer this third tap with the toast.
        shadowOf(home.application).checkActivities(true)
        AppDriver.row(home, 0).performClick()
        AppDriver.waitUntil("toast") { ShadowToast.getTextOfLatestToast() == "Не установлено приложений способных открыть файл" }
    }

    @Test
    fun selectedRowsAreDeletedOneAfterAnotherAfterTheQuestion() {
        listOf("INV-1", "INV-2", "INV-3").forEach { AppDriver.seedDocument(server, it) }
        val home = openWithAutoDownload(3)
        val deleteBar = home.findViewById<View>(R.id.delete)
        assertFalse(deleteBar.isShown)

        AppDriver.row(home, 0).performLongClick()
        assertTrue(deleteBar.isShown)
        assertFalse(home.findViewById<View>(R.id.enableLoadingDocs).isEnabled)
        AppDriver.row(home, 1).performClick()
        AppDriver.row(home, 1).performClick()
        AppDriver.row(home, 2).performClick()
        AppDriver.waitUntil("selection shown") { AppDriver.row(home, 0).isSelected && AppDriver.row(home, 2).isSelected }
        assertFalse(AppDriver.row(home, 1).isSelected)
        assertNull(shadowOf(home).peekNextStartedActivity())

        // Back first leaves selection mode and clears it instead of finishing Home.
        home.onBackPressed()
        assertFalse(deleteBar.isShown)
        assertFalse(home.isFinishing)
        AppDriver.waitUntil("selection cleared") { !AppDriver.row(home, 0).isSelected }

        // Rows 0 and 2 (INV-1 and INV-3) are selected. After confirming, the reloaded list keeps
        // only INV-2.
        AppDriver.row(home, 0).performLongClick()
        AppDriver.row(home, 2).performClick()
        deleteBar.performClick()
        assertTrue(AppDriver.dialogText()!!.startsWith("Удалить выбранные документы?"))
        confirm()
        AppDriver.waitUntil("list reloaded") { AppDriver.rowCount(home) == 1 && !AppDriver.progressShown(home) }
        assertEquals("INV-2", AppDriver.row(home, 0).text(R.id.title))
    }

    @Test
    fun changingTheLanguageRestartsAtLoginInTheOtherLanguage() {
        val home = AppDriver.openHome()
        // The options menu is inflated into a RoboMenu only to check that logout is offered.
        val menu = org.robolectric.fakes.RoboMenu(home).also { home.onCreateOptionsMenu(it) }
        assertTrue(menu.findItem(R.id.menu_logout) != null)
        shadowOf(home).clickMenuItem(R.id.menu_change_lang)
        assertTrue(AppDriver.dialogText()!!.startsWith("Сменить язык?"))
        confirm()
        assertFalse(AppPref.getBoolean(LocaleLanguage.IsCurrentLangRu))
        val restart = AppDriver.started(home)
        assertEquals(Login::class.java.name, restart.component!!.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals("Sign in", AppDriver.start(restart).findViewById<TextView>(R.id.login).text.toString())
    }

    @Test
    fun qualityMenuChecksTheStoredLevelAndStoresTheChosenPercent() {
        // The quality dialog lists four percents, and on a fresh start position 1 (25) is checked.
        // Choosing position 2 stores 50 under QualityCompress.
        val home = AppDriver.openHome()
        shadowOf(home).clickMenuItem(R.id.menu_quality)
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals(listOf("0", "25", "50", "75"), (0 until list.adapter.count).map { list.adapter.getItem(it).toString() })
        assertEquals(1, list.checkedItemPosition)
        list.performItemClick(null, 2, 0)
        assertEquals(50, AppPref.getInt(PreferenceKey.QualityCompress))
    }
}
