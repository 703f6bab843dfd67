/*
 * Holds the app's constants: the news page size, the team identifier and the feed and media
 * addresses. The feed addresses that end in a team query parameter append that identifier. The
 * others are bare bases that callers complete with a file name or an id.
 */
package com.zalvaza;

/**
 * Configuration générale
 */
public class Config {
    /**
     * Nombre de resultats News
     */
    public final static int NOMBRE_NEWS = 15;
    /**
     * The feed URLs below are built from this value by constant concatenation, so they are
     * compile-time constants and get inlined into the classes that use them; those classes must be
     * recompiled when it changes.
     */
    public final static String ID = "FRPARIS";

    /**
     * Différents URL
     */
    public static class Url {
        public final static String LOAD_CONFIG = "http://www.feedserver.example/feed_config.php";
        public final static String NEWS = "http://www.feedserver.example/feed_news.php?team=" + ID;
        public final static String NEWS_TRANSFERTS = "http://www.feedserver.example/feed_news.php?transferts=true&team=" + ID;

        public final static String EFFECTIF = "http://www.feedserver.example/feed_effectif.php?team=" + ID;
        /**
         * Ends with a slash, so callers append a file name to it; the same holds for the logo
         * bases below.
         */
        public final static String EFFECTIF_PHOTO = "http://www.feedserver.example/medias/players/";

        public final static String PROGRAMME = "http://www.feedserver.example/feed_programme.php?team=" + ID;
        public final static String CHAINE_LOGO = "http://www.feedserver.example/medias/programme/logos/";

        public final static String CALENDRIER = "http://www.feedserver.example/feed_calendrier.php?team=" + ID;
        /**
         * Ends with "id=", so the match identifier is appended directly to form the full address.
         */
        public final static String CALENDRIER_MATCH = "http://www.feedserver.example/medias/match/content.php?id=";
        public final static String LOGO_CLUB = "http://www.feedserver.example/medias/clubs/logos/";
        public final static String CLASSEMENT = "http://www.feedserver.example/feed_classement.php?team=" + ID;

    }
}
