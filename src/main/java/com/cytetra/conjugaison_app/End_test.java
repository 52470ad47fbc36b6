package com.cytetra.conjugaison_app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Résultat du test: le nom du test et le score compté par Test.
 */
public class End_test extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_test);
        ((TextView) findViewById(R.id.txt_test_name)).setText(Test.test_name.trim());
        ((TextView) findViewById(R.id.txt_score)).setText(getString(R.string.score, Test.compteur_true_reponse, Test.compteur_false_reponse));
    }
}
