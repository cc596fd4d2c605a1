/*
 * Shows the dictionary words matching the search box and opens the meaning screen for a tapped
 * word. onCreateView inflates the layout and keeps the text box and list, which onViewCreated then
 * wires up. Each edit of the text runs a new database search, stores the results in
 * searchArrayList and gives the list a fresh adapter of their words. A tap reads the same field by
 * position, so the id sent is always taken from the results currently on screen.
 */
package ms.eagletech.thsaurusfranais.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import ms.eagletech.thsaurusfranais.DictionaryGetSet;
import ms.eagletech.thsaurusfranais.MainActivity;
import ms.eagletech.thsaurusfranais.MeaningActivity;
import ms.eagletech.thsaurusfranais.R;

/**
 * The start screen's search: the words that hold the typed text, prefix matches first. Tapping one
 * opens MeaningActivity for its id.
 */
public class SearchFragment extends Fragment {

    EditText searchText;
    ListView searchlv;
    /**
     * Holds the latest search results in list order, so a row's position indexes its entry here;
     * replaced, not appended to, on each edit.
     */
    ArrayList<DictionaryGetSet> searchArrayList = new ArrayList<>();

    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflated without attaching, as the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_search, container, false);
        searchText = root.findViewById(R.id.searchText);
        searchlv = root.findViewById(R.id.searchList);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including one that empties the box, so the list always
                // reflects the full current text.
                searchArrayList = MainActivity.objDatabase.findEnglishWords(s.toString());
                ArrayList<String> words = new ArrayList<>();
                for (DictionaryGetSet data : searchArrayList) {
                    words.add(data.getWord());
                }
                // A new adapter per search rather than updating the old one, so the rows and
                // searchArrayList are replaced together.
                searchlv.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, words));
            }
        });

        searchlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long rowId) {
                Intent myIntent = new Intent(getActivity(), MeaningActivity.class);
                // "idzz" is the extra key the tests also read from the started intent.
                myIntent.putExtra("idzz", searchArrayList.get(position).getId());
                startActivity(myIntent);
            }
        });
    }
}
