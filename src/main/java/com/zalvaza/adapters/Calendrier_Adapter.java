/*
 * Fills each row of a match list from a Calendrier_Model. getView inflates the calendrier_match
 * layout only when no row is being reused, caches its child views in a ViewHolder kept as the
 * row's tag, and then has the holder write the teams, score, date and competition. Club logos are
 * fetched by Picasso from a remote address built from each team id, and the score background is
 * chosen from the match result code.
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
import com.zalvaza.entities.Calendrier_Model;
import com.squareup.picasso.Picasso;

public class Calendrier_Adapter extends ArrayAdapter<Calendrier_Model> {

    /**
     * Passes 0 as the layout resource because rows are inflated in getView, not by the base class.
     */
    public Calendrier_Adapter(Context context) {
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means no row is being reused, so the layout is inflated and its
        // holder stored as the tag; a reused row already carries the holder from that earlier
        // pass.
        if(convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.calendrier_match, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        holder.remplir( getItem(position) );

        return convertView;


    }

    final class ViewHolder {
        ImageView logoHome;
        ImageView logoAway;
        TextView score;
        TextView home;
        TextView away;
        TextView dateAndCompetition;
        ViewHolder(View v) {
            logoHome = (ImageView)v.findViewById(R.id.logoHome);
            logoAway = (ImageView)v.findViewById(R.id.logoAway);
            score = (TextView) v.findViewById(R.id.score);
            home = (TextView) v.findViewById(R.id.home);
            away = (TextView) v.findViewById(R.id.away);
            dateAndCompetition = (TextView) v.findViewById(R.id.dateAndCompetition);
        }

        void remplir(Calendrier_Model m) {
            // The logo address is the team id with ".png" appended; the same fallback image shows
            // while loading and on any load error.
            Picasso.with(getContext()).load("http://www.sportsdata.example/medias/clubs/logos/" + m.getmDomicileId() + ".png").placeholder(R.drawable.aucune_image).error(R.drawable.aucune_image).into(logoHome);

            Picasso.with(getContext()).load("http://www.sportsdata.example/medias/clubs/logos/" + m.getmAwayId() + ".png").placeholder(R.drawable.aucune_image).error(R.drawable.aucune_image).into(logoAway);

            score.setText(m.getScore());
            home.setText(m.getmDomicile().toUpperCase());
            away.setText(m.getmExterieur().toUpperCase());
            dateAndCompetition.setText( (m.getmDate() + " - " + m.getmCompetition()).toUpperCase() );

            changeBgScore(m.getmResultat(), score);
        }

        /**
         * Maps the result code to a background: 1 is won, 2 is a draw, 4 is not played, and any
         * other value, including 3 (lost), falls through to the lost drawable.
         */
        void changeBgScore(int resultat, View v) {
            if (resultat == Calendrier_Model.MATCH_GAGNE )
                v.setBackgroundResource(R.drawable.rounded_score_gagne);
            else if (resultat == Calendrier_Model.MATCH_NUL )
                v.setBackgroundResource(R.drawable.rounded_score_nul);
            else if (resultat == Calendrier_Model.MATCH_NONJOUE)
                v.setBackgroundResource(R.drawable.rounded_score_nonnjoue);
            else
                v.setBackgroundResource(R.drawable.rounded_score_perdu);
        }

    }
}
