/*
 * Lists news items, keeping them in its own list rather than in the base ArrayAdapter storage:
 * addAll, clear, getItem and getCount are all redirected to that list. getView reuses rows through
 * a Holder stored as the view tag. The holder writes the title, source site and date, and loads
 * the item's image with Picasso.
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
import com.zalvaza.entities.News_Model;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class News_Adapter extends ArrayAdapter<News_Model> {

    /**
     * getCount and getItem read only this list, so items must come in through the overridden
     * addAll to be shown.
     */
    private List<News_Model> valeurs = new ArrayList<>();


    public News_Adapter(Context context) {
        super(context, 0);
    }

    @Override
    public void addAll(Collection<? extends News_Model> collection) {
        // Appends in the given order; nothing here asks the attached list to redraw, so a caller
        // needs notifyDataSetChanged afterwards.
        valeurs.addAll(collection);
    }

    @Override
    public void clear() {
        valeurs.clear();
    }

    @Override
    public News_Model getItem(int position) {
        return valeurs.get(position);
    }

    @Override
    public int getCount() {
        return valeurs.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder;

        if(convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.news_item, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder)convertView.getTag();
        }

        holder.remplir( getItem(position) );

        return convertView;

    }

    // Classe utilitaire pour éviter les findViewById() dans le getView
    private final class Holder {
        public TextView titre;
        public TextView site;
        public TextView date;
        public ImageView image;

        Holder(View v) {
            titre = (TextView)v.findViewById(R.id.titre);
            site = (TextView)v.findViewById(R.id.site);
            date = (TextView)v.findViewById(R.id.date);
            image = (ImageView)v.findViewById(R.id.image);
        }

        void remplir(News_Model n) {
            titre.setText( n.getTitre() );
            site.setText( n.getFournisseur() );
            date.setText( n.getDate() );
            // The same fallback image is shown while loading and when the load fails.
            Picasso.with(getContext()).load(n.getImage()).placeholder(R.drawable.aucune_image).error(R.drawable.aucune_image).into(image);
        }
    }



}
