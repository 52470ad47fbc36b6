/*
 * Builds the start screen by adding one button per entry of modes to the list_modes layout. Each
 * label is the string resource whose name equals the key, and a tap stores that key in the static
 * mode_temps, which Filtre and Test read, then opens Filtre.
 */
package com.cytetra.conjugaison_app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Page d'accueil: la liste des modes de conjugaison à pratiquer.
 */
public class Home extends AppCompatActivity {
    // les clés comparées par Test.onCreate, qui sont aussi les noms de leurs libellés
    static final String[] modes = {"present_indicatif", "imparfait_indicatif", "passe_simple_inficatif",
            "futur_indicatif", "passe_compose_inficatif", "plus_que_parfait_inficatif", "passe_anterieur_inficatif",
            "present_subjonctif", "Imparfait_subjonctif", "Passe_subjonctif", "Plus_que_parfait_subjonctif",
            "Present_conditionnel", "Passe_f1_conditionnel", "Passe_f2_conditionnel",
            "all_inficatif", "all_subjonctif", "all_conditionnel", "all_times"};

    /**
     * Used until a mode button is tapped; being static, it keeps the last choice while the process
     * lives.
     */
    public static String mode_temps = "present_indicatif";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        LinearLayout list_modes = findViewById(R.id.list_modes);
        // Buttons are added in array order, so child i of list_modes stands for modes[i]; AppTest
        // finds buttons by this index.
        for (final String mode : modes) {
            Button btn = new Button(this);
            // getIdentifier returns 0 when no string resource has that name, so each key needs a
            // string of the same name.
            btn.setText(getResources().getIdentifier(mode, "string", getPackageName()));
            // The lambda captures the current loop value, so each button stores its own key.
            btn.setOnClickListener(v -> {
                mode_temps = mode;
                startActivity(new Intent(Home.this, Filtre.class));
            });
            list_modes.addView(btn);
        }
    }
}
