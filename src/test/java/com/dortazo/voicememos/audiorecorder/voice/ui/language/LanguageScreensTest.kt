/*
 * Covers the two language pickers and the string resources behind them. Both pickers are driven by
 * tapping a RecyclerView row by its visible text and then the done button. The first-run picker
 * must store the code and open the intro. The settings picker must also switch the default locale
 * and restart home with a cleared task. A third test parses the res folders with the JDK XML
 * parser to check that every translation lists the same translatable names as values.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.language

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.ui.intro.IntroActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.w3c.dom.Element
import java.io.File
import java.util.Locale
import javax.xml.parsers.DocumentBuilderFactory

@RunWith(RobolectricTestRunner::class)
class LanguageScreensTest {
    /**
     * Idles the main looper first so the adapter has bound its rows. Rows are then matched on
     * their exact text, and first() throws when no bound row shows the name, failing the test
     * instead of tapping nothing.
     */
    private fun tapRow(list: RecyclerView, name: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val rows = (0 until list.childCount).map { list.getChildAt(it) as android.widget.TextView }
        rows.first { it.text == name }.performClick()
    }

    @Test
    fun firstRunSavesTheTappedLanguageOnDoneAndOpensTheIntro() {
        val activity = Robolectric.buildActivity(LanguageStartActivity::class.java).setup().get()
        // Index 3 is pinned to English, so any reordering of the language list shows up here.
        assertEquals("en", activity.languages[3].code)
        // Done stays disabled until a row has been tapped.
        assertFalse(activity.doneButton!!.isEnabled)

        tapRow(activity.languageList, "中文（简体）")
        assertTrue(activity.doneButton!!.isEnabled)
        activity.doneButton!!.performClick()

        // The tapped row's code, zh_CN for the simplified Chinese label, is expected in the data
        // preferences under KEY_LANGUAGE once done is pressed.
        assertEquals("zh_CN", activity.getSharedPreferences("data", Context.MODE_PRIVATE).getString("KEY_LANGUAGE", null))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(IntroActivity::class.java.name, next.component!!.className)
        // The intro must receive INTRO_FROM_SPLASH set to true; the false default makes a missing
        // extra fail.
        assertTrue(next.getBooleanExtra("INTRO_FROM_SPLASH", false))
    }

    @Test
    fun changingTheLanguageSavesAppliesItAndRestartsHomeInThatLanguage() {
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        tapRow(activity.languageList!!, "Français")
        activity.doneButton!!.performClick()

        assertEquals("fr", activity.getSharedPreferences("data", Context.MODE_PRIVATE).getString("KEY_LANGUAGE", null))
        // The settings picker applies the language to the default Locale as well as saving it.
        assertEquals("fr", Locale.getDefault().language)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // CLEAR_TASK must be set so the relaunched home replaces the stack built in the previous
        // language.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(activity.isFinishing)
        // Building home from that same intent and reading tvSeeAll shows the French resources are
        // in effect, not just the stored code.
        val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertEquals("Tout afficher", home.findViewById<TextView>(R.id.tvSeeAll).text.toString())
    }

    /** aapt builds with a missing translation, and the screen then shows English without a word. */
    @Test
    fun everyLanguageFolderHasEachTranslatableStringOfTheDefaultOne() {
        // Collects the name of every string element not marked translatable="false" across the
        // given files. The names are sorted, so file and element order do not matter, while a name
        // repeated in one folder must be repeated in the other as well.
        fun names(files: List<File>) = files.flatMap { file ->
            val strings = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getElementsByTagName("string")
            (0 until strings.length).map { strings.item(it) as Element }
                .filter { it.getAttribute("translatable") != "false" }.map { it.getAttribute("name") }
        }.sorted()
        // The path is relative to the working directory, which for Gradle unit tests is the module
        // folder.
        val res = File("src/main/res")
        val english = names(File(res, "values").listFiles()!!.toList())
        val folders = res.listFiles { file -> file.name.startsWith("values-") }!!.map { it.name }.sorted()
        // The folder list is pinned, so adding a language means adding its qualifier here as well
        // as its strings.
        assertEquals(listOf("ar", "bn", "de", "es", "fr", "hi", "in", "ja", "ko", "pt-rBR", "pt-rPT", "ru", "tr", "zh-rCN", "zh-rTW").map { "values-$it" }, folders)
        for (folder in folders) {
            // The folder name is the assertion message, so a failure names the language whose
            // strings differ.
            assertEquals(folder, english, names(File(res, folder).listFiles()!!.toList()))
        }
    }
}
