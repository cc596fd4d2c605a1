/*
 * Lists the favourite words stored in the shared database and opens MeaningActivity for a tapped
 * row. onCreateView inflates the layout and publishes this instance through a static field that
 * getinstance returns. onViewCreated then queries getFavouriteWords, wraps the result in a
 * FavoriteViewModel adapter and attaches it to the ListView. ClearFavorite and refreshAdapter both
 * reload the list and replace the adapter, shutting down the previous adapter's favtts first.
 */
package ms.eagletech.thsaurusfranais.ui.favorite;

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

public class FavoriteFragment extends Fragment {

    ListView favlv;
    ArrayList<DictionaryGetSet> favArrayList;
    Activity favActivity;
    private FavoriteViewModel favoriteViewModel;
    public static FavoriteFragment obj_FavoriteFragment;

    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_favorite, container, false);
        // Set here so other code can reach the live fragment through getinstance; onDestroy clears
        // it only when it still points to this instance.
        obj_FavoriteFragment = this;
        // Starts empty; onViewCreated replaces it with the database query result.
        favArrayList = new ArrayList<>();
        favlv =  root.findViewById(R.id.favListView);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        favActivity = getActivity();

        // The floating button belongs to MainActivity and is shared by its screens, so each screen
        // sets its own icon; this one shows clear-all.
        MainActivity.bindingm.appBarMain.fab.setImageDrawable((ContextCompat.getDrawable(favActivity, R.drawable.ic_clear_all_white)));

        favArrayList = MainActivity.objDatabase.getFavouriteWords();

        // The adapter receives the activity, the row list and the ListView itself.
        favoriteViewModel = new FavoriteViewModel(favActivity,favArrayList,favlv);
        favlv.setAdapter(favoriteViewModel);

        favlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long rowId) {

                // The listener reads the field at click time, so after a rebuild the position
                // indexes the same list the current adapter shows.
                int id = favArrayList.get(position).getId();
                Intent myIntent = new Intent(favActivity,MeaningActivity.class);
                // MeaningActivity receives the word's database id under the extra key "idzz".
                myIntent.putExtra("idzz", id);
                startActivity(myIntent);
            }
        });
    }

    public void ClearFavorite(View view){
        AlertDialog.Builder builder = new AlertDialog.Builder(favActivity);
        builder.setMessage(getString(R.string.want_clear_fav));
        builder.setCancelable(true);
        builder.setPositiveButton(
                getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // An interstitial is shown only when paidORnot equals 0 and an ad object
                        // exists (mInterstitialAd is non-null).
                        if( MainActivity.paidORnot == 0 ){
                            if(MainActivity.mInterstitialAd!=null){
                                MainActivity.mInterstitialAd.show(favActivity);
                            }
                        }
                        MainActivity.objDatabase.clearFavourite(0);
                        favArrayList = MainActivity.objDatabase.getFavouriteWords();
                        // The old adapter's speech engine is shut down before the adapter is
                        // replaced, so it is not left running.
                        favoriteViewModel.favtts.shutdown();
                        favoriteViewModel = new FavoriteViewModel(favActivity,favArrayList,favlv);
                        favlv.setAdapter(favoriteViewModel);
                        Toast.makeText(getActivity(),getString(R.string.fav_cleared),Toast.LENGTH_SHORT).show();
                        // Cancelling dismisses the dialog once the list has been rebuilt.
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
    /**
     * Builds a new adapter over a fresh query instead of editing the current list, so
     * pronunciation and text size are read again too. The old adapter's speech engine is shut down.
     */
    public void refreshAdapter(){
        favArrayList =MainActivity.objDatabase.getFavouriteWords();
        favoriteViewModel.favtts.shutdown();
        favoriteViewModel = new FavoriteViewModel(favActivity,favArrayList,favlv);
        favlv.setAdapter(favoriteViewModel);
    }
    public static FavoriteFragment getinstance(){
        return obj_FavoriteFragment;
    }
    public  void onDestroy(){
        if( MainActivity.paidORnot == 0 ){
            if(MainActivity.mInterstitialAd!=null){
                MainActivity.mInterstitialAd.show(favActivity);
            }
        }
        // The identity check keeps a newer instance, already stored in the static field, from
        // being cleared by an older fragment's destruction.
        if (obj_FavoriteFragment == this) {
            obj_FavoriteFragment = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The list's speech engine goes with its view; onViewCreated starts a new one.
        favoriteViewModel.favtts.shutdown();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // The icon is set again on resume because another screen that shares the button may have
        // changed it in the meantime.
        MainActivity.bindingm.appBarMain.fab.setImageDrawable((ContextCompat.getDrawable(favActivity, R.drawable.ic_clear_all_white)));
        super.onResume();
    }
}
