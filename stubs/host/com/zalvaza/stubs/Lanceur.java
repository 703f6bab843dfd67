/*
 * The host's start of the app, for the README's start command: Robolectric stands in for the
 * Android device. Starts the feed server stand-in (stubs/flux.json, or the file named by -Dflux),
 * launches Start, waits until the news list has loaded, prints the action bar's title and the rows
 * shown, and writes the screen to target/ecran.png. It checks nothing.
 */
package com.zalvaza.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvaza.R;
import com.zalvaza.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lanceur {

    @Test
    public void lancer() throws Exception {
        ServeurFlux serveur = new ServeurFlux(System.getProperty("flux", "stubs/flux.json"));
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        ListView liste = (ListView) start.findViewById(R.id.liste);
        long fin = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        } while (liste.getChildCount() == 0 && System.currentTimeMillis() < fin);

        View barre = start.getSupportActionBar().getCustomView();
        System.out.println(((TextView) barre.findViewById(R.id.titreFragment)).getText());
        for (int i = 0; i < liste.getChildCount(); i++) {
            View ligne = liste.getChildAt(i);
            System.out.println("  " + ((TextView) ligne.findViewById(R.id.titre)).getText()
                    + " | " + ((TextView) ligne.findViewById(R.id.site)).getText()
                    + " | " + ((TextView) ligne.findViewById(R.id.date)).getText());
        }

        View ecran = start.getWindow().getDecorView();
        Bitmap image = Bitmap.createBitmap(ecran.getWidth(), ecran.getHeight(), Bitmap.Config.ARGB_8888);
        ecran.draw(new Canvas(image));
        try (FileOutputStream sortie = new FileOutputStream("target/ecran.png")) {
            image.compress(Bitmap.CompressFormat.PNG, 100, sortie);
        }
        serveur.arreter();
    }
}
