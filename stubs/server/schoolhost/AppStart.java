/*
 * The README's start command: the school server replacement and the app under Robolectric, from its
 * launcher. Steps come from -Dsteps="step; step" or -Dsteps.file=FILE, one a line:
 *   type ID TEXT | tap ID-OR-TEXT | hold ID-OR-TEXT | draw ID | scroll ID TEXT | pick FILE | play ID | back
 *   | wait MS | push JSON | notification | restart
 * (ID-OR-TEXT may end in " #N": the N-th of several.)
 * After each step it prints the screen that the app shows.
 */
package schoolhost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void run() throws Exception {
        List<String> steps = new ArrayList<>();
        String file = System.getProperty("steps.file");
        if (file != null && !file.isEmpty()) steps.addAll(Files.readAllLines(Paths.get(file)));
        steps.addAll(Arrays.asList(System.getProperty("steps", "").split(";")));
        AppHost host = new AppHost();
        try {
            host.launch();
            System.out.println(host.screen());
            for (String step : steps) {
                step = step.trim();
                if (step.isEmpty() || step.startsWith("#")) continue;
                System.out.println("> " + step);
                String[] p = step.split(" ", 3);
                switch (p[0]) {
                    case "type": host.type(p[1], p.length > 2 ? p[2] : ""); break;
                    case "tap": host.tap(step.substring(4).trim()); break;
                    case "hold": host.hold(step.substring(5).trim()); break;
                    case "draw": host.draw(p[1]); break;
                    case "scroll": host.scroll(p[1], p[2]); break;
                    case "pick": host.pick(step.substring(5).trim()); break;
                    case "play": host.play(p[1]); break;
                    case "back": host.back(); break;
                    case "wait": host.waitFor(Long.parseLong(p[1])); break;
                    case "push": host.push(step.substring(5).trim()); break;
                    case "notification": host.openNotification(); break;
                    case "restart": host.restart(); break;
                    default: System.out.println("unknown step: " + step);
                }
                System.out.println(host.screen());
            }
        } finally {
            host.close();
        }
    }
}
