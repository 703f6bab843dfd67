/*
 * Shows a league table in which each row displays a Classement_Model's rank, team and statistics
 * from the classement_position layout. Rows are split into two view types by whether the item is
 * flagged as the app's team. The highlight colours are set once, when a row's holder is built, and
 * they stay with rows of that type when the list recycles them. The rank shown is the list
 * position plus one, not a value from the model.
 */
package com.zalvaza.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.zalvaza.R;
import com.zalvaza.entities.Classement_Model;

public class Classement_Adapter extends ArrayAdapter<Classement_Model> {

    private static final int VIEW_NORMAL = 0;

    private static final int VIEW_CUSTOM = 1;

    public Classement_Adapter(Context context) {
        super(context, 0);
    }

    /**
     * Two recycling pools, indexed by VIEW_NORMAL (0) and VIEW_CUSTOM (1), so getItemViewType must
     * return only these values.
     */
    @Override public int getViewTypeCount() {
        return 2;
    }

    @Override public int getItemViewType(int position) {
        return getItem(position).getmEstAppTeam() ? VIEW_CUSTOM : VIEW_NORMAL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if(convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.classement_position, parent, false);
            // The position is passed so the holder can choose its styling once; since ListView
            // only hands back a convertView of the same view type, a highlighted row is never
            // reused for a normal one.
            holder = new ViewHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        holder.remplir( getItem(position), position);

        return convertView;
    }

    final class ViewHolder {

        ViewGroup view;

        TextView position;

        TextView team;

        TextView points;

        TextView won;

        TextView draw;

        TextView lost;

        TextView played;

        TextView ga;

        NetworkImageView logo;

        ViewHolder(View v, int p) {

            // View principale d'une ligne
            view = (ViewGroup)v;

            // TextViews
            position = (TextView) v.findViewById(R.id.position);
            team = (TextView) v.findViewById(R.id.team);
            points = (TextView) v.findViewById(R.id.points);
            won = (TextView) v.findViewById(R.id.won);
            draw = (TextView) v.findViewById(R.id.draw);
            lost = (TextView) v.findViewById(R.id.lost);
            played = (TextView) v.findViewById(R.id.played);
            ga = (TextView) v.findViewById(R.id.ga);

            // Si c'est la team choisie par l'utilisateur, on change les styles
            if (getItemViewType(p) == VIEW_CUSTOM) {
                team.setTextColor(getContext().getResources().getColor(android.R.color.white));
                view.setBackgroundResource(R.color.couleur_primaire);
                points.setBackgroundResource(R.color.couleur_primaire);

                // Only direct children that are TextViews are turned white; TextViews nested
                // inside child layouts keep their colour.
                for (int i = 0; i < view.getChildCount(); i++) {
                    if (view.getChildAt(i) instanceof TextView) {
                        ((TextView) view.getChildAt(i)).setTextColor(getContext().getResources().getColor(android.R.color.white));
                    }
                }


            }
        }

        void remplir(Classement_Model pc, int index) {
            // Rank comes from list order, so position 0 shows "1"; the adapter must therefore hold
            // rows already in table order.
            position.setText(Integer.toString(index + 1));
            points.setText(pc.getmPoints());
            team.setText(pc.getmTeam());
            won.setText(pc.getmGagnes());
            draw.setText(pc.getmNuls());
            lost.setText(pc.getmPerdus());
            played.setText(pc.getmJoues());
            ga.setText(pc.getmGA());

        }

    }
}
