/*
 * Holds the quiz settings in static fields that other screens read: the question count and one 0/1
 * flag per tense. onCreate shows the stored count; commencer, a click handler, reads the field and
 * every checkbox into those statics. It refuses to start when the mixed mode chosen on Home has
 * none of its tenses ticked, and otherwise zeroes the two score counters of Test before opening
 * it. Being static, the settings outlive this screen, so the next visit starts from the last saved
 * values.
 */
package com.cytetra.conjugaison_app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Réglages du test: le nombre de questions et les temps que les modes mixtes peuvent tirer.
 */
public class Filtre extends AppCompatActivity {
    /**
     * Default of ten questions; it keeps its last value whenever the field is left empty.
     */
    public static int nbr_qts = 10;
    // 1 = temps coché
    public static int present_indicatif_str = 1, imparfait_indicatif_str = 1, passe_simple_inficatif_str = 1,
            futur_indicatif_str = 1, passe_compose_inficatif_str = 1, plus_que_parfait_inficatif_str = 1,
            passe_anterieur_inficatif_str = 1, present_subjonctif_str = 1, Imparfait_subjonctif_str = 1,
            Passe_subjonctif_str = 1, Plus_que_parfait_subjonctif_str = 1, Present_conditionnel_str = 1,
            Passe_f1_conditionnel_str = 1, Passe_f2_conditionnel_str = 1;
    EditText edit_nbr_qts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filtre);
        edit_nbr_qts = findViewById(R.id.edit_nbr_qts);
        // Prefills the field with the stored count, so reopening the screen shows the previous
        // choice.
        edit_nbr_qts.setText(String.valueOf(nbr_qts));
    }

    /**
     * Returns 1 for a ticked box and 0 otherwise, the flag convention of the static fields; the id
     * must belong to a CheckBox in this layout or the cast fails.
     */
    int coche(int id) {
        return ((CheckBox) findViewById(id)).isChecked() ? 1 : 0;
    }

    //lancement du test avec les réglages choisis
    public void commencer(View view) {
        String nbr = edit_nbr_qts.getText().toString().trim();
        // An empty field keeps the previous count; text that is not an integer makes parseInt
        // throw NumberFormatException.
        if (!nbr.isEmpty())
            nbr_qts = Integer.parseInt(nbr);
        // All fourteen flags are stored before the check below, so a refused start still keeps the
        // new ticks.
        present_indicatif_str = coche(R.id.present_indicatif);
        imparfait_indicatif_str = coche(R.id.imparfait_indicatif);
        passe_simple_inficatif_str = coche(R.id.passe_simple_inficatif);
        futur_indicatif_str = coche(R.id.futur_indicatif);
        passe_compose_inficatif_str = coche(R.id.passe_compose_inficatif);
        plus_que_parfait_inficatif_str = coche(R.id.plus_que_parfait_inficatif);
        passe_anterieur_inficatif_str = coche(R.id.passe_anterieur_inficatif);
        present_subjonctif_str = coche(R.id.present_subjonctif);
        Imparfait_subjonctif_str = coche(R.id.Imparfait_subjonctif);
        Passe_subjonctif_str = coche(R.id.Passe_subjonctif);
        Plus_que_parfait_subjonctif_str = coche(R.id.Plus_que_parfait_subjonctif);
        Present_conditionnel_str = coche(R.id.Present_conditionnel);
        Passe_f1_conditionnel_str = coche(R.id.Passe_f1_conditionnel);
        Passe_f2_conditionnel_str = coche(R.id.Passe_f2_conditionnel);
        // un mode mixte sans aucun temps coché ne trouverait jamais de question
        if (Home.mode_temps.equals("all_inficatif") && aucun(present_indicatif_str, imparfait_indicatif_str,
                passe_simple_inficatif_str, futur_indicatif_str, passe_compose_inficatif_str,
                plus_que_parfait_inficatif_str, passe_anterieur_inficatif_str)
                || Home.mode_temps.equals("all_subjonctif") && aucun(present_subjonctif_str,
                Imparfait_subjonctif_str, Passe_subjonctif_str, Plus_que_parfait_subjonctif_str)
                || Home.mode_temps.equals("all_conditionnel") && aucun(Present_conditionnel_str,
                Passe_f1_conditionnel_str, Passe_f2_conditionnel_str)) {
            // Example: mode all_subjonctif with its four subjunctive boxes cleared gives aucun(0,
            // 0, 0, 0) true, so the toast shows and no activity starts; single-tense modes and
            // all_times are never refused here.
            Toast.makeText(this, R.string.aucun_temps, Toast.LENGTH_SHORT).show();
            return;
        }
        // Scores are reset only on a successful start, so the end screen counts this run alone.
        Test.compteur_true_reponse = 0;
        Test.compteur_false_reponse = 0;
        startActivity(new Intent(this, Test.class));
    }

    /**
     * True when no argument equals 1, and also when called with no arguments. Example: aucun(0, 1,
     * 0) stops at the second value and returns false.
     */
    static boolean aucun(int... coches) {
        for (int c : coches)
            if (c == 1)
                return false;
        return true;
    }
}
