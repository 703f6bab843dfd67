/*
 * Shows the league table in a list backed by a Classement_Adapter. onCreate binds a VolleyFacilite
 * to the standings feed with this fragment as its callback object, and every onCreateView starts a
 * request. chargement reads the "home" array inside the "classements" object, builds one model per
 * club and replaces the stored table. apresChargement puts a non-empty result into the adapter,
 * and echecChargement returns the stored rows. A refresh menu item restarts the request with the
 * refresh origin.
 */
package com.zalvaza;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zalvaza.adapters.Classement_Adapter;
import com.zalvaza.entities.Classement_Model;
import com.zalvaza.utils.VolleyFacilite;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment Classement
 */
public class Fragment_Classement extends Base_Fragment implements VolleyFacilite.VolleyInterface<List<Classement_Model>> {

    public final static String URL = Config.Url.CLASSEMENT;

    private ListView liste;
    private ArrayAdapter<Classement_Model> adapter;

    private VolleyFacilite reseau;

    /**
     * Création de l'instance
     *
     * @return Fragment_Classement
     */
    public static Fragment_Classement newInstance() {
        return new Fragment_Classement();
    }

    /**
     * Construction du fragment
     *
     * @param savedInstanceState : Bundle
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu runs and the refresh item is added to the action bar.
        setHasOptionsMenu(true);

        // Built once per fragment instance, so later onCreateView calls reuse the same helper and
        // adapter with its current rows.
        reseau = new VolleyFacilite(getActivity(), this, URL);
        adapter = new Classement_Adapter(getActivity());
    }

    /**
     * Génère la vue du fragment
     *
     * @param inflater           : LayoutInflater
     * @param container          : ViewGroup
     * @param savedInstanceState : Bundle
     * @return View
     */
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View vue = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_classement, container, false);

        liste = (ListView) vue.findViewById(R.id.liste);
        liste.setAdapter(adapter);

        // A new request starts on every view creation, not only on the first.
        reseau.startRequest();

        return vue;
    }

    /**
     * Création des options du menu
     *
     * @param menu     : Menu
     * @param inflater : MenuInflater
     */
    @Override
    public void onCreateOptionsMenu(android.view.Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.start, menu);
    }

    /**
     * Action du menu
     *
     * @param item : MenuItem
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean traite = true;

        // Chargement manuel
        if (item.getItemId() == R.id.action_refresh) {
            // The refresh origin differs from CHARGEMENT_PLUS, so the loading dialog is shown for
            // it.
            reseau.startRequest(VolleyFacilite.CHARGEMENT_RAFRAICHIR);
        } else
            traite = super.onOptionsItemSelected(item);

        return traite;
    }

    /**
     * Parse les données
     *
     * @param reponse : JSONObject
     * @return List<Classement_Model>
     * @throws JSONException
     */
    @Override
    public List<Classement_Model> chargement(JSONObject reponse) throws JSONException {
        List<Classement_Model> classement = new ArrayList<Classement_Model>();
        // Both lookups throw JSONException when the key is missing or of the wrong type, before
        // any stored rows are deleted.
        JSONArray classementJSON = reponse.getJSONObject("classements").getJSONArray("home");

        int classementTaille = classementJSON.length();

        // The stored table is cleared only when at least one club is returned; an empty array
        // leaves it intact.
        if (classementTaille != 0)
            Classement_Model.deleteAll(Classement_Model.class);

        for (int i = 0; i < classementTaille; i++) {
            JSONObject clubJSON = classementJSON.getJSONObject(i);
            Classement_Model position = new Classement_Model(clubJSON);

            classement.add(position);

            // Rows are saved one by one after the delete, so a JSONException at a later club
            // leaves only the earlier ones stored.
            position.save();
        }

        return classement;
    }

    /**
     * Avant chargement
     */
    @Override
    public void avantChargement() {
        // dialog comes from Base_Fragment; loads with the CHARGEMENT_PLUS origin run without it.
        if (reseau.getChargementOrigine() != VolleyFacilite.CHARGEMENT_PLUS) {
            dialog.show();
        }
    }

    /**
     * Après chargement
     */
    @Override
    public void apresChargement(List<Classement_Model> result) {
        // An empty or null result keeps the rows already displayed instead of blanking the table.
        if (result != null && result.size() != 0) {
            adapter.clear();
            adapter.addAll(result);
            adapter.notifyDataSetChanged();
        }
        // Runs on both branches, so the dialog is dismissed even when the table is unchanged.
        cacherDialog();
    }

    /**
     * Echec
     *
     * @return List<Classement_Model>
     */
    @Override
    public List<Classement_Model> echecChargement() {
        // Returns all rows stored by chargement, so the table from the last non-empty response is
        // shown.
        return Classement_Model.listAll(Classement_Model.class);
    }
}
