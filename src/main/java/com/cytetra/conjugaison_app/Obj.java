package com.cytetra.conjugaison_app;

/**
 * Le verbe de la question en cours: une ligne de la table verb.
 */
public class Obj {
    private int id;
    private String verbe;
    // conj[i] est la colonne i de la ligne
    private String[] conj;

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public String getVerbe() { return verbe; }

    public void setVerbe(String verbe) { this.verbe = verbe; }

    public void setConj(String[] conj) { this.conj = conj; }

    public String getConj_pos(int position) { return conj[position]; }
}
