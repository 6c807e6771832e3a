/*
 * Runs the plug-in named in plugin.yml inside the stub server, feeding it scripted input lines,
 * and checks every line the senders receive. Each test goes through expect, which adds three
 * joins, starts a fresh server over a temporary plugins folder and compares the output in order.
 * Tests that call expect twice write config.yml between the two runs, so the second run reads the
 * changed key over the bundled defaults.
 */
package DorriMex;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class StacTest {
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	private void expect(String input, String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// amy holds all three permissions, bob holds only staffchat.use and cal holds none, so
		// each test can check refused cases without joins of its own.
		input = "join amy staffchat.use staffchat.mute staffchat.whomuted\njoin bob staffchat.use\njoin cal\n" + input;
		new Bukkit(new PrintStream(out, true, UTF_8)).run(plugins.getRoot().toPath(), new StringReader(input));
		// The regex drops each section sign together with the character after it, which strips
		// colour codes, and it also drops the prefix, so expected lines hold only the sender tag
		// and the text.
		assertArrayEquals(lines, out.toString(UTF_8).replaceAll("\u00a7.|\\[StaffChat\\] ", "").lines().toArray());
	}

	private Path config() {
		return plugins.getRoot().toPath().resolve("StaffChat/config.yml");
	}

	@Test
	public void enableWritesDefaultConfig() throws Exception {
		// An empty script still enables the plug-in, and that alone must leave both default keys
		// saved in the data folder.
		expect("");
		assertEquals("disablejoinmessage: false\nviewwhosmuted: true\n", Files.readString(config()));
	}

	@Test
	public void staffMessageReachesUnmutedStaff() throws Exception {
		expect("bob /s hi all\nconsole /s hi\ncal /s hi\nbob /s\namy /staffchat mute\namy /s hi\nbob /s hi\n",
				"[amy] [S] [world] bob: hi all", "[bob] [S] [world] bob: hi all", "[console] Console can't talk in StaffChat!",
				"[cal] You don't have permission.", "[bob] /s [Message To StaffChat]", "[amy] StaffChat now muted.",
				"[amy] You can't talk in StaffChat if you have muted it.", "[bob] [S] [world] bob: hi");
	}

	@Test
	public void staffchatSubcommands() throws Exception {
		expect("bob /staffchat\ncal /staffchat\n" + "amy /staffchat mute\n".repeat(2) + "amy /staffchat unmute\n".repeat(2)
				+ "bob /staffchat mute\nbob /staffchat unmute\n", "[bob] Commands: mute, unmute, whomuted", "[cal] You don't have permission.",
				"[amy] StaffChat now muted.", "[amy] StaffChat already muted", "[amy] StaffChat now unmuted",
				"[amy] StaffChat now was already unmuted", "[bob] You can use StaffChat but you can't mute it.",
				"[bob] You can use StaffChat but you can't unmute it.");
	}

	@Test
	public void whomutedListsMutedNames() throws Exception {
		expect("amy /staffchat whomuted\namy /staffchat mute\namy /staffchat whomuted\nbob /staffchat whomuted\n",
				"[amy] No players have muted their StaffChat.", "[amy] StaffChat now muted.", "[amy] Muted: amy",
				"[bob] You can use StaffChat but you can't see who's muted.");
		// Writing only this key still leaves disablejoinmessage at its bundled default, because
		// reloadConfig lays the file's values over those defaults.
		Files.writeString(config(), "viewwhosmuted: false\n");
		expect("amy /staffchat whomuted\n", "[amy] You can use StaffChat but no one can see who's muted.");
	}

	@Test
	public void mutedStaffIsRemindedOnJoin() throws Exception {
		// amy mutes and then joins again with only staffchat.use, so the join handler is what
		// gives the reminder line.
		String rejoin = "amy /staffchat mute\njoin amy staffchat.use\n";
		expect(rejoin, "[amy] StaffChat now muted.", "[amy] Your StaffChat Is Still Muted.");
		// With the join message disabled, the same script must produce the mute confirmation and
		// no reminder.
		Files.writeString(config(), "disablejoinmessage: true\n");
		expect(rejoin, "[amy] StaffChat now muted.");
	}
}
