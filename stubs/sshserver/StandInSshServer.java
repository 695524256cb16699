// Stand-in for the SSH host that SSHCommandExecutor logs in to: a small Apache MINA SSHD server on
// 127.0.0.1 that takes one user and password, by password or keyboard-interactive login, and runs
// each exec request with this machine's shell.
package sshserver;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.auth.keyboard.DefaultKeyboardInteractiveAuthenticator;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.CommandFactory;
import org.apache.sshd.server.shell.InvertedShell;
import org.apache.sshd.server.shell.ProcessShell;
import org.apache.sshd.server.shell.ProcessShellFactory;

public class StandInSshServer {
	/** Starts the server; port 0 takes a free one, which getPort() then gives. */
	public static SshServer start(int port, String user, String password) throws IOException {
		SshServer server = SshServer.setUpDefaultServer();
		server.setHost("127.0.0.1");
		server.setPort(port);
		// A fresh temporary directory on each start gives a new host key every run, unlike a real
		// host, which keeps its key between runs.
		server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(
				Files.createTempDirectory("standin-ssh").resolve("hostkey.ser")));
		server.setPasswordAuthenticator((u, p, session) -> u.equals(user) && p.equals(password));
		server.setKeyboardInteractiveAuthenticator(new DefaultKeyboardInteractiveAuthenticator());
		server.setCommandFactory((channel, command) -> new ProcessShellFactory(command, CommandFactory.split(command)) {
			protected InvertedShell createInvertedShell(ChannelSession session) {
				return new ProcessShell(resolveEffectiveCommand(session, getCommand(), getElements())) {
					// Input for a command that has already ended is dropped, as an SSH server does,
					// instead of ending the channel before the command's output is sent.
					public OutputStream getInputStream() {
						return new FilterOutputStream(super.getInputStream()) {
							public void write(byte[] b, int off, int len) {
								try {
									out.write(b, off, len);
								} catch (IOException ended) {
								}
							}

							public void flush() {
								try {
									out.flush();
								} catch (IOException ended) {
								}
							}
						};
					}
				};
			}
		}.createShell(channel));
		server.start();
		return server;
	}

	/** Arguments: port user password. */
	public static void main(String[] args) throws Exception {
		if (args.length != 3) {
			System.err.println("usage: StandInSshServer <port, 0 for a free one> <user> <password>");
			System.exit(2);
		}
		SshServer server = start(Integer.parseInt(args[0]), args[1], args[2]);
		System.out.println("listening on 127.0.0.1 port " + server.getPort());
		Thread.currentThread().join();
	}
}
