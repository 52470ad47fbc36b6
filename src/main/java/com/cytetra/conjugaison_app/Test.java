/*
 * Runs a French conjugation quiz screen. onCreate opens the verb database, starts the ads, binds
 * the views and turns Home.mode_temps into either a fixed tense column or one of four mixed-mode
 * flags, then shows the first question. Each round, show_qts loads one random verb through
 * get_qts, picks a tense column (fixed, or drawn from the ones enabled in Filtre) and a random
 * person line, and stores the expected form. conj_valide then scores the typed answer, and
 * next_qts moves on until Filtre.nbr_qts questions are done and End_test opens. Text-to-speech
 * starts in the background and reads the answer or the infinitive on demand.
 */
package com.cytetra.conjugaison_app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.Locale;
import java.util.Random;

/**
 * la class avec toute les fonction pour la gestion de la page de test
 */
public class Test extends AppCompatActivity   implements TextToSpeech.OnInitListener{
    TextView txt_que;
    TextView txt_verbe_infinitif;
    TextView txt_verbe_groupe;
    TextView txt_pronom;
    TextView txt_verbe_temps;
    TextView txt_response;
    TextView txt_you_response;
    TextView txt_counteur;
    TextView txt_temp_exercice;
    EditText editText;
    LinearLayout panel_reponse;
    Button btn_valide;
    LinearLayout btn_next;
    ImageView image_status;
    ImageView img_bravo;
    /**
     * Shared cursor that get_qts fills with one row and closes before returning.
     */
    Cursor c = null;
    /**
     * Holds the current verb's id, infinitive and full row of column strings; get_qts refills it
     * for each question.
     */
    Obj obj =new Obj();
    String verbe_infinitif;
    String groupe;
    String time_verbe_conjuge;
    String [] pronoms;
    String verbe_conjuge;
    /**
     * Accepted spellings of the answer; both slots hold verbe_conjuge unless the form contains a
     * '/' alternative.
     */
    String[]  verbe_conjuge_arr = new String[2];
    /**
     * Static, so the score outlives this activity instance; within this class only
     * onSupportNavigateUp sets the counters back to zero.
     */
    public static  int compteur_true_reponse = 0;
    public static  int compteur_false_reponse = 0;
    /**
     * One-based number of the question on screen, shown as "n/total"; next_qts ends the test once
     * it reaches Filtre.nbr_qts.
     */
    int compteur_curent_qts_in_test = 1;
    MediaPlayer media_player ;
    Random r = new Random();
    /**
     * Column of the verb row to quiz in a fixed-tense test; it is 0 in the mixed modes, where
     * show_qts draws a column for each question instead.
     */
    int position_conjugaison = 2;// 2=present inficatif | 3=imparfait inficatif | 4=passe simple inficatif | ...
    //boucle de gestion des mode de conjugaison
    int all_inficatif=0;
    int all_conditionnel=0;
    int all_subjonctif=0;
    int all_times=0;

    //gestion de l'insertion  ads mod
    DatabaseHelper myDbHelper;
    private InterstitialAd mInterstitialAd;

    private AdView mAdView;

    /**
     * Heading of the exercise, copied in onCreate from the tense label once it is set.
     */
    public static  String test_name ="";

    Button speech2;
    TextToSpeech tts;
    /**
     * Pronoun plus conjugated form, built in show_qts and read aloud by speech_audio.
     */
    String sub_and_verbe;
     String conj_indicatif_present;

    int qts_pos;

    String curent_pronom;
    String [] [] qts = new String[199][10];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().hide();

        // Initialize the Test App.
        checkdb();
        load_bnr();

        //debut des binder du view
        txt_que =findViewById(R.id.txt_que);
        txt_verbe_infinitif= findViewById(R.id.txt_verbe_infinitif);
        txt_verbe_groupe= findViewById(R.id.txt_verbe_groupe);
        txt_pronom= findViewById(R.id.txt_pronom);
        txt_verbe_temps= findViewById(R.id.txt_verbe_temps);
        txt_response= findViewById(R.id.txt_response);
        txt_you_response= findViewById(R.id.txt_you_response);
        txt_counteur=findViewById(R.id.txt_counteur);
        txt_temp_exercice =findViewById(R.id.txt_temp_exercice);

        editText = findViewById(R.id.editText);
        panel_reponse=findViewById(R.id.panel_reponse);
        btn_valide = findViewById(R.id.btn_valide);
        btn_next = findViewById(R.id.btn_next);
        image_status = findViewById(R.id.image_status);
        img_bravo=findViewById(R.id.img_bravo);
        img_bravo.setVisibility(View.GONE);
        speech2=findViewById(R.id.speech2);
        speech2.setVisibility(View.GONE);

        //set les boucle numeric en string pour afficher les text de la view
        if (Home.mode_temps.equals("present_indicatif")){
            position_conjugaison  = 2;
            txt_temp_exercice.setText(" "+getResources().getString(R.string.present_indicatif));
            txt_verbe_temps.setText(" au "+getResources().getString(R.string.present_indicatif));
        }else if (Home.mode_temps.equals("futur_indicatif")){
            position_conjugaison  = 5;
            txt_temp_exercice.setText(" "+getResources().getString(R.string.futur_indicatif));
            txt_verbe_temps.setText(" au "+getResources().getString(R.string.futur_indicatif));
        }else if (Home.mode_temps.equals("passe_compose_inficatif")){
            position_conjugaison  = 6;
            txt_temp_exercice.setText(" "+getResources().getString(R.string.passe_compose_inficatif));
            txt_verbe_temps.setText(" au "+getResources().getString(R.string.passe_compose_inficatif));
        }else if (Home.mode_temps.equals("imparfait_indicatif")){
            position_conjugaison  = 3;
            txt_temp_exercice.setText(" "+ getResources().getString(R.string.imparfait_indicatif));
            txt_verbe_temps.setText(" à l'"+getResources().getString(R.string.imparfait_indicatif));
        }else if (Home.mode_temps.equals("plus_que_parfait_inficatif")){
            position_conjugaison  = 7;
            txt_temp_exercice.setText(" "+getResources().getString(R.string.plus_que_parfait_inficatif));
            txt_verbe_temps.setText(" au "+getResources().getString(R.string.plus_que_parfait_inficatif));
        }else if (Home.mode_temps.equals("passe_simple_inficatif")){
            position_conjugaison  = 4;
            txt_temp_exercice.setText(" "+getResources().getString(R.string.passe_simple_inficatif));
            txt_verbe_temps.setText(" au "+getResources().getString(R.string.passe_simple_inficatif));
        }else if (Home.mode_temps.equals("passe_anterieur_inficatif")){
            position_conjugaison  = 8;
            txt_temp_exercice.setText(" "+getResources().getString(R.string.passe_anterieur_inficatif));
            txt_verbe_temps.setText(" au "+getResources().getString(R.string.passe_anterieur_inficatif));
        }else if (Home.mode_temps.equals("present_subjonctif")){
            position_conjugaison  = 9;
            txt_temp_exercice.setText(" "+getResources().getString(R.string.present_subjonctif));
            txt_verbe_temps.setText(" au "+getResources().getString(R.string.present_subjonctif));
        }else if (Home.mode_temps.equals("Imparfait_subjonctif")){
            position_conjugaison  = 10;
            txt_temp_exercice.setText(" "+getResources().getString(R.string.Imparfait_subjonctif));
            txt_verbe_temps.setText(" à l'"+getResources().getString(R.string.Imparfait_subjonctif));
        }else if (Home.mode_temps.equals("Passe_subjonctif")){
            position_conjugaison  = 11;
            txt_temp_exercice.setText(" "+getResources().getString(R.string.Passe_subjonctif));
            txt_verbe_temps.setText(" au "+getResources().getString(R.string.Passe_subjonctif));
        }else if (Home.mode_temps.equals("Plus_que_parfait_subjonctif")){
            position_conjugaison  = 12;
            txt_temp_exercice.setText(" "+getResources().getString(R.string.Plus_que_parfait_subjonctif));
            txt_verbe_temps.setText(" au "+getResources().getString(R.string.Plus_que_parfait_subjonctif));
        }else if (Home.mode_temps.equals("Present_conditionnel")){
            position_conjugaison  = 13;
            txt_temp_exercice.setText(" "+getResources().getString(R.string.Present_conditionnel));
            txt_verbe_temps.setText(" au "+getResources().getString(R.string.Present_conditionnel));
        }else if (Home.mode_temps.equals("Passe_f1_conditionnel")){
            position_conjugaison  = 14;
            txt_temp_exercice.setText(" "+getResources().getString(R.string.Passe_f1_conditionnel));
            txt_verbe_temps.setText(" au "+getResources().getString(R.string.Passe_f1_conditionnel));
        }else if (Home.mode_temps.equals("Passe_f2_conditionnel")){
            position_conjugaison  = 15;
            txt_temp_exercice.setText(" "+getResources().getString(R.string.Passe_f2_conditionnel));
            txt_verbe_temps.setText(" au "+getResources().getString(R.string.Passe_f2_conditionnel));
        }else if (Home.mode_temps.equals("all_inficatif")){
            all_inficatif=1;
            position_conjugaison  = 0;
            txt_temp_exercice.setText(" "+getResources().getString(R.string.all_inficatif));
        }
        else if (Home.mode_temps.equals("all_subjonctif")){
            all_subjonctif=1;
            position_conjugaison  = 0;
            txt_temp_exercice.setText(" "+getResources().getString(R.string.all_subjonctif));
        }
        else if (Home.mode_temps.equals("all_conditionnel")){
            all_conditionnel=1;
            position_conjugaison  = 0;
            txt_temp_exercice.setText(" "+getResources().getString(R.string.all_conditionnel));
        }
         else if (Home.mode_temps.equals("all_times")){
            all_times=1;
            position_conjugaison  = 0;
            txt_temp_exercice.setText(" "+getResources().getString(R.string.all_times));
        }
        // Read after the chain above, so it holds the heading text that was just set.
        test_name = txt_temp_exercice.getText().toString();
        // Resets the input area before the first question is drawn.
        mode_qts();
        //affichage de la premiere question
        try {show_qts();}catch (Exception ex){}
        //init text to speech
        tts = new TextToSpeech(this, this);
    }

    /**
     * Resets the screen to answer-entry state for a new question. TYPE_CLASS_TEXT turns typing
     * back on after conj_valide set it to TYPE_NULL.
     */
    public void  mode_qts(){
        speech2.setVisibility(View.GONE);
        editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Shows progress, for example "3/10" on the third of ten questions.
        txt_counteur.setText(compteur_curent_qts_in_test+"/"+Filtre.nbr_qts);
        editText.setText("");
        panel_reponse.setVisibility(View.GONE);
        btn_next.setVisibility(View.GONE);
        btn_valide.setVisibility(View.VISIBLE);
    }

    //generation de nombre randome pour la liste auto des mode conjugaison par time
    public  int get_time_position(int min_value,int max_value) {
        // Inclusive range: for (2,15), n = 14, nextInt gives 0..13, and adding 2 gives 2..15.
        Random rand  = new Random();
        int  n = max_value - min_value + 1;
        return rand.nextInt(n) + min_value;
    }

    //get query of random 1 verbe
    public void get_qts(){
        // Opens the database again for each question and closes it at the end, after checkdb's
        // first open.
        myDbHelper. openDataBase();
        // SQLite sorts the verb table randomly and keeps one row.
        c = myDbHelper.row_query("SELECT * FROM verb ORDER BY RANDOM() LIMIT 1");
        // With no row, obj keeps the previous verb, and that verb is asked again.
        if (c.moveToFirst()) {
            obj.setId(c.getInt(0));
            obj.setVerbe(c.getString(1));
            // Every column, 0 to 16, is stored as a string; index 1 is also the infinitive, and
            // show_qts reads tense columns 2 to 15 from this array.
            String [] conj = {c.getString(0),
                    c.getString(1),
                    c.getString(2),
                    c.getString(3),
                    c.getString(4),
                    c.getString(5),
                    c.getString(6),
                    c.getString(7),
                    c.getString(8),
                    c.getString(9),
                    c.getString(10),
                    c.getString(11),
                    c.getString(12),
                    c.getString(13),
                    c.getString(14),
                    c.getString(15),
                    c.getString(16) };
            obj.setConj(conj);
        }
        c.close();
        myDbHelper.close();
    }

    //show linked quetions for view
    public void show_qts(){
        //get query
        get_qts();
        editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        img_bravo.setVisibility(View.GONE);
        verbe_infinitif=obj.getVerbe();
        // The group label is always blanked; txt_verbe_groupe is set to a space further down.
        groupe ="0";
        int time_position_temp = 0;
        // all_times draws any tense column from 2 to 15 and ignores the Filtre switches.
        if (all_times==1){
            //boucle de gestion des mode temps
            int time_position = get_time_position(2,15);
            time_verbe_conjuge = obj.getConj_pos(time_position);
            time_position_temp =time_position ;
            write_txt_verbe_temps(time_position);
        }
        else  if (all_inficatif==1){
            //liste contien seulement inficatif mode
            int time_position=0;
            // Keeps drawing until the drawn indicative column is switched on in Filtre, so at
            // least one of these seven flags must be 1 or the loop keeps spinning.
            stop:
            do {
                time_position = get_time_position(2,8);
                if ((time_position == 2 && Filtre.present_indicatif_str ==1)
                        ||(time_position == 3 && Filtre.imparfait_indicatif_str ==1)
                        ||(time_position == 4 && Filtre.passe_simple_inficatif_str ==1)
                        ||(time_position == 5 && Filtre.futur_indicatif_str ==1)
                        ||(time_position == 6 && Filtre.passe_compose_inficatif_str ==1)
                        ||(time_position==7 &&Filtre.plus_que_parfait_inficatif_str==1)
                        ||(time_position==8 &&Filtre.passe_anterieur_inficatif_str==1))
                break stop;
            } while (true);
            time_verbe_conjuge = obj.getConj_pos(time_position);
            time_position_temp=time_position;
            write_txt_verbe_temps(time_position);
        }
         else if (all_subjonctif==1){
            //liste contien seulement subjonctif mode
            int time_position=0;
            // Same redraw loop for subjunctive columns 9 to 12, checked against their Filtre
            // flags.
            stop:
            do {
                time_position = get_time_position(9,12);
                if ((time_position==9 &&Filtre.present_subjonctif_str==1)
                        ||(time_position==10&&Filtre.Imparfait_subjonctif_str==1)
                        ||(time_position==11 &&Filtre.Passe_subjonctif_str==1)
                        ||(time_position==12 &&Filtre.Plus_que_parfait_subjonctif_str==1))
                break stop;
            } while (true);
            time_verbe_conjuge = obj.getConj_pos(time_position);
            time_position_temp=time_position;
            write_txt_verbe_temps(time_position);
        }
        else if (all_conditionnel==1){
            //liste contien seulement conditionnel mode
            int time_position=0;
            // Same redraw loop for conditional columns 13 to 15.
            stop:
            do {
                time_position = get_time_position(13,15);
                if ((time_position==13 &&Filtre.Present_conditionnel_str==1)
                        ||(time_position==14&&Filtre.Passe_f1_conditionnel_str==1)
                        ||(time_position==15 &&Filtre.Passe_f2_conditionnel_str==1))
                break stop;
            } while (true);
            time_verbe_conjuge = obj.getConj_pos(time_position);
            time_position_temp=time_position;
            // Sets the same labels that write_txt_verbe_temps gives for cases 13 to 15, written
            // inline here.
            if (time_position==13)
                txt_verbe_temps.setText(" au "+getResources().getString(R.string.Present_conditionnel));
            else if (time_position==14)
                txt_verbe_temps.setText(" au "+getResources().getString(R.string.Passe_f1_conditionnel));
            else if (time_position==15)
                txt_verbe_temps.setText(" au "+getResources().getString(R.string.Passe_f2_conditionnel));

        }
        else {
            // Fixed-tense test: uses the column chosen in onCreate.
            time_verbe_conjuge = obj.getConj_pos(position_conjugaison) ;
        }


        // A tense column has one line per person, each line being a pronoun and then the form,
        // separated by spaces. One line is picked at random: "je suis allé" gives pronoms = [je,
        // suis, allé] and verbe_conjuge = "suis allé".
        String[]pp =time_verbe_conjuge.split("\n");
        //generation randome du pronom
        pronoms=pp[r.nextInt(pp.length)].split(" ");
        verbe_conjuge="";
        int u;
        for ( u=1;u<pronoms.length;u++)
            verbe_conjuge+=pronoms[u]+" ";
        verbe_conjuge=verbe_conjuge.trim();
        verbe_conjuge_arr[0]=verbe_conjuge;
        verbe_conjuge_arr[1]=verbe_conjuge;
        // A slash marks two accepted forms: "x / y" splits into "x" and "y", both trimmed. If the
        // split throws, the catch keeps whatever split already produced.
        if (verbe_conjuge.indexOf('/')!=-1)
            try {
                verbe_conjuge_arr = verbe_conjuge.split("/");
                verbe_conjuge_arr[0]=verbe_conjuge_arr[0].trim();
                verbe_conjuge_arr[1]=verbe_conjuge_arr[1].trim();
            } catch (Exception ex) {}
        txt_verbe_infinitif.setText(verbe_infinitif);
        txt_verbe_groupe.setText(" ");
        String que ="";
        // Only fixed subjunctive tests put "que" in front of the pronoun label, elided to "qu'"
        // before il, elle, ils and elles and the combined forms.
        if (position_conjugaison==9||position_conjugaison==10||position_conjugaison==11||position_conjugaison==12) {
            if (pronoms[0].equals("il") ||pronoms[0].equals("elle") ||pronoms[0].equals("ils") ||pronoms[0].equals("elles")||pronoms[0].equals("ils/elles")||pronoms[0].equals("il/elle"))
                que="qu'";
            else
                que="que ";
        }
        txt_pronom.setText(que+pronoms[0]);
        sub_and_verbe = pronoms[0]+" "+verbe_conjuge;
        // Joins an elided pronoun to its verb, so "j'" with "ai" becomes "j'ai" and not "j' ai".
        sub_and_verbe = sub_and_verbe.replace("' ","'");
        txt_response.setText(que+sub_and_verbe);
        // Gets the drawn column, which is 0 in fixed mode, so txt_que is filled only in mixed
        // subjunctive rounds. Fixed subjunctive tests already carry the prefix in txt_pronom.
        get_word_que(time_position_temp);
    }

    //fonction pour la validation des reponses de l'utilisateur
    public void conj_valide(View view) {

        // The previous answer's sound is done with: free its player before making a new one.
        if (media_player != null)
            media_player.release();
        // Right if the trimmed or raw input equals verbe_conjuge, or the raw input equals either
        // alternative. The comparison is case-sensitive and does not ignore accents.
        if (editText.getText().toString().trim().equals(verbe_conjuge)||editText.getText().toString().equals(verbe_conjuge)||editText.getText().toString().equals(verbe_conjuge_arr[0])||editText.getText().toString().equals(verbe_conjuge_arr[1])){
            media_player = MediaPlayer.create(this, R.raw.strue);
            txt_you_response.setTextColor(getResources().getColor(R.color.color_true));
            image_status.setImageResource(R.drawable.rtrue);
            // Counts once for each validation; the validate button is hidden below until mode_qts
            // shows it again.
            compteur_true_reponse+=1;
            img_bravo.setVisibility(View.VISIBLE);
        }else{
            media_player = MediaPlayer.create(this, R.raw.sfalse);
            txt_you_response.setTextColor(getResources().getColor(R.color.color_false));
            image_status.setImageResource(R.drawable.rfalse);
            compteur_false_reponse+=1;

        }
        speech2.setVisibility(View.VISIBLE);

        // Plays the right or wrong sound created just above.
        media_player.start();
        // Hides the soft keyboard so the answer panel can be seen.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        // TYPE_NULL stops typing until mode_qts re-enables it.
        editText.setRawInputType(InputType.TYPE_NULL);
        // Echoes what the user typed next to the expected answer, in the colour chosen above.
        txt_you_response.setText(editText.getText().toString());
        panel_reponse.setVisibility(View.VISIBLE);
        btn_next.setVisibility(View.VISIBLE);
        btn_valide.setVisibility(View.GONE);
    }

    //fonction pour un passage au prochain verbe
    public void next_qts(View view) {
        // On the last question, End_test is started and this activity is left open underneath. The
        // interstitial shows only if it finished loading.
        if (compteur_curent_qts_in_test>=Filtre.nbr_qts){
            //gestion des result des test
            startActivity(new Intent(Test.this, End_test.class));
            if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();}
        }else{
            // Advances the counter before mode_qts, so the new "n/total" is displayed.
            compteur_curent_qts_in_test+=1;
            mode_qts();
            try {show_qts();}catch (Exception ex){}
        }
    }

    //fonction pour retourner vers la page précédente
    @Override
    public boolean onSupportNavigateUp(){
        // Clears the static score so the next test starts from zero.
        compteur_true_reponse = 0;
        compteur_false_reponse = 0;
        finish();
        return true;
    }


    //fonction lire text pour Text-to-speech
    public void speech_audio(View view) {
        // 1.0 is the engine's normal speaking rate.
        tts.setSpeechRate((float) 1.0);
        speakOut(sub_and_verbe);
    }

    //importation et initialisation pour tex-to-speech
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Asks for French as spoken in France; missing or unsupported data is only logged, and
            // nothing is spoken.
            int result = tts.setLanguage(Locale.FRANCE);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            } else {
                // Speaks a confirmation string once the language is set.
                speakOut(getResources().getString(R.string.speach_active));
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    //speak function tex-to-speak
    private void speakOut(String txt) {
        // QUEUE_FLUSH drops any speech still playing, so repeated taps do not pile up.
        tts.speak(txt,TextToSpeech.QUEUE_FLUSH,null);
    }

    //fonction pour arréter la lecture audio text-to-speech
    @Override
    public void onDestroy() {
        // Stops and shuts down the speech engine, then frees the last answer sound.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        if (media_player != null)
            media_player.release();
        super.onDestroy();
    }

    //fonction lire text pour Text-to-speech
    public void speech_audio1(View view) {
        // Reads the infinitive instead of the conjugated answer.
        tts.setSpeechRate((float)1.0);
        speakOut(verbe_infinitif);
    }


    //fonction pour inisialisation des ads
    private void load_bnr(){
        // Ad ids come from the static fields in test2.
        MobileAds.initialize(this, test2.app);
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(test2.bnr);

        // The banner request registers one fixed test device id; the interstitial request below
        // does not.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        if (mAdView.getAdSize() != null || mAdView.getAdUnitId() != null)
            mAdView.loadAd(adRequest);
        // The banner is added by code into the layout container with the adView id.
        LinearLayout adcontener = findViewById(R.id.adView);
        adcontener.addView(mAdView);

        // Loaded at start-up so next_qts can show it when the test ends.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(test2.intr);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest1);

    }

    //fonction de vérification et connexion au base sqlite et création si elle existe pas
    public void checkdb()
    {
        // Helper kept in myDbHelper for get_qts. A failure to create the database becomes an
        // Error, and a failure to open it is rethrown, so the activity fails instead of running
        // without data.
        myDbHelper = new DatabaseHelper(this);
        try {
            myDbHelper.createDataBase();
        }
        catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        try {
            myDbHelper.openDataBase();
        }
        catch(SQLException sqle){
            throw sqle;
        }
    }

    /**
     * Sets the tense label for a drawn column from 2 to 15; any other value leaves the label as it
     * was.
     */
    public void write_txt_verbe_temps(int position) {
        switch (position) {
            case 2:
                txt_verbe_temps.setText(" au "+getResources().getString(R.string.present_indicatif));
                break;
            case 3:
                txt_verbe_temps.setText(" à l'"+getResources().getString(R.string.imparfait_indicatif));
                break;
            case 4:
                txt_verbe_temps.setText(" au "+getResources().getString(R.string.passe_simple_inficatif));
                break;
            case 5:
                txt_verbe_temps.setText(" au "+getResources().getString(R.string.futur_indicatif));
                break;
            case 6:
                txt_verbe_temps. setText(" au "+getResources().getString(R.string.passe_compose_inficatif));
                break;
            case 7:
                txt_verbe_temps. setText(" au "+getResources().getString(R.string.plus_que_parfait_inficatif));
                break;
            case 8:
                txt_verbe_temps. setText(" au "+getResources().getString(R.string.passe_anterieur_inficatif));
                break;
            case 9:
                txt_verbe_temps. setText(" au "+getResources().getString(R.string.present_subjonctif));
                break;
            case 10:
                txt_verbe_temps. setText(" à l'"+getResources().getString(R.string.Imparfait_subjonctif));
                break;
            case 11:
                txt_verbe_temps. setText(" au "+getResources().getString(R.string.Passe_subjonctif));
                break;
            case 12:
                txt_verbe_temps. setText(" au "+getResources().getString(R.string.Plus_que_parfait_subjonctif));
                break;
            case 13:
                txt_verbe_temps. setText(" au "+getResources().getString(R.string.Present_conditionnel));
                break;
            case 14:
                txt_verbe_temps. setText(" au "+getResources().getString(R.string.Passe_f1_conditionnel));
                break;
            case 15:
                txt_verbe_temps. setText(" au "+getResources().getString(R.string.Passe_f2_conditionnel));
                break;
        }
    }


    //fonction pour l'ajout d'un séparation entre le pronom et le verbe => [Que || Que']
    public void get_word_que(int position) {
        // Chooses "que" or "qu'" for drawn subjunctive columns 9 to 12 by reading the pronoun
        // label; every other position clears txt_que.
        if (position>=9&&position<=12){
            if(txt_pronom.getText().toString().equals("il")||txt_pronom.getText().toString().equals("ils")||txt_pronom.getText().toString().equals("elle")||txt_pronom.getText().toString().equals("elles")||txt_pronom.getText().toString().equals("il/elle")||txt_pronom.getText().toString().equals("ils/elles"))
                txt_que.setText("qu' ");
            else
                txt_que.setText("que ");
        }else
            txt_que.setText("");
    }

    //fonction pour lancer une nouvelle interfasce pour envoyer un email au developpeur dans le cas d'un problène
    public void send_email(View view) {
        String TO[] ={"support@mail.example"};
        String CC[] = {""};
        // Plain-text send intent aimed at the support address in TO, with an empty CC.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_CC, CC);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.sign_prob)+": "+ getResources().getString(R.string.app_name));
        // Puts the current question in the body (tense, infinitive, pronoun, verb id and expected
        // answer) so the report names the exact row.
        emailIntent.putExtra(Intent.EXTRA_TEXT, "il ya un probléme:" + "\n"+" temp: "+txt_verbe_temps.getText().toString()+"\n verbe: "+txt_verbe_infinitif.getText().toString()+"\n pronom: "+txt_pronom.getText().toString()+"\n id: "+obj.getId()+"\n " +txt_response.getText().toString()+" \n " +
                "Description de l'erreur: ....");
        try {
            // Lets the user choose a mail app, then closes the quiz. With no mail app, a toast
            // appears and the quiz stays open.
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            finish();
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
