/*
 * Base of the Robolectric tests. Before each test it starts ServeurFlux on stubs/flux.json, then
 * brings Start up. After each test it tears Start down and stops the server. Subclasses share
 * serveur, controleur and start, and drive the screen through choisir, which opens the menu, taps
 * a section and waits for its dialog. attendre polls the main looper until a condition holds.
 * colonne reads each row's text the way the adapter builds it.
 */
package com.zalvaza;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvaza.entities.DrawerLayoutItem_Model;
import com.zalvaza.stubs.ServeurFlux;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the feed server stand-in and Start, as the README's start command does, and drives the
 * app the way a person would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ServeurFlux serveur;
    protected ActivityController<Start> controleur;
    /**
     * Replaced by redemarrer, so tests must read it again after a restart rather than keep an
     * earlier copy.
     */
    protected Start start;

    @Before
    public void demarrer() throws Exception {
        // Built before Start so that its constructor has already pointed http.proxyHost and
        // http.proxyPort at it when the app sends its first request.
        serveur = new ServeurFlux("stubs/flux.json");
        // setup() takes Start through create, start, resume and visible, so a test begins with the
        // first section already on screen.
        controleur = Robolectric.buildActivity(Start.class).setup();
        start = controleur.get();
    }

    @After
    public void fermer() {
        // The sections' fragments live as long as the process: the next Start reuses them.
        controleur.pause().stop().destroy();
        serveur.arreter();
    }

    /**
     * Closes Start and opens it again in the same process, as a person reopening the app would.
     */
    protected void redemarrer() {
        // Stays in the same JVM, so static state such as the VolleySingleton queue carries over to
        // the new Start.
        controleur.pause().stop().destroy();
        controleur = Robolectric.buildActivity(Start.class).setup();
        start = controleur.get();
    }

    protected void attendre(BooleanSupplier condition) throws InterruptedException {
        // 10 000 ms caps the wait. On timeout it returns without failing, and the assertions that
        // follow report what is missing.
        long fin = System.currentTimeMillis() + 10000;
        // A do-while runs the looper at least once even when the condition already holds, so
        // pending main-thread work is always flushed.
        do {
            // Volley delivers its responses through the main looper, so idling it runs those
            // callbacks. The real 20 ms sleep lets Volley's network threads progress meanwhile.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        } while (!condition.getAsBoolean() && System.currentTimeMillis() < fin);
    }

    /**
     * Waits until the shown section's loading dialog is gone.
     */
    protected void attendreChargement(DrawerLayoutItem_Model section) throws InterruptedException {
        // Works because AppTest sits in package com.zalvaza, which gives it the protected dialog
        // field. A section whose fragment is not a Base_Fragment throws ClassCastException here.
        Base_Fragment fragment = (Base_Fragment) section.getFragment();
        attendre(() -> !fragment.dialog.isShowing());
    }

    protected void choisir(DrawerLayoutItem_Model section) throws InterruptedException {
        // The menu list stays hidden until the ic_menu button toggles it, so this tap must come
        // before the item click.
        start.getSupportActionBar().getCustomView().findViewById(R.id.ic_menu).performClick();
        ListView menu = (ListView) start.findViewById(R.id.menu);
        // The row position is the section's ordinal, so the menu rows must follow the enum's
        // order. StartTest's menu shows CLASSEMENT fourth, at position 3.
        menu.performItemClick(null, section.ordinal(), 0);
        attendreChargement(section);
    }

    protected String titre() {
        return ((TextView) start.getSupportActionBar().getCustomView().findViewById(R.id.titreFragment)).getText().toString();
    }

    protected ListView liste() {
        return (ListView) start.findViewById(R.id.liste);
    }

    /**
     * The text of the view with this id in each row of the shown list, as its adapter fills it.
     */
    protected List<String> colonne(ListView liste, int id) {
        List<String> textes = new ArrayList<>();
        // Footer rows are left out. For example, 15 articles plus a loading footer give an adapter
        // count of 16, and this reads 15 rows.
        for (int i = 0; i < liste.getAdapter().getCount() - liste.getFooterViewsCount(); i++) {
            // Each row is built anew with no view to recycle, so rows are read even when they are
            // not laid out on screen.
            View ligne = liste.getAdapter().getView(i, null, liste);
            textes.add(((TextView) ligne.findViewById(id)).getText().toString());
        }
        return textes;
    }
}
