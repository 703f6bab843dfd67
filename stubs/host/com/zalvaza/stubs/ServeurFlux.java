/*
 * Stand-in for the feed server www.feedserver.example (and the club logo host), which can't be had
 * here. It computes each answer from a JSON data file (stubs/flux.json unless another is named) and
 * the request's team, transferts, nb and from. It listens on 127.0.0.1 and sets the JVM's
 * http.proxyHost and http.proxyPort, so the app's requests reach it while Config keeps its URLs.
 * Anything else, such as logos and article images, gets 404.
 */
package com.zalvaza.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServeurFlux {

    public static final String HOTE = "www.feedserver.example";

    private final JSONObject donnees;
    private final HttpServer serveur;

    public ServeurFlux(String fichier) throws IOException, JSONException {
        donnees = new JSONObject(new String(Files.readAllBytes(Paths.get(fichier)), StandardCharsets.UTF_8));
        serveur = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serveur.createContext("/", this::repondre);
        serveur.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(serveur.getAddress().getPort()));
    }

    public void arreter() {
        serveur.stop(0);
    }

    private void repondre(HttpExchange echange) throws IOException {
        URI uri = echange.getRequestURI();
        Map<String, String> params = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String paire : uri.getRawQuery().split("&")) {
                String[] cleValeur = paire.split("=", 2);
                params.put(cleValeur[0], cleValeur.length > 1 ? URLDecoder.decode(cleValeur[1], "UTF-8") : "");
            }
        }
        JSONObject reponse = null;
        int code = 200;
        try {
            JSONObject equipe = donnees.getJSONObject("equipes").optJSONObject(params.get("team"));
            String chemin = HOTE.equals(uri.getHost()) ? uri.getPath() : "";
            switch (chemin) {
                case "/feed_news.php":
                    reponse = news(equipe, params);
                    break;
                case "/feed_calendrier.php":
                    reponse = calendrier(equipe, params);
                    break;
                case "/feed_classement.php":
                    reponse = classement(params.get("team"));
                    break;
                default:
                    code = 404;
            }
        } catch (JSONException | RuntimeException e) {
            code = 400;
        }
        byte[] corps = reponse == null ? new byte[0] : reponse.toString().getBytes(StandardCharsets.UTF_8);
        echange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        echange.sendResponseHeaders(code, corps.length == 0 ? -1 : corps.length);
        try (OutputStream sortie = echange.getResponseBody()) {
            sortie.write(corps);
        }
    }

    /**
     * The team's articles, newest first (only transfers with transferts=true). from=0 gives the
     * first nb; any other from gives the nb that come after the article whose datetime it is.
     */
    private JSONObject news(JSONObject equipe, Map<String, String> params) throws JSONException {
        List<JSONObject> articles = liste(equipe, "articles");
        if ("true".equals(params.get("transferts"))) {
            articles.removeIf(article -> !article.optBoolean("transfert"));
        }
        articles.sort(Comparator.comparingLong((JSONObject article) -> Long.parseLong(article.optString("datetime"))).reversed());
        String from = params.get("from");
        int debut = 0;
        if (!"0".equals(from)) {
            debut = articles.size();
            for (int i = 0; i < articles.size(); i++) {
                if (articles.get(i).getString("datetime").equals(from)) {
                    debut = i + 1;
                }
            }
        }
        return new JSONObject().put("articles", page(articles, debut, params));
    }

    /**
     * The team's matches, nb of them from index from.
     */
    private JSONObject calendrier(JSONObject equipe, Map<String, String> params) throws JSONException {
        List<JSONObject> matches = liste(equipe, "matches");
        return new JSONObject().put("matches", page(matches, Integer.parseInt(params.get("from")), params));
    }

    /**
     * The table in order, appTeam "true" on the row of the asking team.
     */
    private JSONObject classement(String team) throws JSONException {
        JSONArray lignes = new JSONArray();
        for (JSONObject club : liste(donnees, "classement")) {
            lignes.put(new JSONObject(club.toString()).put("appTeam", Boolean.toString(club.getString("team-id").equals(team))));
        }
        return new JSONObject().put("classements", new JSONObject().put("home", lignes));
    }

    private static List<JSONObject> liste(JSONObject parent, String cle) throws JSONException {
        List<JSONObject> elements = new ArrayList<>();
        JSONArray tableau = parent == null ? new JSONArray() : parent.getJSONArray(cle);
        for (int i = 0; i < tableau.length(); i++) {
            elements.add(tableau.getJSONObject(i));
        }
        return elements;
    }

    private static JSONArray page(List<JSONObject> elements, int debut, Map<String, String> params) {
        JSONArray page = new JSONArray();
        int fin = Math.min(elements.size(), debut + Integer.parseInt(params.get("nb")));
        for (int i = debut; i < fin; i++) {
            page.put(elements.get(i));
        }
        return page;
    }
}
