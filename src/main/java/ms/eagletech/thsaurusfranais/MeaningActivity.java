/*
 * Shows one word and its synonyms for the id passed as the "idzz" extra. onCreate loads the row,
 * marks it in history, reads the pronunciation, text size and word touch settings once, and builds
 * one row per word with addRow. The TextToSpeech engine starts in onCreate, gets its voice later
 * in onInit and is shut down in onDestroy. fav mirrors the row's flag and is written back on each
 * toggle.
 */
package ms.eagletech.thsaurusfranais;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import ms.eagletech.thsaurusfranais.databinding.ViewthesBinding;

/**
 * The word screen: the word of the id passed as "idzz" and its synonyms, one viewthes row each.
 * Opening it puts the word in history; the button adds it to or removes it from favourites.
 */
public class MeaningActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    TextToSpeech meantts;
    String pron;
    int id;
    int fav;
    int meanSize;
    Button favButton;
    LinearLayout thesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.setLocale(getResources(), MainActivity.objDatabase.getLanguageCode());
        setContentView(R.layout.activity_meaning);

        id = getIntent().getIntExtra("idzz", 0);
        // The id must name a row, because an empty result makes get(0) throw; a missing extra
        // gives id 0.
        DictionaryGetSet data = MainActivity.objDatabase.GetAllById(id).get(0);
        MainActivity.objDatabase.updateHistory(id, 1);
        pron = MainActivity.objDatabase.getPronunciation();
        meanSize = MainActivity.objDatabase.getSize();
        meantts = new TextToSpeech(this, this);

        favButton = findViewById(R.id.favbtn);
        fav = data.getFav();
        showFav();
        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 becomes 0 and any other value becomes 1; the database and the label then
                // follow the new value.
                fav = fav == 1 ? 0 : 1;
                MainActivity.objDatabase.updateFav(id, fav);
                showFav();
            }
        });

        thesList = findViewById(R.id.thesList);
        addRow(data.getWord());
        // Read once here, so a change in Settings applies only to screens opened afterwards.
        final int touch = MainActivity.objDatabase.getWordTouch();
        // Split on commas and trimmed, so "aimable, doux" gives the rows "aimable" and "doux"; an
        // empty list still gives one empty row, since splitting "" yields one element.
        for (String synonym : data.getThes().split(",")) {
            final String word = synonym.trim();
            addRow(word).Words.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With word touch on, a synonym that is a word of the table opens its own screen.
                    int wordId = MainActivity.objDatabase.getWordId(word);
                    if (touch == 1 && wordId != 0) {
                        Intent myIntent = new Intent(MeaningActivity.this, MeaningActivity.class);
                        myIntent.putExtra("idzz", wordId);
                        startActivity(myIntent);
                    }
                }
            });
        }
    }

    ViewthesBinding addRow(final String word) {
        // Attaching to thesList adds the row at once, so rows appear in call order: the word at
        // index 0, then each synonym.
        ViewthesBinding row = ViewthesBinding.inflate(getLayoutInflater(), thesList, true);
        row.Words.setText(word);
        // The stored size is applied in sp.
        row.Words.setTextSize(meanSize);
        row.wordSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QUEUE_FLUSH cuts off whatever is being spoken.
                meantts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
            }
        });
        return row;
    }

    @Override
    protected void onDestroy() {
        meantts.shutdown();
        super.onDestroy();
    }

    void showFav() {
        favButton.setText(fav == 1 ? R.string.del_fav : R.string.add_fav);
    }

    @Override
    public void onInit(int status) {
        // As in the lists, only "FR" and "CF" choose a voice.
        if (status == TextToSpeech.SUCCESS) {
            // Any other value keeps the engine's default language.
            if (pron.equals("FR")) {
                meantts.setLanguage(Locale.FRANCE);
            }
            if (pron.equals("CF")) {
                meantts.setLanguage(Locale.CANADA_FRENCH);
            }
        }
    }
}
