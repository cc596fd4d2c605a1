/*
 * Hosts the app's screens: onCreate builds the shared Database, applies its stored night mode and
 * language before inflating, shows SearchFragment in the container and, while paidORnot is 0,
 * loads an interstitial. The options menu swaps Favourites, History or Settings into that
 * container on the back stack, and the fab acts on whichever list is shown. Other screens reach
 * the database, the binding, the ad and this instance through static fields, so a MainActivity
 * must have been created first.
 */
package ms.eagletech.thsaurusfranais;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Locale;

import ms.eagletech.thsaurusfranais.databinding.ActivityMainBinding;
import ms.eagletech.thsaurusfranais.ui.favorite.FavoriteFragment;
import ms.eagletech.thsaurusfranais.ui.history.HistoryFragment;
import ms.eagletech.thsaurusfranais.ui.search.SearchFragment;
import ms.eagletech.thsaurusfranais.ui.setting.SettingFragment;

/**
 * The start screen. It opens the database, applies the stored language and UI mode, shows the
 * search and offers Favourites, History and Settings from the options menu, each in the container.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Replaced by a new Database on each onCreate; the screens read it through this field.
     */
    public static Database objDatabase;
    public static ActivityMainBinding bindingm;
    // No billing exists, so the app stays unpaid.
    public static int paidORnot = 0;
    public static InterstitialAd mInterstitialAd;
    static MainActivity mainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        objDatabase = new Database(this);
        // Set before super.onCreate so AppCompat applies the mode while creating this activity;
        // setUIMode's argument comes from the database, hence the order of these first lines.
        setUIMode(objDatabase.getUI());
        super.onCreate(savedInstanceState);
        mainActivity = this;
        // Applied before the layout is inflated so the views take their strings in the stored
        // language.
        setLocale(getResources(), objDatabase.getLanguageCode());

        bindingm = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(bindingm.getRoot());
        setSupportActionBar(bindingm.appBarMain.toolbar);

        // After a recreate the fragment manager restores the shown screen; replacing here too
        // would send Settings back to the search.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new SearchFragment()).commit();
        }

        // The fab clears the list of the screen that is shown.
        bindingm.appBarMain.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment shown = getSupportFragmentManager().findFragmentById(R.id.container);
                // The search and any other screen ignore the tap.
                if (shown instanceof FavoriteFragment) {
                    ((FavoriteFragment) shown).ClearFavorite(view);
                } else if (shown instanceof HistoryFragment) {
                    ((HistoryFragment) shown).ClearHistory(view);
                }
            }
        });

        if (paidORnot == 0) {
            InterstitialAd.load(this, "ca-app-pub-3940256099942544/1033173712", new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // Only a successful load sets the field; until then it keeps its old
                            // value, which is null on a first start, since the field is static.
                            mInterstitialAd = interstitialAd;
                        }
                    });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment fragment;
        if (item.getItemId() == R.id.nav_favorite) {
            fragment = new FavoriteFragment();
        } else if (item.getItemId() == R.id.nav_history) {
            fragment = new HistoryFragment();
        } else if (item.getItemId() == R.id.nav_setting) {
            fragment = new SettingFragment();
        } else {
            return super.onOptionsItemSelected(item);
        }
        // On the back stack, so Back returns to the previous screen: Favourites, History, Settings
        // and then three Backs end on the search.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
        return true;
    }

    /**
     * The MainActivity created last, or null before any onCreate.
     */
    public static MainActivity getinstance() {
        return mainActivity;
    }

    /**
     * Shows the app in the chosen language at once: the screen is rebuilt with it.
     */
    public void onLanguageSelected(String languageCode) {
        // recreate reruns onCreate, which reapplies the language read from the database, so the
        // code must already be stored there.
        setLocale(getResources(), languageCode);
        recreate();
    }

    static void setLocale(Resources resources, String languageCode) {
        Locale locale = new Locale(languageCode);
        // setDefault also changes the process-wide default Locale, not only these resources.
        Locale.setDefault(locale);
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * 0 follows the system, 1 is dark and 2 is light, as the Settings buttons store them.
     */
    public static void setUIMode(int uiMode) {
        // Any value other than 1 or 2, not just 0, follows the system.
        if (uiMode == 1) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (uiMode == 2) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }
}
