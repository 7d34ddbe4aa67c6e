package org.selvevel.start;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreePath;

import org.selvevel.sales.ProfileManager;
import org.selvevel.support.Messages;

import stubs.licence.LicenceServer;

/**
 * Test fixture: the program's working folder as a copy of home/ in a temporary folder, with the
 * licence stand-in (UrlRegisterLink) and a free port for the database server, in which the program
 * runs in a child process (the working folder is the process's). Its static part drives the
 * program inside the child (or in a test's own JVM): the Swing thread, components found by name or
 * text, the dialogs that come up.
 */
public class ProgramCopy {

	/** The JVM options of the program's jar (Add-Exports, Add-Opens); a test may add its own. */
	public final List<String> options = new ArrayList<String>(Arrays.asList("--add-exports",
			"java.xml/com.sun.org.apache.xerces.internal.dom=ALL-UNNAMED", "--add-opens", "java.base/java.lang=ALL-UNNAMED"));
	public final Path folder;
	public final LicenceServer licence;

	public ProgramCopy(String prefix) throws IOException {
		folder = copyHome(prefix);
		licence = new LicenceServer(0);
		licence.start();
		set("properties/registration.properties", "UrlRegisterLink", "http://127.0.0.1:" + licence.getPort() + "/licence/register?email=");
		// a port no other program's database server answers on
		try (ServerSocket socket = new ServerSocket(0)) {
			set("properties/system.properties", "DbServerPort", String.valueOf(socket.getLocalPort()));
		}
	}

	/** Sets the key's line (key=value) in a properties file of the copy. */
	public void set(String file, String key, String value) throws IOException {
		Path path = folder.resolve(file);
		String text = new String(Files.readAllBytes(path), StandardCharsets.ISO_8859_1);
		Files.write(path, text.replaceAll("(?m)^" + key + "=.*$", Matcher.quoteReplacement(key + "=" + value))
				.getBytes(StandardCharsets.ISO_8859_1));
	}

	/**
	 * Runs main of the class with the arguments in a child JVM working in the copy and returns what
	 * it printed, once it ended or was ended after the seconds.
	 */
	public String run(int seconds, Class<?> main, String... args) throws Exception {
		List<String> command = new ArrayList<String>();
		command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		command.addAll(options);
		// the program's class path without the SMTP server's own mail classes
		command.addAll(Arrays.asList("-cp", Arrays.stream(System.getProperty("java.class.path").split(File.pathSeparator))
				.filter(entry -> !entry.contains("greenmail")).collect(Collectors.joining(File.pathSeparator)), main.getName()));
		command.addAll(Arrays.asList(args));
		Process process = new ProcessBuilder(command).directory(folder.toFile()).redirectErrorStream(true).start();
		StringBuffer output = new StringBuffer();
		Thread collector = new Thread(() -> {
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
				String line;
				while ((line = reader.readLine()) != null) {
					output.append(line).append('\n');
				}
			} catch (IOException e) {
				output.append(e).append('\n');
			}
		});
		collector.start();
		if (!process.waitFor(seconds, TimeUnit.SECONDS)) {
			process.destroyForcibly();
		}
		collector.join(5000);
		return output.toString();
	}

	/** Stops the licence stand-in and deletes the copy. */
	public void close() {
		licence.stop();
		delete(folder);
	}

	/** A temporary folder holding a copy of home/. */
	public static Path copyHome(String prefix) throws IOException {
		Path to = Files.createTempDirectory(prefix);
		Path from = new File("home").toPath();
		try (Stream<Path> files = Files.walk(from)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				Path target = to.resolve(from.relativize(file).toString());
				if (Files.isDirectory(file)) {
					Files.createDirectories(target);
				} else {
					Files.copy(file, target);
				}
			}
		}
		return to;
	}

	public static void delete(Path folder) {
		try (Stream<Path> files = Files.walk(folder)) {
			files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
		} catch (IOException | UncheckedIOException e) {
			e.printStackTrace();
		}
	}

	// ---- driving the program ----------------------------------------------------------------------

	public interface Job {
		void run() throws Exception;
	}

	/** The child's main: the job, then the end of the JVM (the program's windows would keep it). */
	public static void runChild(Job job) {
		try {
			job.run();
		} catch (Throwable t) {
			t.printStackTrace(System.out);
		}
		System.out.flush();
		System.exit(0);
	}

	/** Runs it on the Swing thread and waits for its result; its exception is thrown here. */
	public static <T> T edt(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<T>(call);
		SwingUtilities.invokeAndWait(task);
		try {
			return task.get();
		} catch (ExecutionException e) {
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}

	public static void edt(Job job) throws Exception {
		edt(() -> {
			job.run();
			return null;
		});
	}

	/** Selects the profile under the tree's folder (a message key), as a click on it does. */
	public static void openProfile(String folderKey, String profile) throws Exception {
		edt(() -> {
			for (int row = 0; row < ProfileManager.profileTree.getRowCount(); row++) {
				TreePath path = ProfileManager.profileTree.getPathForRow(row);
				if (path.getPathCount() == 3 && path.getPathComponent(1).toString().equals(Messages.getMessage(folderKey))
						&& path.getLastPathComponent().toString().equals(profile)) {
					ProfileManager.profileTree.setSelectionPath(path);
					return;
				}
			}
		});
	}

	/** Presses a button of the screen (by name); it returns when the job and its dialogs are done. */
	public static void click(String name) throws Exception {
		edt(() -> ((AbstractButton) find(ProfileManager.leftSplitPane, name)).doClick());
	}

	/** Presses the button with this name or text, later: it may open a modal dialog. */
	public static void press(Container c, String nameOrText) {
		SwingUtilities.invokeLater(() -> button(c, nameOrText).doClick());
	}

	public static AbstractButton button(Container c, String nameOrText) {
		Component b = find(c, nameOrText);
		return b != null ? (AbstractButton) b : findText(c, nameOrText);
	}

	/** The shown component with this name (case aside: the screens name some fields in capitals). */
	public static Component find(Container c, String name) {
		for (Component child : all(c, Component.class)) {
			if (name.equalsIgnoreCase(child.getName()) && child.isShowing()) {
				return child;
			}
		}
		return null;
	}

	/** The shown button with this text. */
	public static AbstractButton findText(Container c, String text) {
		for (AbstractButton button : all(c, AbstractButton.class)) {
			if (text.equals(button.getText()) && button.isShowing()) {
				return button;
			}
		}
		return null;
	}

	/** The components of the type within the container, menus' items included, in tree order. */
	public static <T> List<T> all(Container in, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : in instanceof JMenu ? ((JMenu) in).getMenuComponents() : in.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(all((Container) c, type));
			}
		}
		return found;
	}

	/** The texts of the labels and text components within the container, one a line. */
	public static String texts(Container c) {
		StringBuilder b = new StringBuilder();
		for (Component child : all(c, Component.class)) {
			if (child instanceof JLabel) {
				b.append(((JLabel) child).getText()).append('\n');
			} else if (child instanceof JTextComponent) {
				b.append(((JTextComponent) child).getText()).append('\n');
			}
		}
		return b.toString();
	}

	/** The shown frame or dialog with this title (the newest), waited for up to a minute. */
	public static Window window(String title) throws InterruptedException {
		for (int i = 0; i < 600; i++) {
			Window found = null;
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && (w instanceof JFrame && title.equals(((JFrame) w).getTitle())
						|| w instanceof JDialog && title.equals(((JDialog) w).getTitle()))) {
					found = w;
				}
			}
			if (found != null) {
				Thread.sleep(300);
				return found;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no window " + title);
	}

	/**
	 * Watches the dialogs from a daemon thread (until it is interrupted): each dialog that comes up
	 * is handed to the handler on the Swing thread, every few milliseconds, until the handler takes
	 * it (returns true) or it is closed.
	 */
	public static Thread watchDialogs(int millis, Predicate<JDialog> handler) {
		Set<Window> handled = Collections.newSetFromMap(new IdentityHashMap<Window, Boolean>());
		Thread watcher = new Thread(() -> {
			while (true) {
				try {
					Thread.sleep(millis);
					SwingUtilities.invokeAndWait(() -> {
						for (Window w : Window.getWindows()) {
							if (!w.isShowing()) {
								handled.remove(w);
							} else if (w instanceof JDialog && !handled.contains(w) && handler.test((JDialog) w)) {
								handled.add(w);
							}
						}
					});
				} catch (Exception e) {
					return;
				}
			}
		});
		watcher.setDaemon(true);
		watcher.start();
		return watcher;
	}
}
