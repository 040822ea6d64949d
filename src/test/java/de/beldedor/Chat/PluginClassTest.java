/*
 * Runs the plug-in through the stub server's main and compares everything it prints. Commands and
 * chat lines go in through stdin. The players are admin (op), bob (three opchat nodes) and eve (no
 * nodes). The tests cover joining and leaving, quick messages, and refused senders.
 */
package de.beldedor.Chat;

import static org.junit.Assert.*;

import java.io.*;
import org.bukkit.Bukkit;
import org.junit.Test;

public class PluginClassTest {

	/**
	 * System.in is replaced but never put back, so each call has to supply all of its own input.
	 * Stdout is restored in finally even if main throws. The OPChat prefix is removed so the
	 * expected strings stay short.
	 */
	String run(String input) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			Bukkit.main(new String[] {"admin:op", "bob:opchat.start,opchat.leave,opchat.read", "eve"});
		} finally {
			System.setOut(old);
		}
		return out.toString("UTF-8").replace("§c<OPChat> §f", "");
	}

	@Test
	public void loadsAndShowsHelp() throws Exception {
		assertTrue(run("admin /opchat\n").startsWith("EasyOPChat loaded!\nadmin < §c--=EasyOPChat=--"));
	}

	@Test
	public void chatGoesToOPChatWhileIn() throws Exception {
		assertEquals("EasyOPChat loaded!\nbob < You are not in the OPChat\nbob < You joined the OPChat!\nbob < You already are in the OPChat\n"
				+ "admin < bob§f: hello\nbob < bob§f: hello\nbob < You left the OPChat\n<bob> back\n",
				run("bob /opchat leave\nbob /opchat start\nbob /opchat start\nbob hello\nbob /opchat leave\nbob back\n"));
	}

	@Test
	public void quickChatReachesReaders() throws Exception {
		assertEquals("EasyOPChat loaded!\nadmin < admin§f: quick one \nbob < admin§f: quick one \nadmin < Please write a message!\n",
				run("admin /oc quick one\nadmin /oc\n"));
	}

	@Test
	public void refuses() throws Exception {
		// Console is not a listed player, so it reaches onCommand as a bare CommandSender and gets
		// the players-only reply.
		String no = "§4You don't have permissions to execute this command!\n", console = "This function is only available for Players!\n";
		assertEquals("EasyOPChat loaded!\neve < " + no + "bob < " + no + console + console,
				run("eve /opchat start\nbob /oc hi\nconsole /opchat\nconsole /oc hi\n"));
	}
}
