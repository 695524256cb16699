package com.melrenix.util.SSH;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Use the JSch library to execute a command on a remote machine, by default with keyboard-interactive authentication, and stream the command's output
 * back into a local file.
 * 
 * This class takes a Hashtable args containing the following information:
 * 
 * OPTIONAL name: config_file value: path to config file. If not supplied, rather than looking up command in config file, will use command as supplied.
 * 
 * name: hostname value: hostname of remote machine
 * 
 * name: hostuser value: username for account on remote machine
 * 
 * name: hostpass value: password for account on remote machine
 * 
 * name: output value: path to output file ***note: if output should be zipped, give output .zip ending, otherwise give regular
 * 
 * name: command value: code name of command, if translation is needed, this should be equivalent to an entry in the config file
 * 
 * OPTIONAL name: port value: remote machine's port
 * 
 * OPTIONAL name: keyboard_interactive_authentication value: false to use password authentication instead
 * 
 * OPTIONAL name: error_file value: path to a file where the remote machine's std error will be written
 * 
 * OPTIONAL name: verbose value: time in ms between status updates on the connection
 */
public class SSHCommandExecutor {

	public static final int TIMEOUT = -1;
	public static final int CONNECTION_MONITOR_INTERVAL = 10;
	private int connectionUpdateIntervalMs = 1000; // interval between status updates, set from the verbose argument
	private Hashtable<String, String> args; // command arguments
	private int port = 22; // the port of the remote machine
	private boolean validArgs = true; // whether arguments are valid
	private boolean zipOutput = false; // whther output will be zipped
	private String command = ""; // the command being execute ( if translated, this changes
	private String errFile; // the file to print std error out

	/** Initialize the SSHCommandExecutor with the parameters outlined above */

	public SSHCommandExecutor(Hashtable<String, String> args) {
		this.args = args;
		validateArgs();
	}

	/** Return the error message to display when args are invalid */

	public static String invalidArgs() {
		String errMessage = "Invalid Args given, expected args:\n"
				+ " 1. OPTIONAL name: config_file value: path to config file. If not supplied, rather than looking up command in config file, will use command as supplied.\n"
				+ " 2. name: hostname value: hostname of remote machine\n" + " 3. name: hostuser value: username for account on remote machine\n"
				+ " 4. name: hostpass value: password for account on remote machine\n" + " 5. name: output value: path to output file\n"
				+ " 6. name: command value: code name of command to match with real command name to find in config file\n"
				+ " 7. OPTIONAL name: timeout value: time in ms that connection should remain, alternatively, if no value is set, std error will be montired for an alive connection with ACE LIVE\n"
				+ " 8. OPTIONAL name: port value: remote machines port\n"
				+ " 9. OPTIONAL name: keyboard_interactive_authentication value: false (default is true)\n"
				+ " 1o. OPTIONAL name: error_file value: path to a file where remote machines's std error will be piped\n"
				+ " 11. OPTIONAL name: verbose value: time in ms to wait between udpates on status of the connection";
		return errMessage;
	}

	/** determine whether command arguments are valid */

	private void validateArgs() {
		if (!args.containsKey("command")) {
			validArgs = false;
			return;
		}
		// If config file is specified get command from config, otherwise, just use command given
		if (!args.containsKey("config_file")) {
			command = args.get("command");
		} else {
			try {
				// An unknown code name yields "", which execute reports as a not-found command
				// rather than invalid args.
				command = translateCommand(args.get("config_file"), args.get("command"));
			} catch (IOException e) {
				validArgs = false;
				return;
			}
		}
		if (!args.containsKey("hostname"))
			validArgs = false;
		if (!args.containsKey("hostuser"))
			validArgs = false;
		if (!args.containsKey("hostpass"))
			validArgs = false;
		if (!args.containsKey("output")) {
			validArgs = false;
		} else {
			// A path ending in ".zip" turns on zip mode.
			if (args.get("output").endsWith(".zip")) {
				zipOutput = true;
			}
		}

		if (args.containsKey("port")) {
			try {
				// An unparsable port leaves the default 22.
				port = new Integer(args.get("port"));
			} catch (Exception e) {
				// Do nothing if port is not valid, we will automatically default to 22
			}
		}

		errFile = "";
		if (args.containsKey("error_file"))
			errFile = args.get("error_file");

		if (args.containsKey("verbose")) {
			// A non-numeric verbose value throws NumberFormatException out of the constructor; its
			// presence alone also turns on status printing.
			connectionUpdateIntervalMs = new Integer(args.get("verbose"));
		}

	}

	/**
	 * Execute the command: open an SSH session on the remote machine, run the command on an exec channel and stream its output into the output file.
	 * If an error file is given, the remote std error is streamed into it on a separate thread.
	 */

	public String execute() {

		if (!validArgs)
			return invalidArgs();
		// Only reached with a config file, since a literal command is used unchanged; an empty
		// literal command also ends up here.
		if (command.equals(""))
			return "Command " + args.get("command") + " not found in config file " + args.get("config_file");

		Session session = null;
		Channel channel = null;
		JSch jsch = new JSch();
		PipedOutputStream out = null;
		PipedInputStream errStream = null;

		try {
			session = jsch.getSession(args.get("hostuser"), args.get("hostname"), port);
			// The password is set directly only when keyboard_interactive_authentication is
			// present and not "true" (case-insensitive); when the key is absent or "true", the
			// password goes through the keyboard-interactive user info instead. Either way the
			// remote host key is accepted.
			if (args.containsKey("keyboard_interactive_authentication") && !args.get("keyboard_interactive_authentication").toLowerCase().equals("true")) {
				session.setPassword(args.get("hostpass"));
				session.setConfig("StrictHostKeyChecking", "no");
			} else {
				KeyboardInteractiveUserInfo userInfo = new KeyboardInteractiveUserInfo("", args.get("hostpass"));
				session.setUserInfo(userInfo);
			}
			session.connect();

			System.out.println("Output file: " + args.get("output"));
			System.out.println("Error file: " + (errFile.equals("") ? "None Specified" : errFile));

			System.out.println("Login successful");

			// create session channel and generate streams
			channel = session.openChannel("exec");
			System.out.println("Executing command: " + command);

			((ChannelExec) channel).setCommand(command);
			Object streamObject = setOutputStream(channel);
			out = setInputStream(channel);
			errStream = setErrorStream(channel);

			// connect channel and send a single zero byte to the remote input
			channel.connect();
			byte[] buf = new byte[1024];
			buf[0] = 0;
			out.write(buf, 0, 1);
			out.flush();

			System.out.println("Beginning data transfer");
			if (!errFile.equals("")) {
				ErrorStreamRun errorStream = new ErrorStreamRun(errStream, channel);
				// The error stream is drained on its own thread because the piped buffers are
				// small and a full stderr pipe would stall the channel; without an error file
				// std error is discarded.
				new Thread(errorStream).start();
			}


			if (zipOutput) {
				streamZipData((ZipInputStream) streamObject, channel);
			} else {
				streamData((PipedInputStream) streamObject, new FileWriter(args.get("output"), StandardCharsets.ISO_8859_1), channel, args.containsKey("verbose"), "Output stream");
			}


		} catch (Exception e) {
			// Any failure, including authentication or I/O, becomes a returned message rather than
			// an exception.
			return ("Failure due to: " + e.getMessage());
		} finally {
			if (channel != null) {
				channel.disconnect();
			}
			if (session != null) {
				session.disconnect();
			}
		}
		return "SUCCESS";
	}

	/** Connect the error stream to this channel and return the corresponding InputStream */

	private PipedInputStream setErrorStream(Channel channel) throws Exception {
		PipedOutputStream pos = new PipedOutputStream();
		PipedInputStream streamObject = new PipedInputStream(pos);
		// The second argument true tells JSch not to close the pipe when the channel closes, so
		// readers decide the end by checking the channel instead. Without an error file nothing
		// reads the pipe, so std error is discarded.
		channel.setExtOutputStream(errFile.equals("") ? OutputStream.nullOutputStream() : pos, true);
		return streamObject;
	}

	/** Create an input stream and return output stream for remote machine */

	private PipedOutputStream setInputStream(Channel channel) throws Exception {
		PipedInputStream inTmp = new PipedInputStream();
		PipedOutputStream out = new PipedOutputStream(inTmp);
		channel.setInputStream(inTmp, true);
		return out;
	}

	/** Set the output stream of this channel, wrapped in a zip input stream when the output is zipped */

	private Object setOutputStream(Channel channel) throws Exception {

		// create streams
		PipedOutputStream pos = new PipedOutputStream();
		Object streamObject = null;
		if (zipOutput) {

			streamObject = new ZipInputStream(new PipedInputStream(pos));
		} else {
			streamObject = new PipedInputStream(pos);
		}
		// The zip reader wraps the pipe, so remote output must be a zip stream whenever the output
		// path ends in ".zip". The zip reader blocks on the pipe, so JSch closes it at the end of
		// a zip stream; the plain reader checks the channel instead.
		channel.setOutputStream(pos, !zipOutput);
		return streamObject;
	}

	/** Stream data through SSH channel into the file */

	private void streamData(PipedInputStream pin, FileWriter fos, Channel channel, boolean verbose, String streamName) throws Exception {
		int read = -1;
		long startTime = System.currentTimeMillis();
		boolean readData = false;
		BufferedWriter bos = new BufferedWriter(fos);
		// waiting for stream to be closed so we know that it is safe to log out
		while (true) {
			// Reads one character at a time only while bytes are available, so a closed channel is
			// checked only once the pipe is drained; this keeps output still buffered in the pipe
			// from being lost when the channel closes.
			if (pin.available() > 0) {
				read = pin.read();
				// The FileWriter's charset is ISO-8859-1, so each byte is written unchanged.
				bos.write(read);
				if (verbose && System.currentTimeMillis() - startTime > connectionUpdateIntervalMs) {
					System.out.println("Data transfer in progress: reading data");
					startTime = System.currentTimeMillis();
				}
				readData = true;
			} else {
				if (channel.isClosed()) {
					System.out.println(streamName + " exit-status: " + channel.getExitStatus());
					bos.flush();
					bos.close();
					break;
				} else {
					if (verbose && System.currentTimeMillis() - startTime > connectionUpdateIntervalMs) {
						if (readData) {
							System.out.println("Data transfer in progress: reading data");
						} else {
							System.out.println("Data transfer in progress: waiting for data, connection still open");
						}
						startTime = System.currentTimeMillis();
						readData = false;
					}
				}
				bos.flush();
				// The pipe is polled rather than read in blocking mode so the loop can notice the
				// channel closing and print periodic status.
				Thread.sleep(200);
			}
		}
	}

	/** Copy the zip entries received through the SSH channel into the zipped output file */

	private void streamZipData(ZipInputStream zin, Channel channel) throws Exception {
		ZipEntry entry;
		byte[] buf = new byte[1024];
		int len;
		boolean verbose = args.containsKey("verbose");
		long startTime = System.currentTimeMillis();
		boolean readData = false;
		try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(args.get("output")))) {
			if (verbose)
				System.out.println("New: Waiting for first zip entry");
			while (true) {
				// Each entry is copied whole before the next is read; getNextEntry closes the previous
				// entry in the input, and putNextEntry does the same in the output.
				if ((entry = zin.getNextEntry()) != null) {
					zos.putNextEntry(entry);
					while ((len = zin.read(buf)) > 0) {
						zos.write(buf, 0, len);
					}
					if (verbose && System.currentTimeMillis() - startTime > connectionUpdateIntervalMs) {
						System.out.println("New: Data transfer in progress: reading data");

						startTime = System.currentTimeMillis();
					}
					readData = true;
				} else if (channel.isClosed() || channel.isEOF() || channel.getExitStatus() == 0) {
					System.out.println("New: Output stream exit-status: " + channel.getExitStatus());
					zos.closeEntry();
					zos.close();
					break;
				} else {
					// no entry yet and the channel is still open, wait and retry
					if (verbose && System.currentTimeMillis() - startTime > connectionUpdateIntervalMs) {
						if (readData) {
							System.out.println("New: Data transfer in progress: reading data");
						} else {
							System.out.println("New: The zipped file's EOF has not been received, SSH Channel is still open and channel's exit status is still not set");
							System.out.println("New: Data transfer in progress: waiting for data, connection still open");
						}
						startTime = System.currentTimeMillis();
						readData = false;
					}
					Thread.sleep(200);
				}
			}
		}
	}

	/** Translate the code name into the actual command String for the remote machine */

	private String translateCommand(String configFile, String origCommand) throws IOException {

		try (BufferedReader in = new BufferedReader(new FileReader(configFile))) {
			String line = "";
			String[] lineSplit;
			while ((line = in.readLine()) != null) {
				// Lines without ':' are skipped unless the key matches, in which case indexing [1]
				// throws; the line is split at its first ':' only, so a command may contain ':'.
				lineSplit = line.split(":", 2);
				if (lineSplit[0].equals(origCommand))
					return lineSplit[1];
			}
			return "";
		}
	}

	/**
	 * main method to run the command execute
	 * 
	 * @param argv
	 *          alternating argument names and values
	 */

	public static void main(String[] argv) {
		Hashtable<String, String> args = new Hashtable<String, String>();
		System.out.println("Executing");
		// Pairs argv as name, value; a trailing odd argument is ignored, and a repeated name keeps
		// the last value.
		for (int i = 0; i + 1 < argv.length; i = i + 2) {
			args.put(argv[i], argv[i + 1]);
		}

		SSHCommandExecutor cmdExec = new SSHCommandExecutor(args);
		System.out.println(cmdExec.execute());
	}

	/**
	 * Streams the remote std error into the error file
	 */

	private class ErrorStreamRun implements Runnable {
		PipedInputStream pin;
		Channel channel;

		ErrorStreamRun(PipedInputStream pin, Channel channel) {
			this.pin = pin;
			this.channel = channel;
		}

		@Override
		public void run() {
			try {
				streamData(pin, new FileWriter(errFile, StandardCharsets.ISO_8859_1), channel, false, "Error stream");
			} catch (Exception e) {
				System.out.println("Exception streaming error data");
			}
		}
	}



}
