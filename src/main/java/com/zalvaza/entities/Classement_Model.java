/*
 * Holds one standings row as a SugarRecord entity, with every statistic kept as the text it
 * arrived in, plus a flag saying whether the row is the app's own team. The JSON constructor maps
 * the response keys onto these fields, and the adapter reads the flag to pick a highlighted row
 * type.
 */
package com.zalvaza.entities;

import com.orm.SugarRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class Classement_Model extends SugarRecord<Classement_Model> {

    private String mTeam, mJoues, mGagnes, mNuls, mPerdus,mPoints, mGA, mEquipeId, mQualif;

    /**
     * A boxed Boolean: the JSON path always sets it, but an instance made by the no-argument
     * constructor leaves it null.
     */
    private Boolean mEstAppTeam;

    public Classement_Model() {}

    public Classement_Model(String mTeam, String mJoues, String mGagnes, String mNuls, String mPerdus, String mPoints, String mGA, String mEquipeId, String mQualif, Boolean mEstAppTeam) {
        this.mTeam = mTeam;
        this.mJoues = mJoues;
        this.mGagnes = mGagnes;
        this.mNuls = mNuls;
        this.mPerdus = mPerdus;
        this.mPoints = mPoints;
        this.mGA = mGA;
        this.mEquipeId = mEquipeId;
        this.mQualif= mQualif;
        this.mEstAppTeam = mEstAppTeam;
    }

    public Classement_Model(JSONObject jsonObject) throws JSONException {
        // Boolean.parseBoolean gives true only for "true" in any letter case; "1", "yes" or an
        // empty string all give false.
        this(
                jsonObject.getString("team-name"),
                jsonObject.getString("mp"),
                jsonObject.getString("won"),
                jsonObject.getString("draw"),
                jsonObject.getString("lost"),
                jsonObject.getString("points"),
                jsonObject.getString("goalaverage"),
                jsonObject.getString("team-id"),
                jsonObject.getString("qualification"),
                Boolean.parseBoolean(jsonObject.getString("appTeam"))
        );
    }

    public Boolean getmEstAppTeam() {
        return mEstAppTeam;
    }

    public String getmTeam() {
        return mTeam;
    }

    public String getmJoues() {
        return mJoues;
    }

    public String getmGagnes() {
        return mGagnes;
    }

    public String getmNuls() {
        return mNuls;
    }

    public String getmPerdus() {
        return mPerdus;
    }

    public String getmPoints() {
        return mPoints;
    }

    public String getmGA() {
        return mGA;
    }

    public String getmEquipeId() {
        return mEquipeId;
    }

    public String getmQualif() {
        return mQualif;
    }
}
