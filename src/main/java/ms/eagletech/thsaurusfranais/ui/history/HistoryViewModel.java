/*
 * List adapter for the history entries. It reuses the faview row layout: the favbuton view removes
 * an entry from history, and fa_speak reads the word aloud. The pronunciation code and the text
 * size come from the database once, when the adapter is constructed. Each instance owns a
 * TextToSpeech engine whose language onInit sets from that code. A removal updates the database
 * and then asks the registered HistoryFragment to rebuild, which replaces this adapter and shuts
 * down its engine.
 */
package ms.eagletech.thsaurusfranais.ui.history;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Locale;

import ms.eagletech.thsaurusfranais.DictionaryGetSet;
import ms.eagletech.thsaurusfranais.MainActivity;
import ms.eagletech.thsaurusfranais.R;

public class HistoryViewModel extends BaseAdapter implements TextToSpeech.OnInitListener {
    Context context;
    /**
     * This is the fragment's own list, so row positions agree with HistoryFragment's hisArrayList.
     */
    private ArrayList<DictionaryGetSet> dicArrayList = new ArrayList<>();
    private LayoutInflater inflater = null;
    String pron;
    /**
     * Package-visible because HistoryFragment shuts it down when it swaps or destroys this
     * adapter.
     */
    TextToSpeech histts;
    int hisSize;
    ListView lv;
    public HistoryViewModel(Context context,ArrayList<DictionaryGetSet> arr,ListView l) {
        this.context = context;
        this.lv=l;
        this.dicArrayList = arr;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        pron=MainActivity.objDatabase.getPronunciation();
        hisSize = MainActivity.objDatabase.getSize();
        // Created after pron is assigned, so onInit can always read the pronunciation code.
        histts = new TextToSpeech(context, this);
    }

    @Override
    public int getCount() {
        return dicArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the entry; the fragment reads the entry from its own
        // list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        DictionaryGetSet data = dicArrayList.get(position);
        final int sNo = data.getId();
        final String words=data.getWord();

        // A new row is inflated on every call and the recycled view is not reused, so every row's
        // listeners capture its own id and word.
        final View vi = inflater.inflate(R.layout.faview, null);
        final ViewHolder holder = new ViewHolder();

        holder.Words = vi.findViewById(R.id.fWords);
        holder.hisButon = vi.findViewById(R.id.favbuton);

        holder.Words.setText(words);
        holder.Words.setTextSize(hisSize);

        holder.hisButon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Writes 0 as the history flag for this id, then rebuilds the list so the entry no
                // longer shows.
                MainActivity.objDatabase.updateHistory(sNo, 0);
                // Requires a registered HistoryFragment; the rebuild makes a new adapter, so this
                // one stops being shown.
                HistoryFragment.getinstance().refreshAdapter();
                Toast.makeText(context, words+context.getResources().getString(R.string.remove_his),Toast.LENGTH_SHORT).show();
            }
        });

        holder.fa_speak = vi.findViewById(R.id.fa_speak);
        holder.fa_speak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speakOut(words);
            }
        });
        return vi;
    }

    private class ViewHolder {
         TextView Words;
         ImageView hisButon, fa_speak;
    }
    @Override
    public void onInit(int status) {
        // Only "FR" and "CF" set a language; any other code leaves the engine's default in place.
        if (pron.equals("FR")) {
            if (status == TextToSpeech.SUCCESS) {
                int result = histts.setLanguage(Locale.FRANCE);

                // A failed setLanguage is only logged, and speaking still goes ahead in the
                // engine's current language.
                if (result == TextToSpeech.LANG_MISSING_DATA
                        || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("TTS", "This Language is not supported");
                }
            } else {
                Log.e("TTS", "Initilization Failed!");
            }
        }
        if (pron.equals("CF")) {
            if (status == TextToSpeech.SUCCESS) {
                int result = histts.setLanguage(Locale.CANADA_FRENCH);

                if (result == TextToSpeech.LANG_MISSING_DATA
                        || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("TTS", "This Language is not supported");
                }
            } else {
                Log.e("TTS", "Initilization Failed!");
            }
        }
    }
    // Speak output
    void speakOut(String text) {
        System.out.println("Speaking");
        // QUEUE_FLUSH cuts off any speech still playing, so the newest tap wins.
        histts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }
}
