/*
 * Holds one news article as a SugarRecord entity: title, source site, optional image address,
 * display date, a datetime string, article address and a transfer flag. The JSON constructor maps
 * response keys onto these fields.
 */
package com.zalvaza.entities;

import com.orm.SugarRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class News_Model extends SugarRecord<News_Model> {

    private String titre, fournisseur, image, date, dateinseconds, url;
    private boolean estTransfert;

    // Constructeur vide obligatoire pour SugarORM
    public News_Model() {}

    /**
     * The datetime argument is stored in dateinseconds, which getDateTime returns.
     */
    public News_Model(String titre, String fournisseur, String image, String date, String datetime, String url, boolean estTransfert) {
        this.titre = titre;
        this.fournisseur = fournisseur;
        this.image = image;
        this.date = date;
        this.dateinseconds = datetime;
        this.url = url;
        this.estTransfert = estTransfert;
    }

    /**
     * The image address is read only when the "image" key is true and is otherwise null.
     * estTransfert is always false on this path, so a transfer item can only come from the full
     * constructor.
     */
    public News_Model(JSONObject jsonObject) throws JSONException {
        this(
                jsonObject.getString("title"),
                jsonObject.getString("site"),
                jsonObject.getBoolean("image") ? jsonObject.getString("imageUrl") : null,
                jsonObject.getString("date_jour"),
                jsonObject.getString("datetime"),
                jsonObject.getString("url"),
                false
        );
    }

    public boolean isEstTransfert() {
        return estTransfert;
    }

    public String getTitre() {
        return titre;
    }

    public String getFournisseur() {
        return fournisseur;
    }

    public String getImage() {
        return image;
    }

    public String getDate() {
        return date;
    }

    public String getDateTime() {
        return dateinseconds;
    }

    public String getUrl() {
        return url;
    }

}
