package com.jalrario.makemeold;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RatingBar;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: `mvn -q -B test -Dtest=AppStart` starts the launcher activity as a device
 * does, lets its 2 s pass and shows each screen it reaches (target/screens/NN-Activity.png, and a
 * line naming the activity). -Dsteps="tap create; pick photo.jpg; ..." runs a user's actions, one
 * after the other, with a screen after each: tap ID, item LIST_ID POSITION, type ID TEXT,
 * drag X1 Y1 X2 Y2 (screen pixels), pick FILE (answers the photo picker), menu TITLE, rate STARS,
 * button WORD (of an open alert), back, wait MS.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppDriver device = new AppDriver(true);
        device.launch();
        show(device, 0, "start");
        device.settle(2500);
        String steps = System.getProperty("steps", "");
        int n = 1;
        if (!show(device, n++, "after 2 s")) {
            return;
        }
        for (String step : steps.split(";")) {
            String[] words = step.trim().split(" ", 2);
            if (words[0].isEmpty()) {
                continue;
            }
            String rest = words.length > 1 ? words[1].trim() : "";
            String[] args = rest.split(" ");
            switch (words[0]) {
                case "tap": device.tap(id(device, args[0])); break;
                case "item": device.tapItem(id(device, args[0]), Integer.parseInt(args[1])); break;
                case "type": ((EditText) device.find(id(device, args[0]))).setText(rest.substring(args[0].length()).trim()); break;
                case "drag": device.drag(device.current().getWindow().getDecorView(), Float.parseFloat(args[0]),
                        Float.parseFloat(args[1]), Float.parseFloat(args[2]), Float.parseFloat(args[3])); break;
                case "pick": device.pick(new File(rest)); break;
                case "menu": device.menuItem(rest); break;
                case "rate": ((RatingBar) device.find(R.id.ratingBar)).setRating(Float.parseFloat(rest)); break;
                case "button": device.button(rest); break;
                case "back": device.back(); break;
                case "wait": device.settle(Long.parseLong(rest)); break;
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
            device.settle(1000);
            if (!show(device, n++, step.trim())) {
                return;
            }
        }
    }

    private static int id(AppDriver device, String name) {
        return device.app.getResources().getIdentifier(name, "id", device.app.getPackageName());
    }

    /** Shows the screen, or says that the app closed and answers false: no step is left to take. */
    private static boolean show(AppDriver device, int n, String step) throws Exception {
        Activity activity = device.current();
        if (activity == null) {
            System.out.println("[" + step + "] the app closed: no activity is left, the remaining steps are skipped");
            return false;
        }
        File png = device.save(new File(String.format("target/screens/%02d-%s.png", n, activity.getClass().getSimpleName())));
        System.out.println("[" + step + "] showing " + activity.getClass().getSimpleName() + " (" + png + ")"
                + (device.external.isEmpty() ? "" : ", opened outside the app: " + device.external));
        return true;
    }
}
