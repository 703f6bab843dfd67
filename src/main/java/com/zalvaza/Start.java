/*
 * Entry activity: it sets the layout, builds the side menu over itself, shows the ACTUALITES entry
 * first, and wires the action bar's menu icon to open or close the side menu.
 */
package com.zalvaza;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import com.zalvaza.entities.DrawerLayoutItem_Model;

/**
 * Point d'entrée
 */
public class Start extends ActionBarActivity {

    private Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start);

        menu = new Menu(this);
        menu.changeFragment(DrawerLayoutItem_Model.ACTUALITES);

        // Relies on the action bar having a custom view containing ic_menu; getCustomView returns
        // null when none is set.
        getSupportActionBar().getCustomView().findViewById(R.id.ic_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.toggle();
            }
        });
    }
}
