/*
 * Defines the drawer's fixed menu entries, each pairing an icon resource, a title and the fragment
 * it opens; the adapter lists them in declaration order.
 */
package com.zalvaza.entities;

import android.support.v4.app.Fragment;

import com.zalvaza.Fragment_Calendrier;
import com.zalvaza.Fragment_Classement;
import com.zalvaza.Fragment_News;
import com.zalvaza.R;

public enum DrawerLayoutItem_Model {
    /**
     * Each fragment is created once, when the enum class is first loaded, and getFragment returns
     * that same instance every time.
     */
    ACTUALITES(R.drawable.icon_menu_actu, "Actualites", Fragment_News.newInstance(false)),
    TRANSFERTS(R.drawable.icon_menu_transferts, "Transferts", Fragment_News.newInstance(true)),
    CALENDRIER(R.drawable.icon_menu_calendrier, "Calendrier", Fragment_Calendrier.newInstance()),
    CLASSEMENT(R.drawable.icon_menu_classement, "Classement", Fragment_Classement.newInstance());

    private int icone;
    private String titre;
    private Fragment fragment;

    DrawerLayoutItem_Model(int icone, String titre, Fragment fragment) {
        this.icone = icone;
        this.titre = titre;
        this.fragment = fragment;
    }

    public int getIcone() {
        return icone;
    }

    public String getTitre() {
        // Stored in mixed case and upper-cased on read, so "Actualites" is returned as
        // "ACTUALITES".
        return titre.toUpperCase();
    }

    public Fragment getFragment() {
        return fragment;
    }
}
