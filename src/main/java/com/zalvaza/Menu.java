/*
 * Sliding side menu that attaches itself to a Start activity and lists drawer entries. A tap only
 * records the chosen entry and toggles the menu. The fragment swap and the title change wait for
 * onClosed, which passes the recorded entry to changeFragment. Start also calls changeFragment
 * directly to show its first screen.
 */
package com.zalvaza;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvaza.adapters.DrawerLayout_Adapter;
import com.zalvaza.entities.DrawerLayoutItem_Model;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Barre menu latérale
 */
public class Menu extends SlidingMenu implements AdapterView.OnItemClickListener, SlidingMenu.OnClosedListener {

    private Start mActivity;
    private ListView mListview;
    private DrawerLayoutItem_Model mSelected;

    /**
     * Construction de la vue du menu
     *
     * @param context
     */
    @SuppressWarnings("ResourceType")
    public Menu(Context context) {
        super(context);
        // The context must be a Start instance, otherwise this cast throws ClassCastException.
        this.mActivity = (Start) context;
        setMode(0);
        setTouchModeAbove(0);
        setMenu(R.layout.menu);
        setBehindOffset(275);
        setOnClosedListener(this);
        attachToActivity((Activity) context, 0);

        mListview = (ListView) findViewById(R.id.menu);
        mListview.setAdapter(new DrawerLayout_Adapter(mActivity));
        mListview.setOnItemClickListener(this);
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
        // The entry stays recorded after use, so each later closing of the menu replaces the
        // fragment again with the same entry.
        mSelected = (DrawerLayoutItem_Model) mListview.getAdapter().getItem(position);
        toggle();
    }

    /**
     * Fermeture du menu
     */
    @Override
    public void onClosed() {
        // Before any tap, closing the menu changes nothing.
        if (mSelected != null) {
            changeFragment(mSelected);
        }
    }

    /**
     * Change de fragment
     */
    public void changeFragment(DrawerLayoutItem_Model entree) {
        FragmentManager fm = mActivity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // The new entry's fragment takes the container's place; the title is set before commit
        // schedules the transaction.
        ft.replace(R.id.container, entree.getFragment());

        ((TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.titreFragment)).setText(entree.getTitre());

        ft.commit();
    }

}
