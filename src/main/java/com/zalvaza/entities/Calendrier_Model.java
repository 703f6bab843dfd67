/*
 * Holds one match as a SugarRecord entity: home and away team names and ids, competition, date
 * text, score text, a match id, a status and a result code. It can be built from a JSON object
 * from a web response. Its result code is compared against the four MATCH_ constants to pick how
 * the score is shown.
 */
package com.zalvaza.entities;

import com.orm.SugarRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class Calendrier_Model extends SugarRecord<Calendrier_Model> {

    private String mDomicile, mExterieur, mDomicileId, mAwayId, mCompetition, mDate, score;
    private int mId, mStatut, mResultat;

    /**
     * Result codes stored in mResultat; the adapter treats any code it does not recognise the same
     * as MATCH_PERDU.
     */
    public static final int MATCH_GAGNE = 1;
    public static final int MATCH_NUL = 2;
    public static final int MATCH_PERDU = 3;
    public static final int MATCH_NONJOUE = 4;

    public Calendrier_Model(String mDomicile, String mExterieur, String mDomicileId, String mAwayId, String mCompetition, String mDate, String score, int mId, int mStatut, int mResultat) {
        this.mDomicile = mDomicile;
        this.mExterieur = mExterieur;
        this.mDomicileId = mDomicileId;
        this.mAwayId = mAwayId;
        this.mCompetition = mCompetition;
        this.mDate = mDate;
        this.score = score;
        this.mId = mId;
        this.mStatut = mStatut;
        this.mResultat = mResultat;
    }

    /**
     * The first entry of the "teams" array is the home side and the second the away side. A
     * missing key throws JSONException, while a non-numeric "id", "statut" or "resultat" string
     * throws NumberFormatException from parseInt.
     */
    public Calendrier_Model(JSONObject jsonObject) throws JSONException {
        this(
                jsonObject.getJSONArray("teams").getJSONObject(0).getString("nom"),
                jsonObject.getJSONArray("teams").getJSONObject(1).getString("nom"),
                jsonObject.getJSONArray("teams").getJSONObject(0).getString("id"),
                jsonObject.getJSONArray("teams").getJSONObject(1).getString("id"),
                jsonObject.getString("competition"),
                jsonObject.getString("fulldate"),
                jsonObject.getString("score"),
                Integer.parseInt( jsonObject.getString("id") ),
                Integer.parseInt( jsonObject.getString("statut") ),
                Integer.parseInt( jsonObject.getString("resultat") )
        );
    }

    // Constructeur vide obligatoire pour SugarORM
    public Calendrier_Model() {}

    public int getmResultat() {
        return mResultat;
    }

    public String getmDomicile() {
        return mDomicile;
    }

    public String getmExterieur() {
        return mExterieur;
    }

    public String getmDomicileId() {
        return mDomicileId;
    }

    public String getmAwayId() { return mAwayId; }

    public String getmCompetition() {
        return mCompetition;
    }

    public String getmDate() {
        return mDate;
    }

    public String getScore() { return score; }

    public int getmId() {
        return mId;
    }

    public int getmStatut() {
        return mStatut;
    }
}
