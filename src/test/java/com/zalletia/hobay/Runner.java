/*
 * Drives the app under Robolectric from a terminal: main starts the single JUnit test below, which
 * launches the app through AppDriver and prints the first screen. Without -i it stops there. With
 * -i it reads standard input line by line; before each command it advances the app's clock by one
 * second, then hands the command word to the matching AppDriver method, or for push sends a
 * broadcast itself, and then prints the screen again. A failing command prints its message after
 * "!" and the loop goes on. The process exit code is 0 only when the test passed.
 */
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
 * mvn -q test-compile exec:java -Dexec.args=-i       then reads commands, one a line (see HELP);
 * a second of the app's time passes before each command, as between a user's taps.
 */
@RunWith(RobolectricTestRunner.class)
public class Runner {
    /**
     * Printed once before the first command is read, and again after any unknown command.
     */
    static final String HELP = "> click ID [N] | hold ID | enter ID | tap TEXT [#N] | tap @K | text ID VALUE | scroll [down|up|left|right] [ID|@K] | pick FILE | wait SECONDS"
            + " | locate LAT LNG"
            + " | login PHONE PASSWORD | register PHONE PASSWORD | reset PHONE PASSWORD | password OLD NEW | phone NEWPHONE"
            + " | push MESSAGE_JSON | allow | deny | back | quit"
            + " | text ID #N VALUE | draw ID | rate ID N | contact NAME PHONE | pull [ID]";

    public static void main(String[] args) {
        // The test runs in Robolectric's own class loader, so the choice goes by a system property.
        System.setProperty("runner.interactive", String.valueOf(args.length > 0 && args[0].equals("-i")));
        // JUnitCore runs run() below; System.exit then turns its result into the exit status.
        boolean ok = new JUnitCore().run(Runner.class).wasSuccessful();
        System.exit(ok ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        AppDriver driver = new AppDriver();
        System.out.println("backend stand-in at " + driver.server.baseUrl());
        // When set, this replaces the whole metaData bundle with one that holds only CHANNEL, and
        // does it before launch().
        if (System.getProperty("runner.channel") != null) {
            // -Drunner.channel=debug: the manifest's CHANNEL meta-data, as a debug build carries it
            android.os.Bundle meta = new android.os.Bundle();
            meta.putString("CHANNEL", System.getProperty("runner.channel"));
            driver.app().getApplicationInfo().metaData = meta;
        }
        driver.launch();
        System.out.print(driver.dump());
        // Boolean.getBoolean is false when the property is absent, so a plain test run prints one
        // screen and stops.
        if (!Boolean.getBoolean("runner.interactive")) {
            driver.stop();
            return;
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        System.out.println(HELP);
        // The loop ends at end of input or at a line that is exactly "quit" after trimming.
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            // The limit of 2 keeps everything after the command word in rest, spaces included:
            // "text et_phone 138 00" gives rest "et_phone 138 00".
            String[] words = line.trim().split("\\s+", 2);
            String rest = words.length > 1 ? words[1] : "";
            try {
                // The clock advances before the switch, so a mistyped command also costs one
                // second.
                driver.pass(1000);
                switch (words[0]) {
                    case "click": {
                        // Splitting on whitespace plus an optional "#" makes "click btn_ok 2" and
                        // "click btn_ok #2" both give ["btn_ok", "2"]. When no N is given, the
                        // first match is clicked.
                        String[] idAndN = rest.split("\\s+#?");
                        driver.click(idAndN[0], idAndN.length > 1 ? Integer.parseInt(idAndN[1]) : 1);
                        break;
                    }
                    case "enter":
                        driver.enter(rest);
                        break;
                    case "hold":
                        driver.view(rest).performLongClick();
                        driver.settle();
                        break;
                    case "draw":
                        driver.draw(rest);
                        break;
                    case "rate": {
                        String[] idAndN = rest.split("\\s+");
                        driver.rate(idAndN[0], Integer.parseInt(idAndN[1]));
                        break;
                    }
                    case "tap":
                        // "@3" taps mark 3. "Save #2" taps the second view showing "Save". Any
                        // other text, such as "Save #x", is matched whole and the first match is
                        // tapped.
                        if (rest.matches("@\\d+")) {
                            driver.tapMark(Integer.parseInt(rest.substring(1)));
                        } else if (rest.matches(".+ #\\d+")) {
                            int at = rest.lastIndexOf(" #");
                            driver.tapText(rest.substring(0, at), Integer.parseInt(rest.substring(at + 2)));
                        } else {
                            driver.tapText(rest, 1);
                        }
                        break;
                    case "text": {
                        String[] idAndValue = rest.split("\\s+", 2);
                        String value = idAndValue.length > 1 ? idAndValue[1] : "";
                        // "text et_name #2 Tom Lee" gives value "#2 Tom Lee", then nAndValue ["2",
                        // "Tom Lee"], so the second et_name field receives "Tom Lee". A missing
                        // value is the empty string.
                        if (value.matches("#\\d+( .*)?")) {
                            String[] nAndValue = value.substring(1).split(" ", 2);
                            driver.text(idAndValue[0], Integer.parseInt(nAndValue[0]), nAndValue.length > 1 ? nAndValue[1] : "");
                        } else {
                            driver.text(idAndValue[0], value);
                        }
                        break;
                    }
                    case "scroll": {
                        String[] how = rest.split("\\s+");
                        // A direction is recognised only as the first word. "scroll" alone scrolls
                        // down with no id, "scroll list" scrolls list down, and "scroll left list"
                        // scrolls list left.
                        boolean named = how[0].matches("down|up|left|right");
                        String id = named ? (how.length > 1 ? how[1] : null) : (rest.isEmpty() ? null : how[0]);
                        driver.scroll(id, named ? how[0] : "down");
                        break;
                    }
                    case "pull":
                        // With no argument, pull receives null rather than an empty id.
                        driver.pull(rest.isEmpty() ? null : rest);
                        break;
                    case "pick":
                        driver.pick(new java.io.File(rest));
                        break;
                    case "locate": {
                        String[] latLng = rest.split("\\s+");
                        driver.locate(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
                        break;
                    }
                    case "contact":
                        // The limit of 2 makes NAME the first word and leaves the rest of the
                        // line, spaces included, as PHONE.
                        driver.contacts(rest.split("\\s+", 2));
                        break;
                    case "allow":
                    case "deny":
                        driver.answerPermissions(words[0].equals("allow"));
                        break;
                    case "wait":
                        // Fractional seconds are allowed: "wait 2.5" passes 2500 ms on top of the
                        // 1000 ms already passed above.
                        driver.pass((long) (Double.parseDouble(rest) * 1000));
                        break;
                    case "login":
                    case "register":
                    case "reset": {
                        String[] phoneAndPassword = rest.split("\\s+", 2);
                        String phone = phoneAndPassword[0];
                        String password = phoneAndPassword.length > 1 ? phoneAndPassword[1] : "";
                        // The three commands share their parsing, and a password may contain
                        // spaces. Each page method returns null when the page accepted the entry,
                        // and otherwise the refusal text, which is printed.
                        String refused = words[0].equals("login") ? driver.loginOnPage(phone, password)
                                : words[0].equals("register") ? driver.registerOnPage(phone, password)
                                : driver.resetPasswordOnPage(phone, password);
                        if (refused != null) {
                            System.out.println("login page: " + refused);
                        }
                        break;
                    }
                    case "password": {
                        String[] oldAndNew = rest.split("\\s+", 2);
                        String refused = driver.changePasswordOnPage(oldAndNew[0], oldAndNew.length > 1 ? oldAndNew[1] : "");
                        if (refused != null) {
                            System.out.println("password page: " + refused);
                        }
                        break;
                    }
                    case "phone": {
                        String refused = driver.changePhoneOnPage(rest);
                        if (refused != null) {
                            System.out.println("phone page: " + refused);
                        }
                        break;
                    }
                    case "push": {
                        // the broadcast the push service sends as the user opens a notification
                        com.google.gson.JsonObject extra = new com.google.gson.JsonObject();
                        // The message JSON is stored as a string property, not parsed, so push
                        // {"a":1} becomes the extra {"messageJson":"{\"a\":1}"}. The intent is
                        // limited to the app's own package.
                        extra.addProperty("messageJson", rest);
                        driver.app().sendBroadcast(new android.content.Intent(com.zalletia.hobay.receiver.PushReceiver.ACTION_NOTIFICATION_OPENED)
                                .setPackage(driver.app().getPackageName()).putExtra(com.zalletia.hobay.receiver.PushReceiver.EXTRA, extra.toString()));
                        driver.settle();
                        break;
                    }
                    case "back":
                        driver.back();
                        break;
                    default:
                        System.out.println("? " + line + "\n" + HELP);
                        // continue skips the screen dump below, so an unknown command prints only
                        // the help.
                        continue;
                }
            } catch (AssertionError | RuntimeException e) {
                // This also catches bad input such as a non-numeric N (NumberFormatException) or a
                // missing argument (ArrayIndexOutOfBoundsException); the screen is still printed
                // afterwards.
                System.out.println("! " + e.getMessage());
            }
            System.out.print(driver.dump());
        }
        // Reached after quit or end of input.
        driver.stop();
    }
}
