/*
 * Exercises Database directly on an instance built from the Robolectric application before each
 * test, so the tests read and write the shipped asset's rows. Each expectation depends on that
 * content: the words chat, chateau, achat, maison and beau, favourites and history starting empty,
 * and the settings row starting at "en" and 1.
 */
package ms.eagletech.thsaurusfranais;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The Database calls, run on the shipped asset as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    Database db;

    @Before
    public void open() {
        db = new Database(RuntimeEnvironment.getApplication());
    }

    static ArrayList<String> words(ArrayList<DictionaryGetSet> list) {
        ArrayList<String> words = new ArrayList<>();
        for (DictionaryGetSet data : list) {
            words.add(data.getWord());
        }
        return words;
    }

    @Test
    public void lookups() {
        // "Chat" matches lowercase words, so the search ignores case; words starting with it come
        // before achat, which only contains it.
        ArrayList<String> found = words(db.findEnglishWords("Chat"));
        assertEquals("[chat, chateau, achat]", found.toString());
        assertTrue(db.findEnglishWords("xyz").isEmpty());

        // A word that is not in the table gets id 0.
        assertEquals(0, db.getWordId("inconnu"));
        int id = db.getWordId("Maison");
        assertEquals("maison", db.GetAllById(id).get(0).getWord());
        // GetAllByWord ignores case but GetAllByLikeWord does not: "MAISON" finds nothing there,
        // while "maison" finds the same id.
        assertEquals("maison", db.GetAllByWord("MAISON").get(0).getWord());
        assertTrue(db.GetAllByLikeWord("MAISON").isEmpty());
        assertEquals(id, db.GetAllByLikeWord("maison").get(0).getId());
    }

    @Test
    public void clearTouchesOnlyFlaggedRows() {
        int chat = db.getWordId("chat");
        int beau = db.getWordId("beau");
        db.updateFav(chat, 1);
        db.updateHistory(beau, 1);

        // Clearing favourites with 0 leaves beau's history flag; the reverse is checked below.
        db.clearFavourite(0);
        assertTrue(db.getFavouriteWords().isEmpty());
        assertEquals("[beau]", words(db.getHistory()).toString());

        db.updateFav(chat, 1);
        db.clearHistory(0);
        assertTrue(db.getHistory().isEmpty());
        assertEquals("[chat]", words(db.getFavouriteWords()).toString());
    }

    @Test
    public void editsInsertsAndDeletes() {
        db.insertValue("gentil", "aimable, doux");
        int id = db.getWordId("gentil");
        assertEquals("aimable, doux", db.GetAllByWord("gentil").get(0).getThes());
        assertEquals(0, db.GetAllById(id).get(0).getFav());

        db.updateFav(id, 1);
        db.updateHistory(id, 1);
        // The three-argument edit also drops the row from favourites and history, as the two empty
        // checks show.
        db.updateEdit(id, "sympa", "agréable");
        DictionaryGetSet edited = db.GetAllById(id).get(0);
        assertEquals("sympa", edited.getWord());
        assertEquals("agréable", edited.getThes());
        assertTrue(db.getFavouriteWords().isEmpty());
        assertTrue(db.getHistory().isEmpty());

        // In the six-argument form the value after "fr" becomes the synonyms.
        db.updateEdit(id, "aimable", "fr", "gentil", "zh", "ar");
        assertEquals("gentil", db.GetAllByWord("aimable").get(0).getThes());

        db.deleteWord(id);
        assertEquals(0, db.getWordId("aimable"));
        assertTrue(db.GetAllById(id).isEmpty());
    }

    @Test
    public void settingsRow() {
        assertEquals("en", db.getLanguageCode());
        db.updateLanguageCode("fr");
        assertEquals("fr", db.getLanguageCode());

        assertEquals(1, db.getPre());
        db.updatePre(0);
        assertEquals(0, db.getPre());
    }
}
