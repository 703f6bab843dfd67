package com.zalvaza;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zalvaza.adapters.News_Adapter;
import com.zalvaza.entities.News_Model;
import com.zalvaza.utils.VolleyFacilite;
import com.zalvaza.views.EndlessListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment News
 */
public class Fragment_News extends Base_Fragment implements VolleyFacilite.VolleyInterface<List<News_Model>>, EndlessListView.EndLessListViewInterface, AdapterView.OnItemClickListener {

    public static final String URL = Config.Url.NEWS;

    private String mUrl;

    private EndlessListView liste;
    private News_Adapter adapter;

    private VolleyFacilite reseau;

    /**
     * Création de l'instance
     *
     * @param estTransfert
     * @return Fragment_News
     */
    public static Fragment_News newInstance(boolean estTransfert) {
        Fragment_News fragment = new Fragment_News();
        // The flag only picks the feed. It is kept in the arguments, which a fragment that the
        // system recreates gets back.
        Bundle arguments = new Bundle();
        arguments.putString("url", estTransfert ? Config.Url.NEWS_TRANSFERTS : URL);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Construction du fragment
     *
     * @param savedInstanceState
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        mUrl = getArguments().getString("url");
        reseau = new VolleyFacilite(getActivity(), this, mUrl);
        adapter = new News_Adapter(getActivity());
    }

    /**
     * Génère la vue du fragment
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return View
     */
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View vue = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_news, container, false);

        liste = (EndlessListView) vue.findViewById(R.id.liste);
        liste.setAdapter(adapter);
        liste.setOnLoadMoreListener(this);
        liste.setLoadingView(R.layout.loading_footer);
        liste.setOnItemClickListener(this);

        reseau.startRequest();

        return vue;
    }

    /**
     * Création des options du menu
     *
     * @param menu
     * @param inflater
     */
    public void onCreateOptionsMenu(android.view.Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.start, menu);
    }

    /**
     * Action du menu
     *
     * @param item
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean traite = true;

        // Chargement manuel
        if (item.getItemId() == R.id.action_refresh) {
            reseau.startRequest(VolleyFacilite.CHARGEMENT_RAFRAICHIR);
        } else
            traite = super.onOptionsItemSelected(item);

        return traite;
    }

    /**
     * Parse les données
     *
     * @param reponse
     * @return null, les articles sont ajoutés directement à l'adapter
     * @throws JSONException
     */
    @Override
    public List<News_Model> chargement(JSONObject reponse) throws JSONException {
        List<News_Model> actualites = new ArrayList<News_Model>();
        JSONArray articles = reponse.getJSONArray("articles");
        int articlesTaille = articles.length();

        // Chargement initial ou manuel : on remplace le contenu existant
        if (reseau.getChargementOrigine() != VolleyFacilite.CHARGEMENT_PLUS) {
            // The stored articles are dropped only if the answer has some. The adapter is cleared
            // even for an empty answer.
            if (articlesTaille > 0)
                News_Model.deleteAll(News_Model.class);
            adapter.clear();
        }

        for (int i = 0; i < articles.length(); i++) {
            JSONObject articleJSON = articles.getJSONObject(i);
            News_Model actualite = new News_Model(articleJSON);

            actualites.add(actualite);

            actualite.save();
        }

        // The adapter is filled here rather than in apresChargement, which is why this returns
        // null.
        adapter.addAll(actualites);
        adapter.notifyDataSetChanged();

        return null;
    }

    /**
     * Avant chargement
     */
    @Override
    public void avantChargement() {
        if (reseau.getChargementOrigine() != VolleyFacilite.CHARGEMENT_PLUS) {
            dialog.show();
        }
    }

    /**
     * Après chargement
     */
    @Override
    public void apresChargement(List<News_Model> result) {
        // The result is always null here, so there is nothing to display, only the loading footer
        // and the dialog to hide.
        liste.removeLoading();
        cacherDialog();
    }

    /**
     * Echec
     *
     * @return null, les articles en cache sont ajoutés directement à l'adapter
     */
    @Override
    public List<News_Model> echecChargement() {
        List<News_Model> actualites = News_Model.listAll(News_Model.class);
        // On failure, the stored articles replace whatever the adapter holds.
        adapter.clear();
        adapter.addAll(actualites);
        adapter.notifyDataSetChanged();

        return null;
    }

    /**
     * Chargement de l'endlessListView
     */
    @Override
    public void EndLessListView_onLoadMore() {
        // Asks for the page after the last item shown, with origin 2. getDateTime must be an
        // integer string, or parseInt throws. With 15 items, item 14's value is sent.
        reseau.startRequest(Integer.parseInt(adapter.getItem(adapter.getCount() - 1).getDateTime()), VolleyFacilite.CHARGEMENT_PLUS);
    }

    /**
     * Déclencheur du Chargement de l'endlessListView
     */
    @Override
    public boolean EndLessListView_loadMore() {

        // An empty adapter would make onLoadMore read item -1. The in-progress check stops a
        // second page request while one is running.
        return adapter != null && adapter.getCount() != 0 && !reseau.getChargementEnCours();
    }

    /**
     * Onclick sur un élément de l'adapter
     *
     * @param adapterView
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Opens the article's URL in whatever app handles ACTION_VIEW.
        intent.setData(Uri.parse(adapter.getItem(position).getUrl()));
        startActivity(intent);
    }
}
