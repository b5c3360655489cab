package com.zalletia.hobay;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Starts the app under Robolectric against the backend stand-in and prints the screen.
 * mvn -q test-compile exec:java                      prints the first screen
 * mvn -q test-compile exec:java -Dexec.args=-i       then reads commands: click ID, text ID VALUE, back, quit
 */
@RunWith(RobolectricTestRunner.class)
public class Runner {
    public static void main(String[] args) {
        // The test runs in Robolectric's own class loader, so the choice goes by a system property.
        System.setProperty("runner.interactive", String.valueOf(args.length > 0 && args[0].equals("-i")));
        boolean ok = new JUnitCore().run(Runner.class).wasSuccessful();
        System.exit(ok ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        AppDriver driver = new AppDriver();
        System.out.println("backend stand-in at " + driver.server.baseUrl());
        driver.launch();
        System.out.print(driver.dump());
        if (!Boolean.getBoolean("runner.interactive")) {
            driver.stop();
            return;
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        System.out.println("> click ID | text ID VALUE | back | quit");
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] words = line.trim().split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "click":
                        driver.click(words[1]);
                        break;
                    case "text":
                        driver.text(words[1], words.length > 2 ? words[2] : "");
                        break;
                    case "back":
                        driver.back();
                        break;
                    default:
                        System.out.println("? " + line);
                        continue;
                }
            } catch (AssertionError | RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
            System.out.print(driver.dump());
        }
        driver.stop();
    }
}
