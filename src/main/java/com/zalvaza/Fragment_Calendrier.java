/*
 * Shows the team's match schedule in a list backed by a Calendrier_Adapter. onCreate binds a
 * VolleyFacilite to the calendar feed with this fragment as its callback object, and every
 * onCreateView starts a request. chargement turns the response's "matches" array into models and
 * replaces the stored copies. apresChargement loads a non-empty result into the adapter, and
 * echecChargement returns the stored matches. A refresh menu item restarts the request with the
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

import com.zalvaza.adapters.Calendrier_Adapter;
import com.zalvaza.entities.Calendrier_Model;
import com.zalvaza.utils.VolleyFacilite;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment Calendrier
 */
public class Fragment_Calendrier extends Base_Fragment implements VolleyFacilite.VolleyInterface<List<Calendrier_Model>> {

    public final static String URL = Config.Url.CALENDRIER;

    private ListView liste;
    private ArrayAdapter<Calendrier_Model> adapter;

    private VolleyFacilite reseau;

    /**
     * Création de l'instance
     *
     * @return Fragment_Calendrier
     */
    public static Fragment_Calendrier newInstance() {
        return new Fragment_Calendrier();
    }

    /**
     * Construction du fragment
     *
     * @param savedInstanceState : Bundle
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu is never invoked, so the refresh
        // item would not appear.
        setHasOptionsMenu(true);

        // The network helper and adapter are created once per fragment instance, so each later
        // onCreateView reuses them and the adapter keeps the items it already holds.
        reseau = new VolleyFacilite(getActivity(), this, URL);
        adapter = new Calendrier_Adapter(getActivity());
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
        View vue = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_calendrier, container, false);

        liste = (ListView) vue.findViewById(R.id.liste);
        liste.setAdapter(adapter);

        // Runs on every view creation, so rebuilding the view triggers a new load rather than
        // relying only on the adapter's existing items.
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
            // A manual refresh uses the refresh origin, which is not CHARGEMENT_PLUS, so
            // avantChargement shows the loading dialog for it.
            reseau.startRequest(VolleyFacilite.CHARGEMENT_RAFRAICHIR);
        } else
            traite = super.onOptionsItemSelected(item);

        return traite;
    }

    /**
     * Parse les données
     *
     * @param reponse : JSONObject
     * @return List<Calendrier_Model>
     * @throws JSONException
     */
    @Override
    public List<Calendrier_Model> chargement(JSONObject reponse) throws JSONException {
        List<Calendrier_Model> calendrier = new ArrayList<Calendrier_Model>();
        // Throws JSONException if "matches" is absent or not an array, and it does so before
        // anything stored is deleted.
        JSONArray calendrierJSON = reponse.getJSONArray("matches");

        int calendrierTaille = calendrierJSON.length();

        // Stored matches are wiped only when the feed returns at least one; an empty array keeps
        // them and yields an empty list.
        if (calendrierTaille != 0)
            Calendrier_Model.deleteAll(Calendrier_Model.class);

        for (int i = 0; i < calendrierTaille; i++) {
            JSONObject matchJSON = calendrierJSON.getJSONObject(i);
            Calendrier_Model match = new Calendrier_Model(matchJSON);

            calendrier.add(match);

            // Each match is saved inside the loop, so if item 4 of 10 throws, the first three are
            // already stored after the delete.
            match.save();
        }

        return calendrier;
    }

    /**
     * Avant chargement
     */
    @Override
    public void avantChargement() {
        // dialog belongs to Base_Fragment; CHARGEMENT_PLUS loads proceed without it.
        if (reseau.getChargementOrigine() != VolleyFacilite.CHARGEMENT_PLUS) {
            dialog.show();
        }
    }

    /**
     * Après chargement
     */
    @Override
    public void apresChargement(List<Calendrier_Model> result) {
        // A null or empty result leaves the list showing what it had, for example after an empty
        // feed response.
        if (result != null && result.size() != 0) {
            adapter.clear();
            adapter.addAll(result);
            adapter.notifyDataSetChanged();
        }
        // Called whether or not the list changed, so the dialog is dismissed in every case.
        cacherDialog();
    }

    /**
     * Echec
     *
     * @return List<Calendrier_Model>
     */
    @Override
    public List<Calendrier_Model> echecChargement() {
        // Returns every row stored by the save calls in chargement, from the last load that
        // returned matches.
        return Calendrier_Model.listAll(Calendrier_Model.class);
    }
}
