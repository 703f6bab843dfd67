/*
 * Runs a paged JSON GET request through Volley and reports each stage to a listener. startRequest
 * stores the caller's origin code, calls avantChargement, raises the loading flag, then queues a
 * request whose URL gets a count and an offset appended. On success the listener's chargement
 * turns the JSON into data for apresChargement. On error a toast is shown and echecChargement's
 * value goes to apresChargement instead. The flag drops after either callback, so callers can poll
 * getChargementEnCours to avoid overlapping loads.
 */
package com.zalvaza.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalvaza.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyFacilite {

    // region ATTRIBUTS
    private String mUrl;
    private VolleyInterface mListener;
    private Context mContext;
    private boolean mChargementEnCours;
    /**
     * Holds one of the CHARGEMENT_* codes; this class only stores it, for callers to read back
     * after the response and tell an initial load, a refresh and a load-more apart.
     */
    private int mChargementOrigine;

    public static final int CHARGEMENT_INIT = 0;
    public static final int CHARGEMENT_RAFRAICHIR = 1;
    public static final int CHARGEMENT_PLUS = 2;
    // endregion ATTRIBUTS

    // region CONSTRUCTEUR
    public VolleyFacilite(Activity activity, VolleyInterface listener, String url) {
        mContext = activity;
        mListener = listener;
        mUrl = url;
        mChargementEnCours = false;
        mChargementOrigine = CHARGEMENT_INIT;
    }
    // endregion CONSTRUCTEUR

    // region METHODES
    public void startRequest() {
        // Loads the first page, at offset 0, as an initial load.
        startRequest(0, CHARGEMENT_INIT);
    }

    public void startRequest(int chargementOrigine) {
        // Always restarts at offset 0, as a refresh does, while tagging the load with the given
        // origin.
        startRequest(0, chargementOrigine);
    }

    /**
     * The "from" argument is an item offset; from=30 appends "&nb=" plus the configured count,
     * then "&from=30". mUrl must already carry a query string, because both parameters are joined
     * with "&".
     */
    public void startRequest(int from, int chargementOrigine) {
        mChargementOrigine = chargementOrigine;

        mListener.avantChargement();
        // Stays true until one of the two callbacks runs.
        mChargementEnCours = true;

        // Pages of 15 elements starting at index "from"
        final JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET,
                mUrl + "&nb=" + Config.NOMBRE_NEWS + "&from=" + from, null, new Response.Listener<JSONObject>()  {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // If chargement throws, the listener gets the value from echecChargement, as on
                    // a failed request.
                    mListener.apresChargement(mListener.chargement(response));
                } catch (JSONException e) {
                    e.printStackTrace();
                    mListener.apresChargement(mListener.echecChargement());
                }
                // Cleared only after apresChargement, so the listener still sees a load in
                // progress while it handles the data.
                mChargementEnCours = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The toast uses the activity kept from the constructor.
                Toast.makeText(mContext, "MAJ impossible", Toast.LENGTH_SHORT).show();
                mListener.apresChargement(mListener.echecChargement());
                mChargementEnCours = false;
            }
        });

        VolleySingleton.getInstance(mContext).getRequestQueue().add(jsObjRequest);
    }
    // endregion METHODES

    // region GETTERS
    public boolean getChargementEnCours() {
        return mChargementEnCours;
    }

    public int getChargementOrigine() {
        return mChargementOrigine;
    }
    // endregion GETTERS

    // region SETTERS
    public void setChargementOrigine(int chargementOrigine) {
        mChargementOrigine = chargementOrigine;
    }
    // endregion SETTERS

    // region INTERFACE
    public interface VolleyInterface<T> {
        /**
         * Called synchronously, before the request is built or queued.
         */
        public void avantChargement();
        public T chargement(JSONObject jsonObject) throws JSONException;
        public void apresChargement(T donnees);
        public T echecChargement();
    }
    // endregion INTERFACE
}
