/*
 * Shows the app's settings screen: it reads the stored language, pronunciation, text size, word
 * touch and UI mode from MainActivity.objDatabase, reflects them in checkboxes, a seek bar and a
 * radio group, and writes each user change back. onCreateView inflates the layout and keeps its
 * views in fields, and onViewCreated then fills those views and attaches listeners, so it relies
 * on onCreateView having run first. The activity's floating action button is hidden while the
 * screen is built and shown again in onDestroy. Language changes are also passed to the activity
 * instance, and UI mode changes to MainActivity.setUIMode.
 */
package ms.eagletech.thsaurusfranais.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ms.eagletech.thsaurusfranais.MainActivity;
import ms.eagletech.thsaurusfranais.R;

public class SettingFragment extends Fragment {
    CheckBox frcheckbox, encheckbox, ukcheckbox, uscheckbox, twcheckbox;
    TextView applanen, applanfr, tlabelpro, tlablesiz, ttuk, ttus, twlabelTextView;
    TextView simpleText;
    TextView twTextView;
    SeekBar seekBar;
    /**
     * Stored pronunciation code, either "FR" or "CF" as the listeners below write it.
     */
    String pronun;
    int dbsize;
    /**
     * Last seek bar progress. It starts as the stored size and is written to the database when a
     * drag ends.
     */
    int value;
    /**
     * In-memory word touch flag: 1 means on and anything else means off. The click listener
     * toggles from this value, not from the checkbox.
     */
    int twval;
    /**
     * UI mode code: 0 default, 1 dark, 2 light, matching the radio buttons.
     */
    int uimodes;
    RadioGroup rbg;
    RadioButton defb,darkb,lightb;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_setting, container, false);
        frcheckbox=root.findViewById(R.id.frcheck);
        encheckbox=root.findViewById(R.id.encheck);
        applanen=root.findViewById(R.id.teng);
        applanfr=root.findViewById(R.id.tfr);
        ukcheckbox=root.findViewById(R.id.ukcheck);
        uscheckbox=root.findViewById(R.id.uscheck);
        tlabelpro=root.findViewById(R.id.tlabelpro);
        tlablesiz=root.findViewById(R.id.tlablesize);
        ttuk=root.findViewById(R.id.ttuk);
        ttus=root.findViewById(R.id.ttus);
        simpleText=root.findViewById(R.id.simpleText);
        seekBar=root.findViewById(R.id.seekBar);
        twTextView=root.findViewById(R.id.touchword);
        twlabelTextView=root.findViewById(R.id.touchtitle);
        twcheckbox=root.findViewById(R.id.twcheck);
        rbg=root.findViewById(R.id.rbgbtn);
        defb=root.findViewById(R.id.defbtn);
        darkb=root.findViewById(R.id.darkbtn);
        lightb=root.findViewById(R.id.lightbtn);

        return root;
    }
    @Override
    public void onViewCreated(View root, Bundle savedInstanceState){
        super.onViewCreated(root, savedInstanceState);
        // Hidden here and made visible again in onDestroy.
        MainActivity.bindingm.appBarMain.fab.setVisibility(View.INVISIBLE);

        //if User chose French
        String languageCode = MainActivity.objDatabase.getLanguageCode();
        // The two language boxes are set separately, so a code other than "fr" or "en" leaves both
        // unchecked.
        if(languageCode.equals("fr")){
            frcheckbox.setChecked(true);
        }else{
            frcheckbox.setChecked(false);
        }
        //if User chose English
        if(languageCode.equals("en")){
            encheckbox.setChecked(true);
        }else{
            encheckbox.setChecked(false);
        }
        //check pronunciation setting
        pronun = MainActivity.objDatabase.getPronunciation();
        //check size
        dbsize = MainActivity.objDatabase.getSize();
        //check word touch setting
        twval = MainActivity.objDatabase.getWordTouch();
        //check FR
        if(pronun.equals("FR")){
            // The uk box stands for "FR" and the us box for "CF"; any other value leaves both
            // unchecked.
            ukcheckbox.setChecked(true);
        }else {
            ukcheckbox.setChecked(false);
        }
        //check CF
        if(pronun.equals("CF")){
            uscheckbox.setChecked(true);
        }else{
            uscheckbox.setChecked(false);
        }
        //check word touch
        if(twval==1) {
            twcheckbox.setChecked(true);
        } else{
            twcheckbox.setChecked(false);
        }

        //set size according user is setting
        applanen.setTextSize(dbsize);
        applanfr.setTextSize(dbsize);
        tlabelpro.setTextSize(dbsize);
        tlablesiz.setTextSize(dbsize);
        ttuk.setTextSize(dbsize);
        ttus.setTextSize(dbsize);
        // setProgress runs before setMax(50), so the progress is first clamped to the bar's
        // earlier maximum and then to 50. For example, a stored 60 shows the thumb at 50, while
        // value and the labels keep 60.
        seekBar.setProgress(dbsize);
        value = dbsize;
        simpleText.setTextSize(dbsize);
        seekBar.setMax(50);
        twTextView.setTextSize(dbsize);
        twlabelTextView.setTextSize(dbsize);
        // change 0 or 1 to word touch
        twcheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking has already flipped the box, so setChecked keeps it matched to twval,
                // and the stored 0 or 1 is updated to agree.
                if(twval==1){
                    twcheckbox.setChecked(false);
                    MainActivity.objDatabase.updateTouch(0);
                    twval=0;
                }else{
                    twcheckbox.setChecked(true);
                    MainActivity.objDatabase.updateTouch(1);
                    twval=1;
                }
            }
        });

        //change language to French
        frcheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the code, then unchecks the English box so the two act as a pair;
                // clicking an already checked box leaves it checked.
                MainActivity.objDatabase.updateLanguageCode("fr");
                frcheckbox.setChecked(true);
                encheckbox.setChecked(false);
                MainActivity.getinstance().onLanguageSelected("fr");
            }
        });

        //change language to English
        encheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the French listener.
                MainActivity.objDatabase.updateLanguageCode("en");
                encheckbox.setChecked(true);
                frcheckbox.setChecked(false);
                MainActivity.getinstance().onLanguageSelected("en");
            }
        });

        //change pronunciation to FR
        ukcheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pairing as the language boxes, for the pronunciation codes.
                MainActivity.objDatabase.updatePro("FR");
                ukcheckbox.setChecked(true);
                uscheckbox.setChecked(false);
            }
        });

        //change pronunciation to CF
        uscheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.objDatabase.updatePro("CF");
                uscheckbox.setChecked(true);
                ukcheckbox.setChecked(false);
            }
        });

        //set text size as user wish
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the preview text follows the drag; value, the stored size until the thumb
                // moves, carries the last progress to onStopTrackingTouch, so each drag makes one
                // database write.
                value = progress;
                simpleText.setTextSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Save the chosen size
                MainActivity.objDatabase.updateSize(value);
            }
        });

        //set size according user is setting
        defb.setTextSize(dbsize);
        darkb.setTextSize(dbsize);
        lightb.setTextSize(dbsize);

        //check dark or light mode
        if(MainActivity.objDatabase!=null) {
            // Falls back to 0, the default button, when there is no database object.
            uimodes = MainActivity.objDatabase.getUI();
        }else{
            uimodes =0;
        }
        // A value outside 0 to 2 leaves no button checked.
        switch (uimodes){
            case 0:
                rbg.check(R.id.defbtn);
                break;
            case 1:
                rbg.check(R.id.darkbtn);
                break;
            case 2:
                rbg.check(R.id.lightbtn);
                break;
        }
        //set mode change
        rbg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                    if (checkedId == R.id.defbtn) {
                        // Each button stores its mode number and applies it through the activity's
                        // static setter, using the same number for both calls.
                        MainActivity.objDatabase.updateUI(0);
                        MainActivity.setUIMode(0);
                    } else if (checkedId == R.id.darkbtn) {
                        MainActivity.objDatabase.updateUI(1);
                        MainActivity.setUIMode(1);
                    } else if (checkedId == R.id.lightbtn) {
                        MainActivity.objDatabase.updateUI(2);
                        MainActivity.setUIMode(2);
                    }
            }
        });
    }

    @Override
    public void onDestroy(){
        // Restores the button hidden in onViewCreated before the fragment is torn down.
        MainActivity.bindingm.appBarMain.fab.setVisibility(View.VISIBLE);
        super.onDestroy();
    }
}
