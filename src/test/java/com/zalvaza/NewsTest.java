/*
 * Checks the news section against the data of ServeurFlux. It covers the first page's rows and
 * placeholder image, the transfers filter, the next page added at the end of the list, and opening
 * an article. It also covers refresh, and the stored News_Model rows coming back offline after a
 * restart. Finally it checks the parsing rules for one article, and that an answer missing its key
 * changes nothing.
 */
package com.zalvaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;
import android.widget.ListView;

import com.zalvaza.entities.DrawerLayoutItem_Model;
import com.zalvaza.entities.News_Model;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class NewsTest extends AppTest {

    private static final DrawerLayoutItem_Model NEWS = DrawerLayoutItem_Model.ACTUALITES;

    @Test
    public void lesActualitesMontrentLesQuinzeDernieresDeLEquipe() throws Exception {
        // No choisir is needed, because Start opens on this section.
        attendreChargement(NEWS);
        List<String> titres = colonne(liste(), R.id.titre);
        assertEquals(Config.NOMBRE_NEWS, titres.size());
        assertEquals("Paris s'impose face à Lyon", titres.get(0));
        assertEquals("Un jeune gardien signe pro", titres.get(14));
        assertEquals("L'Equipe", colonne(liste(), R.id.site).get(0));
        assertEquals("15/12/2026", colonne(liste(), R.id.date).get(0));
        // Its image can't be had: the placeholder shows.
        ImageView image = (ImageView) liste().getAdapter().getView(0, null, liste()).findViewById(R.id.image);
        // getCreatedFromResId gives the resource the drawable came from. ServeurFlux answers 404
        // for image URLs, so the row keeps its placeholder.
        assertEquals(R.drawable.aucune_image, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void lesTransfertsNeMontrentQueLesTransferts() throws Exception {
        attendreChargement(NEWS);
        // The server keeps only articles whose transfert flag is true when asked with
        // transferts=true, newest first.
        choisir(DrawerLayoutItem_Model.TRANSFERTS);
        assertEquals(Arrays.asList("Un milieu argentin dans le viseur", "Prolongation signée pour le capitaine",
                "Un attaquant prêté jusqu'en juin", "Un défenseur central vers l'Angleterre ?",
                "Le mercato d'hiver ouvre lundi"), colonne(liste(), R.id.titre));

        // Coming back loads the news again in place of the stored articles.
        choisir(NEWS);
        // The transfer page held five rows. A count equal to NOMBRE_NEWS means the store holds one
        // page of news again.
        assertEquals(Config.NOMBRE_NEWS, News_Model.listAll(News_Model.class).size());
    }

    @Test
    public void laFinDeLaListeAjouteLaPageSuivante() throws Exception {
        attendreChargement(NEWS);
        ListView liste = liste();
        // Selecting the last article and running measure and layout directly applies the new
        // position at once, before the footer is counted.
        liste.setSelection(Config.NOMBRE_NEWS - 1);
        liste.measure(MeasureSpec.makeMeasureSpec(liste.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(liste.getHeight(), MeasureSpec.EXACTLY));
        liste.layout(liste.getLeft(), liste.getTop(), liste.getRight(), liste.getBottom());
        // While the next page loads, the list shows one footer row.
        assertEquals(1, liste.getFooterViewsCount());

        // Waits until there are more article rows than one page, excluding the footer, which by
        // then must be gone.
        attendre(() -> liste.getAdapter().getCount() - liste.getFooterViewsCount() > Config.NOMBRE_NEWS);
        assertEquals(0, liste.getFooterViewsCount());
        List<String> titres = colonne(liste, R.id.titre);
        // The list starts at the row the first test finds at index 14. The three rows after it
        // come from the second request, which the server answers with the articles after that
        // row's datetime.
        assertEquals(Arrays.asList("Un jeune gardien signe pro", "Victoire en Coupe de France",
                "Le calendrier de janvier dévoilé", "Entraînement ouvert au public samedi"), titres.subList(14, titres.size()));
    }

    @Test
    public void toucherUnArticleLOuvre() throws Exception {
        attendreChargement(NEWS);
        // Position 1 is the second article. Its url field becomes the intent's data.
        liste().performItemClick(null, 1, 0);
        // Robolectric records the intent passed to startActivity without launching anything, and
        // this returns it.
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.feedserver.example/articles/2.html", intent.getDataString());
    }

    @Test
    public void rafraichirRemplaceLaListe() throws Exception {
        attendreChargement(NEWS);
        // The refresh answer must replace the rows, not add to them. Both the list and the store
        // stay at one page.
        shadowOf(start).clickMenuItem(R.id.action_refresh);
        attendreChargement(NEWS);
        assertEquals(Config.NOMBRE_NEWS, colonne(liste(), R.id.titre).size());
        assertEquals(Config.NOMBRE_NEWS, News_Model.listAll(News_Model.class).size());
    }

    @Test
    public void horsLigneLesArticlesGardesReviennent() throws Exception {
        attendreChargement(NEWS);
        List<String> titres = colonne(liste(), R.id.titre);
        // With the server stopped, every request fails. The restarted Start then shows the toast
        // and the articles stored by the first load.
        serveur.arreter();
        redemarrer();
        attendreChargement(NEWS);
        assertEquals("MAJ impossible", ShadowToast.getTextOfLatestToast());
        assertEquals(titres, colonne(liste(), R.id.titre));

        // An offline refresh fails the same way and leaves the shown rows as they were.
        shadowOf(start).clickMenuItem(R.id.action_refresh);
        attendreChargement(NEWS);
        assertEquals(titres, colonne(liste(), R.id.titre));
    }

    @Test
    public void reglesDuFlux() throws Exception {
        JSONObject article = new JSONObject("{\"title\":\"t\",\"site\":\"s\",\"image\":true,\"imageUrl\":\"http://i/1.jpg\","
                + "\"date_jour\":\"d\",\"datetime\":\"1\",\"url\":\"http://u\"}");
        // With image true, getImage returns imageUrl.
        assertEquals("http://i/1.jpg", new News_Model(article).getImage());
        // With image false and imageUrl gone, getImage returns null.
        article.put("image", false).remove("imageUrl");
        assertNull(new News_Model(article).getImage());

        // An answer without its key changes neither the list nor the stored articles.
        attendreChargement(NEWS);
        Fragment_News news = (Fragment_News) NEWS.getFragment();
        // chargement is called directly on the test thread. It throws on the missing articles key,
        // before the list or the store change.
        assertThrows(JSONException.class, () -> news.chargement(new JSONObject("{}")));
        assertEquals(Config.NOMBRE_NEWS, colonne(liste(), R.id.titre).size());
        assertEquals(Config.NOMBRE_NEWS, News_Model.listAll(News_Model.class).size());
    }
}
