/*
 * Robolectric tests for MainActivity and the screens reached from its toolbar menu, all sharing
 * the static database, binding and interstitial that MainActivity exposes. start resets
 * AppCompat's static state, builds a resumed activity and swaps in an interstitial that only
 * counts its show calls. The helpers open, back and answerClearDialog each idle the main looper,
 * so fragment transactions, dialogs and activity recreations finish before the assertions run. The
 * favourites and history tests share listScreenWorks, and the settings test checks that each
 * control writes its value to the database.
 */
package ms.eagletech.thsaurusfranais;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.collection.ArraySet;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import ms.eagletech.thsaurusfranais.ui.favorite.FavoriteFragment;
import ms.eagletech.thsaurusfranais.ui.history.HistoryFragment;
import ms.eagletech.thsaurusfranais.ui.search.SearchFragment;
import ms.eagletech.thsaurusfranais.ui.setting.SettingFragment;

/** The start and the screens it offers, as MainActivity joins them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    ActivityController<MainActivity> controller;
    MainActivity activity;
    /**
     * Raised by the counting interstitial's show, so tests can assert how many ads were shown.
     */
    int adsShown;

    @Before
    public void start() {
        // AppCompat keeps the night mode and the activities of earlier tests in statics: reset them.
        ReflectionHelpers.<ArraySet<?>>getStaticField(AppCompatDelegate.class, "sActivityDelegates").clear();
        // The settings test changes the default night mode, so it is set back before each new
        // activity is built.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Counts the interstitials that the screens show.
        MainActivity.mInterstitialAd = new InterstitialAd() {
            @Override
            public void show(Activity shownOn) {
                adsShown++;
            }
        };
    }

    Fragment open(int menuItem) {
        // The menu click commits a fragment transaction; idling the looper runs it before shown
        // reads the container.
        shadowOf(activity).clickMenuItem(menuItem);
        shadowOf(Looper.getMainLooper()).idle();
        return shown();
    }

    Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    void back() {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void answerClearDialog(int button) {
        // The floating button opens the clear dialog, which is then read as the most recently
        // shown dialog.
        MainActivity.bindingm.appBarMain.fab.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsOnTheSearchWithTheScreensOnOffer() {
        assertNotNull(MainActivity.objDatabase);
        assertSame(activity, MainActivity.getinstance());
        assertSame(MainActivity.bindingm.appBarMain.toolbar, activity.findViewById(R.id.toolbar));
        assertNotNull(activity.getSupportActionBar());
        assertTrue(shown() instanceof SearchFragment);
        assertNotNull(MainActivity.bindingm.appBarMain.toolbar.getMenu().findItem(R.id.nav_history));

        assertTrue(open(R.id.nav_favorite) instanceof FavoriteFragment);
        assertTrue(open(R.id.nav_history) instanceof HistoryFragment);
        assertTrue(open(R.id.nav_setting) instanceof SettingFragment);
        // Three backs undo the three opens, showing that each screen was added on top of the
        // search.
        back();
        back();
        back();
        assertTrue(shown() instanceof SearchFragment);

        // Tears down the first activity, clears the ad and stores French with UI mode 1, so the
        // rebuilt activity shows what it loads and applies at start.
        controller.pause().stop().destroy();
        MainActivity.mInterstitialAd = null;
        MainActivity.objDatabase.updateLanguageCode("fr");
        MainActivity.objDatabase.updateUI(1);
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull("unpaid, so the interstitial is loaded", MainActivity.mInterstitialAd);
        assertEquals("the stored language applies", "Favoris", restarted.getString(R.string.favourites));
        assertEquals("the stored UI mode applies", Configuration.UI_MODE_NIGHT_YES,
                restarted.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    /** Lists the flagged word, opens it, speaks it, removes it with the row button, then clears. */
    void listScreenWorks(int menuItem, int listId, boolean favourites) {
        Database db = MainActivity.objDatabase;
        int chat = db.getWordId("chat");
        int beau = db.getWordId("beau");
        // Both words are flagged; the checks below expect chat in row 0 and beau in row 1.
        for (int id : new int[]{chat, beau}) {
            if (favourites) db.updateFav(id, 1); else db.updateHistory(id, 1);
        }
        open(menuItem);
        ListView lv = activity.findViewById(listId);
        assertEquals(2, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);

        // A tap on row 0 should start MeaningActivity with chat's id under "idzz".
        lv.performItemClick(row, 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeaningActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(chat, started.getIntExtra("idzz", 0));

        row.findViewById(R.id.fa_speak).performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The test calls the engine's init listener with SUCCESS itself, so the row's pending word
        // is spoken.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("chat", shadowOf(tts).getLastSpokenText());

        // Removing a row rebuilds the list, so the old speech engine must be shut down and one
        // word stays in both the adapter and the database.
        row.findViewById(R.id.favbuton).performClick();
        assertTrue("the replaced list's speech engine is shut down", shadowOf(tts).isShutdown());
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals(1, (favourites ? db.getFavouriteWords() : db.getHistory()).size());

        // Cancelling the dialog keeps the list and shows no ad.
        answerClearDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals(0, adsShown);

        // Confirming empties the list and the database, shows the matching toast and counts one
        // ad.
        answerClearDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, lv.getAdapter().getCount());
        assertTrue((favourites ? db.getFavouriteWords() : db.getHistory()).isEmpty());
        assertEquals(activity.getString(favourites ? R.string.fav_cleared : R.string.his_cleared),
                ShadowToast.getTextOfLatestToast());
        assertEquals("the interstitial shows when the list is cleared", 1, adsShown);

        // Taken before back, since the list rebuilt after the clear made a new engine that closing
        // the screen must shut down.
        tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        back();
        assertEquals("and when the screen closes", 2, adsShown);
        assertTrue("the closed list's speech engine is shut down", shadowOf(tts).isShutdown());
    }

    @Test
    public void favourites() {
        listScreenWorks(R.id.nav_favorite, R.id.favListView, true);
    }

    @Test
    public void history() {
        listScreenWorks(R.id.nav_history, R.id.listView1, false);
    }

    @Test
    public void settingsStoreEachValue() {
        Database db = MainActivity.objDatabase;
        open(R.id.nav_setting);
        // The two pronunciation checkboxes store "CF" and "FR" respectively.
        activity.findViewById(R.id.uscheck).performClick();
        assertEquals("CF", db.getPronunciation());
        activity.findViewById(R.id.ukcheck).performClick();
        assertEquals("FR", db.getPronunciation());

        activity.findViewById(R.id.twcheck).performClick();
        assertEquals(0, db.getWordTouch());

        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        // Releasing the bar without moving it leaves the stored size at its starting value of 20;
        // after setProgress(30) the stored size becomes 30.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals("a touch that doesn't move keeps the size", 20, db.getSize());
        seekBar.setProgress(30);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals(30, db.getSize());

        // Choosing French stores "fr" and recreates the activity; idling runs the recreation, and
        // controller.get() then returns the new instance.
        activity.findViewById(R.id.frcheck).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fr", db.getLanguageCode());
        activity = controller.get();
        assertEquals("Favoris", activity.getString(R.string.favourites));
        assertTrue(shown() instanceof SettingFragment);

        // Dark mode stores 1 and sets night mode; the recreated activity still uses the French
        // strings stored before.
        activity.findViewById(R.id.darkbtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, db.getUI());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        activity = controller.get();
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertEquals("Favoris", activity.getString(R.string.favourites));

        activity.findViewById(R.id.lightbtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, db.getUI());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // Fetched through the controller, so the click reaches the activity instance that is
        // current after the light-mode change.
        controller.get().findViewById(R.id.defbtn).performClick();
        assertEquals(0, db.getUI());
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }
}
