package com.melrenix.util.SSH;

import com.jcraft.jsch.UIKeyboardInteractive;
import com.jcraft.jsch.UserInfo;

/**
 * Answers JSch's questions without a user: every keyboard-interactive prompt gets the password, and
 * the remote host key is accepted.
 */
public class KeyboardInteractiveUserInfo implements UserInfo, UIKeyboardInteractive {
	private String passphrase;
	private String password;

	public KeyboardInteractiveUserInfo(String passphrase, String password) {
		this.passphrase = passphrase;
		this.password = password;
	}

	public String getPassphrase() {
		return passphrase;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * Returning true makes JSch use getPassword or getPassphrase without asking anyone.
	 */
	public boolean promptPassword(String message) {
		return true;
	}

	public boolean promptPassphrase(String message) {
		return true;
	}

	/** Accepts the remote host key. */
	public boolean promptYesNo(String message) {
		return true;
	}

	/**
	 * Server messages are dropped.
	 */
	public void showMessage(String message) {
	}

	/**
	 * Every prompt, whatever it asks, gets the password. An empty prompt array gives an empty
	 * answer.
	 */
	public String[] promptKeyboardInteractive(String destination, String name, String instruction, String[] prompt, boolean[] echo) {
		String[] response = new String[prompt.length];
		for (int i = 0; i < prompt.length; i++) {
			response[i] = password;
		}
		return response;
	}
}
