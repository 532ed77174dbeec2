package com.weltaza.schedulefir;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * The start: runs the app under Robolectric against the campus service stand-in and carries out a
 * person's actions from a plain text file, one per line (see README). Not part of the default
 * test run; start it with -Dtest=AppRunner -Dactions=FILE.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    @Test
    public void run() throws Exception {
        File actions = new File(System.getProperty("actions", "examples/student.txt"));
        List<String> lines = Files.readAllLines(actions.toPath(), StandardCharsets.UTF_8);
        Device device = Device.start();
        try {
            for (String line : lines) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                perform(device, line);
            }
        } finally {
            device.stop();
        }
    }

    private static void perform(Device device, String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        String rest = line.contains(" ") ? line.substring(line.indexOf(' ') + 1).trim() : "";
        switch (words[0]) {
            case "type":
                device.type(words[1], words.length > 2 ? words[2] : "");
                break;
            case "tap":
                device.tap(rest);
                break;
            case "row":
                device.row(words[1], Integer.parseInt(words[2]));
                break;
            case "scroll":
                device.scroll(rest);
                break;
            case "menu":
            case "drawer":
                device.menu(rest);
                break;
            case "swipe":
                device.swipe(words[1], words[2]);
                break;
            case "date":
                String[] date = rest.split("-");
                device.pickDate(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]));
                break;
            case "back":
                device.back();
                break;
            case "dialog":
                device.dialogButton(rest);
                break;
            case "allow":
                device.allow();
                break;
            case "camera":
                device.camera();
                break;
            case "network":
                device.network(rest.equals("on"));
                break;
            case "alarm":
                device.alarm();
                break;
            case "restart":
                device.restart();
                break;
            case "wait":
                device.waitIdle();
                break;
            case "screen":
                System.out.print(device.screen());
                break;
            case "screenshot":
                device.screenshot(new File(rest));
                System.out.println("(saved " + rest + ")");
                break;
            default:
                throw new IllegalArgumentException("Unknown action: " + line);
        }
    }
}
