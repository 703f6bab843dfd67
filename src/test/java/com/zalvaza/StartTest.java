/*
 * Checks Start itself. It must open on the news section with the menu button shown, and survive a
 * recreation with no error toast and no dialog left showing. The sliding menu must list the four
 * sections and switch to the one tapped. The news fragment's loading dialog must cover the first
 * load and then be dismissed.
 */
package com.zalvaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.zalvaza.entities.DrawerLayoutItem_Model;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class StartTest extends AppTest {

    @Test
    public void ouvreSurLesActualites() throws Exception {
        assertEquals("ACTUALITES", titre());
        assertTrue(start.getSupportActionBar().getCustomView().findViewById(R.id.ic_menu).isShown());
        attendreChargement(DrawerLayoutItem_Model.ACTUALITES);
        assertTrue(DrawerLayoutItem_Model.ACTUALITES.getFragment().isVisible());
        assertTrue(liste().getAdapter().getCount() > 0);

        // Turning the phone recreates Start, and the system the news it showed, which loads its feed.
        controleur.recreate();
        // recreate builds a new Start, so the field must be read again.
        start = controleur.get();
        // getShownDialogs lists every dialog shown in this test. The wait ends once none of them
        // is still showing.
        attendre(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // Null means no toast at all, so the reload after recreation did not fail.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("ACTUALITES", titre());
    }

    @Test
    public void leMenuOuvreEtChangeDeSection() throws Exception {
        View menu = start.findViewById(R.id.menu);
        assertFalse(menu.isShown());
        start.getSupportActionBar().getCustomView().findViewById(R.id.ic_menu).performClick();
        assertTrue(menu.isShown());
        assertEquals(Arrays.asList("ACTUALITES", "TRANSFERTS", "CALENDRIER", "CLASSEMENT"), colonne((ListView) menu, R.id.item_titre));

        ((ListView) menu).performItemClick(null, 3, 0);
        // Tapping row 3, CLASSEMENT in the list above, must close the menu and change the title.
        assertFalse(menu.isShown());
        assertEquals("CLASSEMENT", titre());
        attendreChargement(DrawerLayoutItem_Model.CLASSEMENT);
        assertTrue(DrawerLayoutItem_Model.CLASSEMENT.getFragment().isVisible());
    }

    @Test
    public void leDialogueCouvreLePremierChargement() throws Exception {
        Base_Fragment news = (Base_Fragment) DrawerLayoutItem_Model.ACTUALITES.getFragment();
        // The load may already be in: the dialog is then the one shown last, and dismissed.
        assertSame(news.dialog, ShadowDialog.getLatestDialog());
        attendreChargement(DrawerLayoutItem_Model.ACTUALITES);
        assertFalse(news.dialog.isShowing());
        // hasBeenDismissed stays true once dismiss ran, so this holds even if the load finished
        // before the test looked.
        assertTrue(shadowOf(news.dialog).hasBeenDismissed());
    }
}
