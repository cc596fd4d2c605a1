/*
 * List adapter for the favourite words. Each row, built from the faview layout, shows the word at
 * the stored text size, a button that unmarks it and a button that speaks it. The pronunciation
 * code and the text size are read from the database once, in the constructor. Each instance then
 * starts its own TextToSpeech engine, and onInit picks France or Canada French from the code. A
 * removal writes to the database and asks the registered FavoriteFragment to rebuild, which
 * discards this adapter and shuts its engine down.
 */
package ms.eagletech.thsaurusfranais.ui.favorite;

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

public class FavoriteViewModel extends BaseAdapter implements TextToSpeech.OnInitListener {
    Context context;
    /**
     * Holds the fragment's list itself, not a copy, so positions match the fragment's
     * favArrayList.
     */
    private ArrayList<DictionaryGetSet> dicArrayList = new ArrayList<>();
    private LayoutInflater inflater = null;
    /**
     * Package-visible so that FavoriteFragment can shut this engine down when it replaces or
     * destroys the adapter.
     */
    TextToSpeech favtts;
    String pron;
    /**
     * Passed to TextView.setTextSize(float), which reads the number as scaled pixels.
     */
    int favSize;
    ListView lv;

    public FavoriteViewModel(Context context, ArrayList<DictionaryGetSet> arr,ListView l) {
        this.context = context;
        this.lv = l;
        this.dicArrayList = arr;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        pron = MainActivity.objDatabase.getPronunciation();
        favSize = MainActivity.objDatabase.getSize();
        // Every adapter instance starts its own TextToSpeech engine, after pron is set, so onInit
        // always finds it. The language is chosen later, in onInit.
        favtts = new TextToSpeech(context, this);
    }
    public int getCount() {
        return dicArrayList.size();
    }
    /**
     * Returns the position, not the word; click handlers read the data from the fragment's list
     * instead.
     */
    public Object getItem(int position) {
        return position;
    }
    public long getItemId(int position) {
        return position;
    }
    public View getView(final int position, View view, ViewGroup parent) {
        DictionaryGetSet data = dicArrayList.get(position);
        final int sNo = data.getId();
        final String words = data.getWord();
        // A new row is inflated on every call and the recycled view is ignored, so each row gets
        // fresh listeners bound to its own id and word.
        final View vi = inflater.inflate(R.layout.faview, null);
        final ViewHolder holder = new ViewHolder();

        holder.Words = vi.findViewById(R.id.fWords);
        holder.favButon = vi.findViewById(R.id.favbuton);

        holder.Words.setText(words);
        holder.Words.setTextSize(favSize);

        holder.favButon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Writes 0 as the favourite flag for this word id, then rebuilds the list so the
                // row disappears.
                MainActivity.objDatabase.updateFav(sNo, 0);
                // Depends on the fragment having registered itself; after this call, this adapter
                // is no longer the list's adapter.
                FavoriteFragment.getinstance().refreshAdapter();
                Toast.makeText(context, words + context.getResources().getString(R.string.remove_fav),Toast.LENGTH_SHORT).show();
            }
        });
        holder.favButon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.objDatabase.updateFav(sNo, 0);
                FavoriteFragment.getinstance().refreshAdapter();
                Toast.makeText(context, words + context.getResources().getString(R.string.remove_fav),Toast.LENGTH_SHORT).show();
            }
        });

        holder.fav_speak = vi.findViewById(R.id.fa_speak);
        holder.fav_speak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speakOut(words);
            }
        });
        return vi;
    }

    private class ViewHolder {
        TextView Words;
        ImageView favButon, fav_speak;
    }
    @Override
    public void onInit(int status) {
        // Does nothing for codes other than "FR" and "CF", so the engine keeps its default
        // language.
        if (pron.equals("FR")) {
            if (status == TextToSpeech.SUCCESS) {
                int result = favtts.setLanguage(Locale.FRANCE);

                // A missing or unsupported language is only logged; speakOut still runs and uses
                // whatever language the engine has.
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
                int result = favtts.setLanguage(Locale.CANADA_FRENCH);

                if (result == TextToSpeech.LANG_MISSING_DATA
                        || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("TTS", "This Language is not supported");
                }
            } else {
                Log.e("TTS", "Initilization Failed!");
            }
        }
    }
    void speakOut(String text) {
        System.out.println("Speaking");
        // QUEUE_FLUSH drops anything still being spoken, so tapping another row's speak button
        // interrupts the previous word.
        favtts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }
}
