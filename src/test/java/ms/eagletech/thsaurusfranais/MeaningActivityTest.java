/*
 * Tests SearchFragment on the start screen and MeaningActivity with Robolectric. Each test first
 * builds MainActivity, because MeaningActivity reads the static MainActivity.objDatabase that only
 * MainActivity's onCreate sets. open starts a word screen for a word's id, and row binds the child
 * of thesList at an index, 0 being the word and later indexes its synonyms. Settings are stored
 * before open because MeaningActivity reads them once in onCreate.
 */
package ms.eagletech.thsaurusfranais;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Locale;

import ms.eagletech.thsaurusfranais.databinding.ViewthesBinding;

/** The search on the start screen and the word screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class MeaningActivityTest {

    MainActivity main;
    Database db;
    ActivityController<MeaningActivity> meaningController;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        db = MainActivity.objDatabase;
    }

    MeaningActivity open(String word) {
        Intent intent = new Intent(main, MeaningActivity.class).putExtra("idzz", db.getWordId(word));
        meaningController = Robolectric.buildActivity(MeaningActivity.class, intent).setup();
        return meaningController.get();
    }

    ViewthesBinding row(MeaningActivity meaning, int index) {
        return ViewthesBinding.bind(((LinearLayout) meaning.findViewById(R.id.thesList)).getChildAt(index));
    }

    @Test
    public void searchListsPrefixMatchesFirstAndOpensTheWord() {
        EditText searchText = main.findViewById(R.id.searchText);
        ListView list = main.findViewById(R.id.searchList);
        // setText runs the text watcher at once, so the adapter already holds the results when it
        // is read.
        searchText.setText("chat");
        ArrayList<Object> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.add(list.getAdapter().getItem(i));
        }
        assertEquals("[chat, chateau, achat]", shown.toString());

        // Position 2 is achat in the list above; the view argument can be null because the
        // listener only uses the position.
        list.performItemClick(null, 2, 0);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MeaningActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(db.getWordId("achat"), started.getIntExtra("idzz", 0));

        // A query with no match leaves an adapter with 0 items, not the previous results.
        searchText.setText("xyz");
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void wordScreenShowsSynonymsAndEntersHistory() {
        db.updateSize(30);
        MeaningActivity meaning = open("chateau");
        LinearLayout thesList = meaning.findViewById(R.id.thesList);
        // Five rows: the word itself plus four synonyms, with manoir at index 2.
        assertEquals(5, thesList.getChildCount());
        assertEquals("chateau", row(meaning, 0).Words.getText().toString());
        assertEquals("manoir", row(meaning, 2).Words.getText().toString());
        // The stored size reaches synonym rows too; the 0.01 delta covers float rounding.
        assertEquals(30, row(meaning, 2).Words.getTextSize(), 0.01);
        // Opening the screen is enough to enter the word in history.
        assertEquals("chateau", db.getHistory().get(0).getWord());
    }

    @Test
    public void favouriteButtonAddsAndRemoves() {
        MeaningActivity meaning = open("beau");
        TextView favButton = meaning.findViewById(R.id.favbtn);
        assertEquals(meaning.getString(R.string.add_fav), favButton.getText().toString());
        // Each tap flips the flag in the database and the button label between add_fav and
        // del_fav.
        favButton.performClick();
        assertEquals("beau", db.getFavouriteWords().get(0).getWord());
        assertEquals(meaning.getString(R.string.del_fav), favButton.getText().toString());
        favButton.performClick();
        assertEquals(0, db.getFavouriteWords().size());
    }

    @Test
    public void wordTouchOpensSynonymsOfTheTableOnlyWhenOn() {
        MeaningActivity meaning = open("chateau");
        // Row 1 is palais, which getWordId cannot find, so nothing starts; row 4 is maison, which
        // opens its own id.
        row(meaning, 1).Words.performClick();
        assertNull("palais is not a word of the table", shadowOf(meaning).getNextStartedActivity());
        row(meaning, 4).Words.performClick();
        assertEquals(db.getWordId("maison"), shadowOf(meaning).getNextStartedActivity().getIntExtra("idzz", 0));

        // Touch is read in onCreate, so the screen is opened again after turning it off.
        db.updateTouch(0);
        meaning = open("chateau");
        row(meaning, 4).Words.performClick();
        assertNull(shadowOf(meaning).getNextStartedActivity());
    }

    @Test
    public void speakUsesTheStoredPronunciation() {
        // CF is stored before opening, since onInit chooses the voice from the value read in
        // onCreate.
        db.updatePro("CF");
        MeaningActivity meaning = open("joli");
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // onInit is called by hand with SUCCESS so the voice is set before speaking.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        row(meaning, 2).wordSpeak.performClick();
        assertEquals("mignon", shadowOf(tts).getLastSpokenText());
        assertEquals(Locale.CANADA_FRENCH, shadowOf(tts).getCurrentLanguage());
        meaningController.pause().stop().destroy();
        assertTrue("closing the screen shuts its speech engine down", shadowOf(tts).isShutdown());
    }
}
