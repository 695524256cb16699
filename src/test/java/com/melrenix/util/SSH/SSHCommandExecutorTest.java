/*
 * Tests SSHCommandExecutor end to end against a local SSH server that is started once for the
 * class on a free port with one user and password. Each test either builds the argument table for
 * the constructor and checks the text execute() returns, or passes the same keys to main as name
 * and value pairs and captures what it prints. Output, error and config files live in a folder
 * made fresh for each test. The checks cover the exact output bytes, the
 * keyboard_interactive_authentication switch, config lookup, the error file, zip output, verbose
 * status lines and failure messages.
 */
package com.melrenix.util.SSH;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.zip.ZipFile;

import org.apache.sshd.server.SshServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sshserver.StandInSshServer;

public class SSHCommandExecutorTest {
	/**
	 * Shared by every test: it is started before the first test and stopped after the last, so its
	 * port stays the same for the whole class.
	 */
	private static SshServer server;

	/**
	 * JUnit makes a new folder before each test and deletes it afterwards, so files such as
	 * out.txt never carry over from one test to the next.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the server pick a free port, which the tests read back with getPort; this
		// user and password must match the ones the tests pass.
		server = StandInSshServer.start(0, "alice", "secret");
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.stop();
	}

	/**
	 * Holds the keys every run needs; tests add or replace keys on the returned table before they
	 * build an executor. A Hashtable rejects null values, so output and command must not be null.
	 */
	private Hashtable<String, String> args(String output, String command) {
		Hashtable<String, String> args = new Hashtable<String, String>();
		args.put("hostname", "127.0.0.1");
		args.put("port", String.valueOf(server.getPort()));
		args.put("hostuser", "alice");
		args.put("hostpass", "secret");
		args.put("output", output);
		args.put("command", command);
		return args;
	}

	private String file(String name) {
		return new File(dir.getRoot(), name).getPath();
	}

	private static String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * main reports by printing, so standard output is swapped for a buffer while it runs and
	 * restored in finally, even when main throws.
	 */
	private static String runMain(String... argv) {
		PrintStream stdout = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true));
		try {
			SSHCommandExecutor.main(argv);
		} finally {
			System.setOut(stdout);
		}
		return captured.toString();
	}

	@Test
	public void keyboardInteractiveLoginWritesTheOutputBytesUnchanged() throws Exception {
		String output = file("out.txt");
		// The doubled backslashes reach printf as single ones, so the remote command prints
		// octal-escaped bytes; keyboard_interactive_authentication is not set here.
		String printed = runMain("hostname", "127.0.0.1", "port", String.valueOf(server.getPort()), "hostuser", "alice",
				"hostpass", "secret", "output", output, "command", "printf 'caf\\303\\251\\n'");
		// endsWith allows main to print other lines first; if the check fails, the message shows
		// everything that was printed.
		assertTrue(printed, printed.endsWith("SUCCESS\n"));
		// Compares raw bytes with the UTF-8 encoding of the expected text, so any change of
		// charset between the channel and the file fails here.
		assertArrayEquals("café\n".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(output).toPath()));
	}

	@Test
	public void passwordLoginAcceptsTheHostKey() throws Exception {
		Hashtable<String, String> args = args(file("out.txt"), "echo by password");
		// The server accepts this user and password by password or keyboard-interactive login, so
		// the run must succeed with the switch set to false.
		args.put("keyboard_interactive_authentication", "false");
		assertEquals("SUCCESS", new SSHCommandExecutor(args).execute());
		assertEquals("by password\n", read(args.get("output")));
	}

	@Test
	public void configFileTranslatesTheCodeNameUpToTheFirstColonOnly() throws Exception {
		String config = file("commands.cfg");
		// The matching line comes second, and its command has a colon of its own; the output 12:30
		// shows that the line is split at its first colon.
		Files.write(new File(config).toPath(), "other:echo no\nstamp:echo 12:30\n".getBytes(StandardCharsets.UTF_8));
		Hashtable<String, String> args = args(file("out.txt"), "stamp");
		args.put("config_file", config);
		assertEquals("SUCCESS", new SSHCommandExecutor(args).execute());
		assertEquals("12:30\n", read(args.get("output")));

		// When the code is not in the file, execute returns a message that names the code and the
		// file, and does not throw.
		args.put("command", "unknown");
		assertEquals("Command unknown not found in config file " + config, new SSHCommandExecutor(args).execute());
	}

	/**
	 * The timeout bounds the polling below and any run that hangs.
	 */
	@Test(timeout = 30000)
	public void errorFileGetsTheRemoteStandardError() throws Exception {
		Hashtable<String, String> args = args(file("out.txt"), "echo out; echo oops >&2");
		args.put("error_file", file("err.txt"));
		assertEquals("SUCCESS", new SSHCommandExecutor(args).execute());
		assertEquals("out\n", read(args.get("output")));
		// The error stream is written on a thread of its own, which may still be finishing.
		String error = "";
		// Polls up to 50 times, 100 ms apart; a file that does not exist yet reads as empty, and
		// the loop stops once the text matches.
		for (int wait = 0; wait < 50 && !error.equals("oops\n"); wait++) {
			Thread.sleep(100);
			File file = new File(args.get("error_file"));
			error = file.exists() ? read(file.getPath()) : "";
		}
		assertEquals("oops\n", error);

		// No error_file is set here: 5000 bytes go to standard error before the echo, and the run
		// must still succeed with only out in the output.
		args = args(file("out2.txt"), "head -c 5000 /dev/zero >&2; echo out");
		assertEquals("SUCCESS", new SSHCommandExecutor(args).execute());
		assertEquals("out\n", read(args.get("output")));
	}

	@Test
	public void zipOutputIsCopiedEntryByEntryOnlyForADotZipPath() throws Exception {
		// The server runs commands with this machine's shell, so these files are local and the zip
		// command must be installed.
		File remote = dir.newFolder("remote");
		Files.write(new File(remote, "a.txt").toPath(), "one\n".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(remote, "b.txt").toPath(), "two\n".getBytes(StandardCharsets.UTF_8));
		// The cd makes the entries a.txt and b.txt with no folder part, and zip with - writes the
		// archive to standard output; the quotes keep a path with spaces as one word.
		String command = "cd '" + remote.getPath() + "' && zip -q - a.txt b.txt";

		Hashtable<String, String> args = args(file("out.zip"), command);
		assertEquals("SUCCESS", new SSHCommandExecutor(args).execute());
		try (ZipFile zip = new ZipFile(args.get("output"))) {
			assertEquals(2, zip.size());
			assertEquals("two\n", new String(zip.getInputStream(zip.getEntry("b.txt")).readAllBytes(), StandardCharsets.UTF_8));
		}

		// out.unzip contains zip but does not end in .zip, and its output must arrive as plain
		// text.
		args = args(file("out.unzip"), "echo plain");
		assertEquals("SUCCESS", new SSHCommandExecutor(args).execute());
		assertEquals("plain\n", read(args.get("output")));
	}

	@Test
	public void verbosePrintsStatusLinesAtItsInterval() throws Exception {
		// sleep 1 keeps the channel open with no data before late is printed; during that time the
		// waiting status line must appear.
		String printed = runMain("hostname", "127.0.0.1", "port", String.valueOf(server.getPort()), "hostuser", "alice",
				"hostpass", "secret", "output", file("out.txt"), "command", "sleep 1; echo late", "verbose", "100");
		assertTrue(printed, printed.contains("Data transfer in progress: waiting for data, connection still open"));
		assertTrue(printed, printed.endsWith("SUCCESS\n"));
	}

	@Test
	public void failuresAreReportedAsText() throws Exception {
		Hashtable<String, String> args = args(file("out.txt"), "echo never");
		args.put("hostpass", "wrong");
		// A login failure comes back as returned text, not as an exception.
		assertTrue(new SSHCommandExecutor(args).execute().startsWith("Failure due to: Auth fail"));

		// Only hostname and command are given, so main must print the invalidArgs() text.
		String printed = runMain("hostname", "127.0.0.1", "command", "date");
		assertTrue(printed, printed.contains(SSHCommandExecutor.invalidArgs()));
	}
}
