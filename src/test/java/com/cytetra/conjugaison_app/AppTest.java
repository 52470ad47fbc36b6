/*
 * Drives the app under Robolectric through its screens as a user would and checks them against the
 * copied verb database. quiz walks Home, Filtre and Test by clicking buttons and building each
 * next activity from the intent the previous one fired; answer reads the expected form straight
 * from the database file for the verb and pronoun on screen; reply types and validates. Several
 * tests read package-visible fields of Test, such as its views, cursor, player and speech engine.
 */
package com.cytetra.conjugaison_app;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The application whose database path is where DatabaseHelper puts its copy of conjugaison.db.
     */
    Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test: every data source reports a 200 ms sound with no preparation delay,
     * so a player can reach the playing state.
     */
    @Before
    public void host() {
        // The host's part: Robolectric's media player must be told a sound's length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /** Home -> Filtre -> Test, tapped through as a user does. */
    Test quiz(String mode, int nbr_qts, int... untick) {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ((LinearLayout) home.findViewById(R.id.list_modes)).getChildAt(Arrays.asList(Home.modes).indexOf(mode)).performClick();
        // Robolectric records started activities instead of launching them, so the intent Home
        // fired is replayed into a new Filtre.
        Filtre filtre = Robolectric.buildActivity(Filtre.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The count is written into the field before the click so that commencer reads it.
        filtre.edit_nbr_qts.setText(String.valueOf(nbr_qts));
        // Each id in untick is cleared; every other box keeps the state the layout gives it.
        for (int id : untick)
            ((CheckBox) filtre.findViewById(id)).setChecked(false);
        filtre.findViewById(R.id.btn_commencer).performClick();
        // Returns Test already created and resumed, showing its first question.
        return Robolectric.buildActivity(Test.class, shadowOf(filtre).getNextStartedActivity()).setup().get();
    }

    /** The form that the copied database holds for the verb and person on screen, in that column. */
    String answer(Test quiz, int column) {
        // Drops a leading "que " or "qu'" from the shown pronoun, e.g. "que tu" becomes "tu", so
        // it can match the start of a database line.
        String pronom = quiz.txt_pronom.getText().toString().replaceFirst("^(que |qu')", "");
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("conjugaison.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // Columns follow Home.modes shifted by two: present_indicatif is column 2, futur_indicatif
        // 5, Passe_f2_conditionnel 15; only the first row with this infinitive is read.
        Cursor c = db.rawQuery("SELECT * FROM verb WHERE verbe = ?", new String[]{quiz.txt_verbe_infinitif.getText().toString()});
        String found = null;
        // A cell holds one "pronoun form" per line; e.g. pronom "tu" and line "tu payeras" give
        // "payeras". The last matching line wins, and null comes back when the verb or pronoun has
        // no match.
        if (c.moveToFirst())
            for (String line : c.getString(column).split("\n"))
                if (line.startsWith(pronom + " "))
                    found = line.substring(pronom.length() + 1);
        c.close();
        db.close();
        return found;
    }

    /**
     * An empty reply is still a reply; loops use it only to reach the next question.
     */
    void reply(Test quiz, String text) {
        quiz.editText.setText(text);
        quiz.btn_valide.performClick();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @org.junit.Test
    public void start_launcherHomeListsTheModes() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Home.class.getName(), launch.getComponent().getClassName());
        LinearLayout list = Robolectric.buildActivity(Home.class, launch).setup().get().findViewById(R.id.list_modes);
        // Eighteen buttons, one per entry of Home.modes: fourteen single tenses and four mixed
        // modes.
        assertEquals(18, list.getChildCount());
        assertEquals("présent de l'indicatif", text(list.getChildAt(0)));
        assertEquals("tous les temps", text(list.getChildAt(17)));
    }

    @org.junit.Test
    public void chooseMode_setsItsKeyAndOpensFiltre() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // Index 8 of Home.modes is Imparfait_subjonctif, key written with a capital I.
        Button mode = (Button) ((LinearLayout) home.findViewById(R.id.list_modes)).getChildAt(8);
        assertEquals("imparfait du subjonctif", mode.getText().toString());
        mode.performClick();
        assertEquals("Imparfait_subjonctif", Home.mode_temps);
        assertEquals(Filtre.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @org.junit.Test
    public void filtre_storesSettingsAndStartsFromZero_refusesMixedModeWithoutTense() {
        // A nonzero score is set first so the later check proves a successful start resets it.
        Test.compteur_true_reponse = 4;
        Home.mode_temps = "all_subjonctif";
        Filtre filtre = Robolectric.buildActivity(Filtre.class).setup().get();
        filtre.edit_nbr_qts.setText("7");
        for (int id : new int[]{R.id.present_subjonctif, R.id.Imparfait_subjonctif, R.id.Passe_subjonctif, R.id.Plus_que_parfait_subjonctif})
            ((CheckBox) filtre.findViewById(id)).setChecked(false);
        // With all four subjunctive boxes cleared, aucun is true: a toast appears and no activity
        // is started.
        filtre.findViewById(R.id.btn_commencer).performClick();
        assertEquals(app.getString(R.string.aucun_temps), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(filtre).getNextStartedActivity());

        ((CheckBox) filtre.findViewById(R.id.Passe_subjonctif)).setChecked(true);
        // With one box ticked again the start succeeds and stores every setting, the cleared boxes
        // as 0 and the untouched indicative ones as 1.
        filtre.findViewById(R.id.btn_commencer).performClick();
        assertEquals(7, Filtre.nbr_qts);
        assertEquals(1, Filtre.Passe_subjonctif_str);
        assertEquals(0, Filtre.present_subjonctif_str);
        assertEquals(1, Filtre.futur_indicatif_str);
        assertEquals(0, Test.compteur_true_reponse);
        assertEquals(Test.class.getName(), shadowOf(filtre).getNextStartedActivity().getComponent().getClassName());

        // Clearing the field keeps the count of 7 stored before.
        filtre.edit_nbr_qts.setText("");
        filtre.findViewById(R.id.btn_commencer).performClick();
        assertEquals(7, Filtre.nbr_qts);
    }

    @org.junit.Test
    public void question_singleTense_showsVerbPersonTenseAndCounter() {
        Test quiz = quiz("imparfait_indicatif", 5);
        // The tense label starts with a space so it reads after the infinitive.
        assertEquals(" à l'imparfait de l'indicatif", text(quiz.txt_verbe_temps));
        assertEquals("1/5", text(quiz.txt_counteur));
        assertEquals("", text(quiz.txt_que));
        assertNotNull(answer(quiz, 3));
    }

    @org.junit.Test
    public void subjunctive_putsQueOnce_elidedBeforeThirdPerson() {
        // Both the single subjunctive mode and the mixed one must show que exactly once: "que "
        // before je, j', tu, nous or vous, and the elided "qu'" before il/elle or ils/elles, with
        // an optional space.
        for (String mode : new String[]{"present_subjonctif", "all_subjonctif"}) {
            Test quiz = quiz(mode, 12);
            for (int i = 0; i < 12; i++) {
                String shown = text(quiz.txt_que) + text(quiz.txt_pronom);
                assertTrue(mode + ": " + shown, shown.matches("que (je|j'|tu|nous|vous)|qu' ?ils?/elles?"));
                reply(quiz, "");
                quiz.btn_next.performClick();
            }
        }
    }

    @org.junit.Test
    public void mixedMode_drawsOnlyTheTensesTickedInFiltre() {
        // Présent and passé 1re forme are cleared, so all ten questions must come from passé 2e
        // forme, column 15.
        Test quiz = quiz("all_conditionnel", 10, R.id.Present_conditionnel, R.id.Passe_f1_conditionnel);
        for (int i = 0; i < 10; i++) {
            assertEquals(" au passé 2e forme du conditionnel", text(quiz.txt_verbe_temps));
            assertNotNull(answer(quiz, 15));
            reply(quiz, "");
            quiz.btn_next.performClick();
        }
    }

    @org.junit.Test
    public void check_rightAnswerTrimmed_thenWrongAnswer() {
        Test quiz = quiz("futur_indicatif", 5);
        String expected = answer(quiz, 5);
        // Leading and trailing spaces must be ignored for the reply to count as right.
        reply(quiz, "  " + expected + " ");
        assertEquals(1, Test.compteur_true_reponse);
        assertEquals(app.getResources().getColor(R.color.color_true), quiz.txt_you_response.getCurrentTextColor());
        assertEquals(R.drawable.rtrue, shadowOf(quiz.image_status.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, quiz.img_bravo.getVisibility());
        assertEquals(View.VISIBLE, quiz.panel_reponse.getVisibility());
        // The player can report playing only because host gave every sound a length.
        assertTrue(quiz.media_player.isPlaying());
        assertTrue(text(quiz.txt_response).endsWith(expected));

        // By the time the second reply is checked, the first question's player must have been
        // released into the END state.
        MediaPlayer first = quiz.media_player;
        quiz.btn_next.performClick();
        reply(quiz, "faux");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(1, Test.compteur_false_reponse);
        assertEquals(app.getResources().getColor(R.color.color_false), quiz.txt_you_response.getCurrentTextColor());
        assertEquals(R.drawable.rfalse, shadowOf(quiz.image_status.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, quiz.img_bravo.getVisibility());
    }

    @org.junit.Test
    public void check_acceptsEachHalfOfAnAlternative() throws Exception {
        // The copy is made first and pruned to the single verb payer; createDataBase later sees
        // the file and keeps this pruned copy. Its futur cell holds forms joined by " / ", and
        // each half alone must be scored right.
        new DatabaseHelper(app).createDataBase();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("conjugaison.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.delete("verb", "verbe != ?", new String[]{"payer"});
        db.close();
        Test quiz = quiz("futur_indicatif", 5);
        // Half 0 then half 1, so the right-answer count goes 1 then 2.
        for (int half = 0; half < 2; half++) {
            reply(quiz, answer(quiz, 5).split(" / ")[half]);
            assertEquals(half + 1, Test.compteur_true_reponse);
            quiz.btn_next.performClick();
        }
    }

    @org.junit.Test
    public void next_showsTheNextQuestion() {
        Test quiz = quiz("present_indicatif", 3);
        reply(quiz, "faux");
        quiz.btn_next.performClick();
        // After one of three questions, next moves the counter to 2/3, clears the input, hides the
        // answer panel, shows validate again and reads a new row.
        assertEquals("2/3", text(quiz.txt_counteur));
        assertEquals("", text(quiz.editText));
        assertEquals(View.GONE, quiz.panel_reponse.getVisibility());
        assertEquals(View.VISIBLE, quiz.btn_valide.getVisibility());
        assertNotNull(answer(quiz, 2));
        // The cursor field of Test is already closed while the new question is on screen, and no
        // screen is started before the last question.
        assertTrue(quiz.c.isClosed());
        assertNull(shadowOf(quiz).getNextStartedActivity());
    }

    @org.junit.Test
    public void lastQuestion_opensEndTestWithNameAndScore() {
        // Two questions, one right and one wrong; the second next finds no question left and fires
        // End_test, which shows the mode label and the stored counts.
        Test quiz = quiz("Passe_f1_conditionnel", 2);
        reply(quiz, answer(quiz, 14));
        quiz.btn_next.performClick();
        reply(quiz, "faux");
        quiz.btn_next.performClick();
        End_test end = Robolectric.buildActivity(End_test.class, shadowOf(quiz).getNextStartedActivity()).setup().get();
        assertEquals("passé 1re forme du conditionnel", text(end.findViewById(R.id.txt_test_name)));
        assertEquals("Bonnes réponses : 1\nMauvaises réponses : 1", text(end.findViewById(R.id.txt_score)));
    }

    @org.junit.Test
    public void listen_saysAnswerAndInfinitiveInFrench_logsMissingFrench() {
        Test quiz = quiz("present_indicatif", 5);
        ShadowTextToSpeech tts = shadowOf(quiz.tts);
        // onInit is called by hand; without French available, Test logs under the tag TTS and
        // speaks nothing.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertNull(tts.getLastSpokenText());
        assertEquals("This Language is not supported", ShadowLog.getLogsForTag("TTS").get(0).msg);

        // Once French is registered, a second init speaks the activation message; speech2 then
        // reads the shown answer and speech1 the infinitive.
        ShadowTextToSpeech.addLanguageAvailability(Locale.FRANCE);
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(app.getString(R.string.speach_active), tts.getLastSpokenText());
        reply(quiz, "faux");
        quiz.speech2.performClick();
        assertEquals(text(quiz.txt_response), tts.getLastSpokenText());
        quiz.findViewById(R.id.speech1).performClick();
        assertEquals(text(quiz.txt_verbe_infinitif), tts.getLastSpokenText());
    }

    @org.junit.Test
    public void report_mailsTheQuestion_orToastsWithoutMailApp() {
        Test quiz = quiz("present_indicatif", 5);
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when nothing
        // resolves the intent; Test shows the toast and stays open.
        shadowOf(app).checkActivities(true);
        quiz.findViewById(R.id.btn_signaler).performClick();
        assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());
        assertFalse(quiz.isFinishing());

        shadowOf(app).checkActivities(false);
        quiz.findViewById(R.id.btn_signaler).performClick();
        // The started intent wraps the mail intent in EXTRA_INTENT, as a chooser does; its body
        // must name the verb and the row id, and Test finishes.
        Intent mail = shadowOf(quiz).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String details = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(details.contains("\n verbe: " + text(quiz.txt_verbe_infinitif)));
        assertTrue(details.contains("\n id: " + quiz.obj.getId()));
        assertTrue(quiz.isFinishing());
    }

    @org.junit.Test
    public void database_copiedOnFirstRun_eachQuestionReadsARandomRow() {
        // No copy may exist before the first quiz in this test; opening Test must create it.
        assertFalse(app.getDatabasePath("conjugaison.db").exists());
        Test quiz = quiz("passe_compose_inficatif", 30);
        assertTrue(app.getDatabasePath("conjugaison.db").exists());
        Set<String> verbs = new HashSet<>();
        for (int i = 0; i < 30; i++) {
            verbs.add(text(quiz.txt_verbe_infinitif));
            assertNotNull(answer(quiz, 6));
            reply(quiz, "");
            quiz.btn_next.performClick();
        }
        // Thirty questions must show at least two different verbs, so the row is drawn rather than
        // fixed.
        assertTrue(verbs.size() > 1);
    }

    @org.junit.Test
    public void up_clearsTheScoreAndClosesTheQuiz() {
        Test quiz = quiz("present_indicatif", 5);
        reply(quiz, "faux");
        // Up returns true, zeroes the wrong count the reply just raised, and finishes the quiz.
        assertTrue(quiz.onSupportNavigateUp());
        assertEquals(0, Test.compteur_false_reponse);
        assertTrue(quiz.isFinishing());
    }

    @org.junit.Test
    public void ads_bannerIsPutInItsContainer() {
        Test quiz = quiz("present_indicatif", 5);
        AdView banner = (AdView) ((LinearLayout) quiz.findViewById(R.id.adView)).getChildAt(0);
        // The banner is the first child of the adView container and carries the unit id held in
        // test2.bnr.
        assertEquals(test2.bnr, banner.getAdUnitId());
    }
}
