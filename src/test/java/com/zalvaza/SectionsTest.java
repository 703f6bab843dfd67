/*
 * Checks the calendar and standings sections through the menu. It covers the rows read from the
 * feed, score backgrounds chosen by result, and the placeholder logo. It also checks the
 * highlighting of the team the app follows, offline reload of stored rows after a restart, and
 * that an empty answer leaves both the rows and the stored entities as they were.
 */
package com.zalvaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvaza.entities.Calendrier_Model;
import com.zalvaza.entities.Classement_Model;
import com.zalvaza.entities.DrawerLayoutItem_Model;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class SectionsTest extends AppTest {

    @Test
    public void leCalendrierMontreLesMatchs() throws Exception {
        choisir(DrawerLayoutItem_Model.CALENDRIER);
        // Twelve rows are counted through the score column, since every calendar row has one.
        assertEquals(12, colonne(liste(), R.id.score).size());
        assertEquals("PARIS", colonne(liste(), R.id.home).get(0));
        assertEquals("LYON", colonne(liste(), R.id.away).get(0));
        assertEquals("2 - 0", colonne(liste(), R.id.score).get(0));
        assertEquals("SAM. 02/08 - LIGUE 1", colonne(liste(), R.id.dateAndCompetition).get(0));

        // Rows 0 to 2 and 8 hold a won, a drawn, a lost and a match not played.
        int[][] fonds = {{0, R.drawable.rounded_score_gagne}, {1, R.drawable.rounded_score_nul},
                {2, R.drawable.rounded_score_perdu}, {8, R.drawable.rounded_score_nonnjoue}};
        // Each pair holds a row index and the background resource its score view must be created
        // from.
        for (int[] fond : fonds) {
            View ligne = liste().getAdapter().getView(fond[0], null, liste());
            assertEquals(fond[1], shadowOf(ligne.findViewById(R.id.score).getBackground()).getCreatedFromResId());
        }
        ImageView logo = (ImageView) liste().getAdapter().getView(0, null, liste()).findViewById(R.id.logoHome);
        // Logo requests get 404 from ServeurFlux, so the home logo keeps the placeholder.
        assertEquals(R.drawable.aucune_image, shadowOf(logo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void leClassementSurligneLEquipe() throws Exception {
        choisir(DrawerLayoutItem_Model.CLASSEMENT);
        // ServeurFlux passes the table in its file order, so position and team order come straight
        // from the data.
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8"), colonne(liste(), R.id.position));
        assertEquals(Arrays.asList("Marseille", "Paris", "Lyon", "Monaco", "Lille", "Nice", "Rennes", "Lens"), colonne(liste(), R.id.team));
        // ids and paris run in parallel: each id's text in row 1, the Paris row, must equal the
        // string at the same index. For example, ga must read +12.
        int[] ids = {R.id.points, R.id.played, R.id.won, R.id.draw, R.id.lost, R.id.ga};
        String[] paris = {"28", "14", "8", "4", "2", "+12"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(paris[i], colonne(liste(), ids[i]).get(1));
        }
        verifierSurlignage();
    }

    @Test
    public void horsLigneLesSectionsGardeesReviennent() throws Exception {
        choisir(DrawerLayoutItem_Model.CALENDRIER);
        choisir(DrawerLayoutItem_Model.CLASSEMENT);
        // After the server stops and Start restarts, each section must fall back to its stored
        // rows and show the toast.
        serveur.arreter();
        redemarrer();

        choisir(DrawerLayoutItem_Model.CALENDRIER);
        assertEquals("MAJ impossible", ShadowToast.getTextOfLatestToast());
        assertEquals(12, colonne(liste(), R.id.score).size());
        assertEquals("PARIS", colonne(liste(), R.id.home).get(0));

        // Cleared so that the next assertion cannot pass on the calendar's earlier toast.
        ShadowToast.reset();
        choisir(DrawerLayoutItem_Model.CLASSEMENT);
        assertEquals("MAJ impossible", ShadowToast.getTextOfLatestToast());
        assertEquals("Marseille", colonne(liste(), R.id.team).get(0));
        verifierSurlignage();
    }

    @Test
    public void uneReponseVideGardeLesLignes() throws Exception {
        choisir(DrawerLayoutItem_Model.CALENDRIER);
        Fragment_Calendrier calendrier = (Fragment_Calendrier) DrawerLayoutItem_Model.CALENDRIER.getFragment();
        // chargement parses the answer and apresChargement applies its result. An empty matches
        // array must keep both the 12 rows and the 12 stored Calendrier_Model rows.
        calendrier.apresChargement(calendrier.chargement(new JSONObject("{\"matches\":[]}")));
        assertEquals(12, colonne(liste(), R.id.score).size());
        assertEquals(12, Calendrier_Model.listAll(Calendrier_Model.class).size());

        choisir(DrawerLayoutItem_Model.CLASSEMENT);
        Fragment_Classement classement = (Fragment_Classement) DrawerLayoutItem_Model.CLASSEMENT.getFragment();
        // Same shape as the answer ServeurFlux builds, with an empty home array. The 8 rows and
        // the 8 stored Classement_Model rows must stay.
        classement.apresChargement(classement.chargement(new JSONObject("{\"classements\":{\"home\":[]}}")));
        assertEquals(8, colonne(liste(), R.id.team).size());
        assertEquals(8, Classement_Model.listAll(Classement_Model.class).size());
    }

    /**
     * Only Paris, second, is drawn in the primary colour with white text.
     */
    private void verifierSurlignage() {
        View premier = liste().getAdapter().getView(0, null, liste());
        View paris = liste().getAdapter().getView(1, null, liste());
        // Rows of other teams get no background at all.
        assertNull(premier.getBackground());
        // The cast throws ClassCastException if the highlighted row's background is not a plain
        // colour.
        assertEquals(start.getResources().getColor(R.color.couleur_primaire), ((ColorDrawable) paris.getBackground()).getColor());
        assertEquals(start.getResources().getColor(android.R.color.white), ((TextView) paris.findViewById(R.id.team)).getCurrentTextColor());
    }
}
