/*
 * Supplies the navigation drawer rows. The entries are every DrawerLayoutItem_Model constant in
 * declaration order, held in the adapter's own list, which getCount and getItem read instead of
 * the base class storage. Each row shows the entry's icon and upper-cased title.
 */
package com.zalvaza.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvaza.R;
import com.zalvaza.entities.DrawerLayoutItem_Model;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout_Adapter extends ArrayAdapter<DrawerLayoutItem_Model> {

    private List<DrawerLayoutItem_Model> mEntrees;

    public DrawerLayout_Adapter(Context context) {
        super(context, 0);
        // Filled once at construction: position 0 is ACTUALITES and position 3 is CLASSEMENT.
        mEntrees = definirItems();
    }

    @Override
    public int getCount() {
        return mEntrees.size();
    }

    @Override
    public DrawerLayoutItem_Model getItem(int position) {
        return mEntrees.get(position);
    }

    public List<DrawerLayoutItem_Model> definirItems() {
        List<DrawerLayoutItem_Model> entrees = new ArrayList<DrawerLayoutItem_Model>();

        for (DrawerLayoutItem_Model t : DrawerLayoutItem_Model.values()) {
            entrees.add(t);
        }

        return entrees;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row; convertView is not reused here.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.drawerlayout_item, parent, false);

        ImageView icone = (ImageView) view.findViewById(R.id.item_icone);
        TextView titre = (TextView) view.findViewById(R.id.item_titre);

        icone.setImageResource( getItem(position).getIcone() );
        titre.setText( getItem(position).getTitre() );

        return view;
    }
}
