/*
 * Lists the words in the search history from the shared database and opens MeaningActivity for a
 * tapped row. Unlike the favourites screen, this fragment publishes itself in the static
 * historyFragment field during onViewCreated, after the activity is known. getHistory supplies the
 * rows, and a HistoryViewModel adapter displays them. Clearing the history or refreshing after a
 * row removal reloads the query and swaps in a new adapter, shutting down the previous adapter's
 * histts beforehand.
 */
package ms.eagletech.thsaurusfranais.ui.history;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import ms.eagletech.thsaurusfranais.DictionaryGetSet;
import ms.eagletech.thsaurusfranais.MainActivity;
import ms.eagletech.thsaurusfranais.MeaningActivity;
import ms.eagletech.thsaurusfranais.R;

public class HistoryFragment extends Fragment {


    private HistoryViewModel historyViewModel;
    public static HistoryFragment historyFragment;
    ArrayList<DictionaryGetSet> hisArrayList;
    Activity hisActivity;
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_history, container, false);
        // The list view is looked up here because onViewCreated attaches its adapter and click
        // listener.
        hislv = root.findViewById(R.id.listView1);
        return root;
    }
    ListView hislv;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        hisActivity = getActivity();

        // Assigned after getActivity, so getinstance returns null until the view exists and again
        // after onDestroy.
        historyFragment = this;
        // The floating button is owned by MainActivity and shared between screens, so this screen
        // switches it to the clear-all icon.
        MainActivity.bindingm.appBarMain.fab.setImageDrawable((ContextCompat.getDrawable(hisActivity, R.drawable.ic_clear_all_white)));

        // This empty list is immediately replaced by the result of getHistory.
        hisArrayList = new ArrayList<>();

        hisArrayList= MainActivity.objDatabase.getHistory();

        historyViewModel = new HistoryViewModel(hisActivity,hisArrayList,hislv);
        hislv.setAdapter(historyViewModel);

        hislv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long rowId) {
                // hisArrayList is the list the current adapter was built from, so the row position
                // maps directly to its entry's id.
                int id= hisArrayList.get(position).getId();
                Intent myIntent = new Intent(hisActivity, MeaningActivity.class);
                // The id travels under the extra key "idzz", which is the key MeaningActivity
                // reads.
                myIntent.putExtra("idzz", id);
                startActivity(myIntent);
            }
        });
    }
    public void ClearHistory(View view){

        AlertDialog.Builder builder = new AlertDialog.Builder(hisActivity);
        builder.setMessage(getString(R.string.want_clear_his));
        builder.setCancelable(true);
        builder.setPositiveButton(
                getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Non-paying users (paidORnot 0) see an interstitial, if one has loaded,
                        // before the history is cleared.
                        if( MainActivity.paidORnot == 0 ){
                            if(MainActivity.mInterstitialAd!=null){
                                MainActivity.mInterstitialAd.show(hisActivity);
                            }
                        }
                        MainActivity.objDatabase.clearHistory(0);
                        hisArrayList= MainActivity.objDatabase.getHistory();
                        // The previous adapter's speech engine is stopped before its replacement
                        // starts another one.
                        historyViewModel.histts.shutdown();
                        historyViewModel = new HistoryViewModel(hisActivity,hisArrayList,hislv);
                        hislv.setAdapter(historyViewModel);
                        Toast.makeText(getActivity(),getString(R.string.his_cleared),Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                });

        builder.setNegativeButton(getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
    public static HistoryFragment getinstance(){
        return historyFragment;
    }
    /**
     * Creates a new adapter over a fresh query and shuts the old one's speech engine down. Row
     * remove buttons call this after updating the database.
     */
    public void refreshAdapter(){
        hisArrayList =MainActivity.objDatabase.getHistory();
        // Must run before reassignment; afterwards the old adapter and its engine are no longer
        // reachable from this fragment.
        historyViewModel.histts.shutdown();
        historyViewModel = new HistoryViewModel(hisActivity,hisArrayList,hislv);
        hislv.setAdapter(historyViewModel);
    }
    public void onDestroy(){
        if( MainActivity.paidORnot == 0 ){
            if(MainActivity.mInterstitialAd!=null){
                MainActivity.mInterstitialAd.show(hisActivity);
            }
        }
        // Only this fragment's own reference is removed, so a newer HistoryFragment that has
        // already registered stays reachable.
        if (historyFragment == this) {
            historyFragment = null;
        }
        super.onDestroy();
    }
    @Override
    public void onDestroyView() {
        // The list's speech engine goes with its view; onViewCreated starts a new one.
        historyViewModel.histts.shutdown();
        super.onDestroyView();
    }
    @Override
    public void onResume() {
        // On return from another screen the shared button may show that screen's icon, so the
        // clear-all icon is set again.
        MainActivity.bindingm.appBarMain.fab.setImageDrawable((ContextCompat.getDrawable(hisActivity, R.drawable.ic_clear_all_white)));
        super.onResume();
    }
}
