// Stand-in: a person using the device. Runs the steps of the session file named by the system property "session" on
// the device stand-in and prints each step and what is seen after it. Not a test: named so that normal runs skip it.
//   mvn -q test -Dtest=Session -Dsession=examples/home.session -Dsurefire.failIfNoSpecifiedTests=false
// Session file: one step a line, '#' starts a comment. Steps: start | frames N | tap X Y | tap NAME | drag X1 Y1 X2 Y2 |
// drag NAME DX DY | back | menu N | click TEXT | wait N | away | restart | sql STATEMENT | show
// (X, Y in screen pixels of the 480x800 display, y down; NAME a thing the screen description lists).
package stubs.device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.NoSuchElementException;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ja-rJP-w480dp-h800dp-mdpi", sdk = 35)
public class Session {

	@Test
	public void run() throws IOException {
		String file = System.getProperty("session");
		if (file == null) {
			throw new IllegalArgumentException("name the session file: -Dsession=<file>");
		}
		List<String> lines = Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8);
		Device device = new Device(System.out);
		System.out.println("session " + file);
		try {
			int n = 0;
			for (String raw : lines) {
				n++;
				int hash = raw.indexOf('#');
				String line = (hash >= 0 ? raw.substring(0, hash) : raw).trim();
				if (line.isEmpty()) continue;
				System.out.println("> " + line);
				try {
					step(device, line);
				} catch (NoSuchElementException e) {
					System.out.println("  not found: " + e.getMessage());
				} catch (IllegalArgumentException e) {
					throw new IllegalArgumentException(file + ":" + n + ": " + e.getMessage(), e);
				}
				device.show();
			}
		} finally {
			device.stop();
		}
	}

	/**
	 * Also: tap NAME and drag NAME DX DY (at the thing the screen shows under that name, e.g. Target, Hamster), and
	 * sql STATEMENT (a restart with the save edited in between, as adb's sqlite3 would).
	 */
	private static void step(Device d, String line) {
		String[] w = line.split("\\s+");
		String args = line.substring(w[0].length()).trim();
		switch (w[0]) {
		case "start":
			d.start();
			break;
		case "frames":
			d.frames(number(w, 1));
			break;
		case "tap":
			if (w.length == 2 && !w[1].matches("-?\\d+")) {
				int[] at = d.where(w[1]);
				d.tap(at[0], at[1]);
			} else {
				d.tap(number(w, 1), number(w, 2));
			}
			break;
		case "drag":
			if (w.length == 4 && !w[1].matches("-?\\d+")) {
				int[] at = d.where(w[1]);
				d.drag(at[0], at[1], at[0] + number(w, 2), at[1] + number(w, 3));
			} else {
				d.drag(number(w, 1), number(w, 2), number(w, 3), number(w, 4));
			}
			break;
		case "back":
			d.back();
			break;
		case "menu":
			d.menu(number(w, 1));
			break;
		case "click":
			if (args.isEmpty()) throw new IllegalArgumentException("click needs a text");
			d.click(args);
			break;
		case "wait":
			d.waitFrames(number(w, 1));
			break;
		case "away":
			d.away();
			break;
		case "restart":
			d.restart();
			break;
		case "sql":
			if (args.isEmpty()) throw new IllegalArgumentException("sql needs a statement");
			d.sql(args);
			break;
		case "show":
			break;
		default:
			throw new IllegalArgumentException("unknown step \"" + w[0] + "\"");
		}
	}

	private static int number(String[] w, int i) {
		if (w.length <= i) throw new IllegalArgumentException(w[0] + " needs " + i + " number(s)");
		try {
			return Integer.parseInt(w[i]);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException(w[0] + ": not a number: " + w[i]);
		}
	}
}
