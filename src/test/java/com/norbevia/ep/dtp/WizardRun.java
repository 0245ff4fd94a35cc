package com.norbevia.ep.dtp;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Predicate;

import org.eclipse.swt.SWT;
import org.eclipse.swt.internal.gtk.GDK;
import org.eclipse.swt.internal.gtk3.GTK3;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Runs PlanningTransferWizard.main on one UI thread (GTK wants one) and drives it as a user would:
 * its own buttons, trees and tables get the SWT events their listeners take; its message boxes
 * are answered with clicks posted to the display.
 */
final class WizardRun implements AutoCloseable
{
	/**
	 * Set by the executor's thread factory. The executor keeps one thread, so every run's display
	 * lives on this same thread.
	 */
	private static Thread uiThread;
	/**
	 * A daemon thread, so a wizard that never returns does not keep the test JVM alive.
	 */
	private static final ExecutorService UI = Executors.newSingleThreadExecutor(r -> {
		uiThread = new Thread(r, "wizard-ui");
		uiThread.setDaemon(true);
		return uiThread;
	});

	private final Future<?> main;
	private final Display display;

	private WizardRun(String... args) throws Exception
	{
		// each run starts as a new process would: without the settings of an earlier one
		for (String[] field : new String[][] { { "sessionID", "" }, { "deploymentTitle", "Deployment Wizard" } })
		{
			Field f = PlanningTransferWizard.class.getDeclaredField(field[0]);
			f.setAccessible(true);
			f.set(null, field[1]);
		}
		for (String field : new String[] { "hWndTargetButton", "operationType" })
		{
			Field f = PlanningTransferWizard.class.getDeclaredField(field);
			f.setAccessible(true);
			f.setInt(null, 0);
		}
		// main runs on the UI thread. This thread only polls and drives it.
		main = UI.submit(() -> PlanningTransferWizard.main(args));
		long end = System.currentTimeMillis() + 30000;
		Display d = null;
		// A display counts only once it accepts asyncExec. The whole wait is capped at 30 s.
		while (d == null || d.isDisposed() || !ready(d))
		{
			if (System.currentTimeMillis() > end)
			{
				fail("the wizard did not open a display");
			}
			Thread.sleep(100);
			// uiThread stays null until the executor has made its thread.
			d = uiThread == null ? null : Display.findDisplay(uiThread);
		}
		display = d;
		waitFor("the wizard window", () -> shell() != null && shell().isVisible());
		// the user's first click gives the window the focus
		ui(() -> {
			shell().forceActive();
			return null;
		});
	}

	/** Whether the display is made (it is listed while it is still being made). */
	private static boolean ready(Display d)
	{
		try
		{
			// asyncExec throws while the display is still being made, so a throw means "not yet".
			d.asyncExec(() -> {
			});
			return true;
		}
		catch (RuntimeException e)
		{
			return false;
		}
	}

	static WizardRun start(String... args) throws Exception
	{
		return new WizardRun(args);
	}

	Shell shell()
	{
		for (Shell s : display.getShells())
		{
			// Dialogs have a parent shell, so this returns the wizard window, never a message box.
			if (!s.isDisposed() && s.getParent() == null)
			{
				return s;
			}
		}
		return null;
	}

	/** Runs the call on the UI thread when the wizard waits for the user; fails when it does not in 60 s (e.g. a message box is open). */
	<T> T ui(Callable<T> call) throws Exception
	{
		// Called on the UI thread itself, waiting for a queued call would deadlock, so it runs
		// directly.
		if (Thread.currentThread() == uiThread)
		{
			return call.call();
		}
		CompletableFuture<T> result = new CompletableFuture<T>();
		whenIdle(() -> {
			try
			{
				result.complete(call.call());
			}
			catch (Throwable t)
			{
				result.completeExceptionally(t);
			}
		});
		try
		{
			return result.get(60, TimeUnit.SECONDS);
		}
		catch (TimeoutException e)
		{
			throw new AssertionError("the wizard is busy or shows a message box: " + modalMessage(), e);
		}
	}

	/** Whether the wizard waits for the user: no handler of its is running (events are not pumped from inside one). */
	private static boolean idle()
	{
		// The event loop of main accounts for one readAndDispatch frame. Each further frame is a
		// loop nested inside a handler, such as a message box or a wait for the server.
		int loops = 0;
		for (StackTraceElement f : Thread.currentThread().getStackTrace())
		{
			loops += f.getClassName().equals(Display.class.getName()) && f.getMethodName().equals("readAndDispatch") ? 1 : 0;
		}
		return loops <= 1;
	}

	/** Runs the event later, from the wizard's own event loop as a click would (not from inside a handler or a paint). */
	private void whenIdle(Runnable event)
	{
		display.asyncExec(() -> idleRun(event));
	}

	private void idleRun(Runnable event)
	{
		if (idle())
		{
			event.run();
		}
		else
		{
			// Retried every 50 ms until the nested loop has returned.
			display.timerExec(50, () -> idleRun(event));
		}
	}

	/** Waits up to 60 s until the wizard waits for the user and the condition holds. */
	void waitFor(String what, Callable<Boolean> condition) throws Exception
	{
		long end = System.currentTimeMillis() + 60000;
		// The condition is checked on the UI thread and only while it is idle.
		while (!ui(() -> idle() && condition.call()))
		{
			if (System.currentTimeMillis() > end)
			{
				// texts() also goes through ui(), so a box that is still open ends this in ui's
				// own 60 s failure.
				fail("timed out waiting for " + what + "; the wizard shows: " + ui(this::texts));
			}
			Thread.sleep(200);
		}
	}

	/** All controls below the shell that pass the test. */
	<C extends Control> List<C> find(Class<C> type, Predicate<C> test)
	{
		List<C> found = new ArrayList<C>();
		collect(shell(), type, test, found);
		return found;
	}

	private static <C extends Control> void collect(Control c, Class<C> type, Predicate<C> test, List<C> found)
	{
		// Only visible controls match, but the children of a non-matching control are still
		// searched.
		if (type.isInstance(c) && c.isVisible() && test.test(type.cast(c)))
		{
			found.add(type.cast(c));
		}
		if (c instanceof Composite)
		{
			for (Control child : ((Composite) c).getChildren())
			{
				collect(child, type, test, found);
			}
		}
	}

	/** Presses the visible, enabled button (or radio button) with that text. */
	void press(String text) throws Exception
	{
		press(text, -1);
	}

	/** Presses the index-th of the visible, enabled buttons with that text (-1: the only one). */
	void press(String text, int index) throws Exception
	{
		CompletableFuture<Void> started = new CompletableFuture<Void>();
		// With a condition of true this only waits for the wizard to be idle.
		waitFor("the wizard to wait for the user", () -> true);
		ui(() -> {
			List<Button> buttons = find(Button.class, b -> b.getText().equals(text) && b.isEnabled());
			assertTrue(index < 0 ? buttons.size() == 1 : buttons.size() > index, "enabled button '" + text + "' in " + texts());
			Button b = buttons.get(Math.max(0, index));
			// notifyListeners does not change the selection, and the listener reads it, so the
			// selection is set first.
			if ((b.getStyle() & SWT.RADIO) != 0)
			{
				b.setSelection(true);
			}
			// the handler may open a message box or wait for the server: this call only waits for it to start
			whenIdle(() -> {
				// Completed before the event, because notifyListeners may not return until a
				// message box is answered.
				started.complete(null);
				b.notifyListeners(SWT.Selection, new Event());
			});
			return null;
		});
		started.get(60, TimeUnit.SECONDS);
	}

	boolean enabled(String text) throws Exception
	{
		return ui(() -> !find(Button.class, b -> b.getText().equals(text) && b.isEnabled()).isEmpty());
	}

	/** Ticks or unticks a tree item as a click on its check box does. */
	void tick(String item, boolean checked) throws Exception
	{
		waitFor("the wizard to wait for the user", () -> true);
		ui(() -> {
			for (Tree tree : find(Tree.class, t -> true))
			{
				TreeItem ti = item(tree.getItems(), item);
				if (ti != null)
				{
					// setChecked sends no event. The wizard's listener takes MouseDown with the
					// item set.
					ti.setChecked(checked);
					Event e = new Event();
					e.item = ti;
					tree.notifyListeners(SWT.MouseDown, e);
					return null;
				}
			}
			throw new AssertionError("no tree item '" + item + "' in " + texts());
		});
	}

	boolean ticked(String item) throws Exception
	{
		return ui(() -> {
			for (Tree tree : find(Tree.class, t -> true))
			{
				TreeItem ti = item(tree.getItems(), item);
				if (ti != null)
				{
					return ti.getChecked();
				}
			}
			throw new AssertionError("no tree item '" + item + "'");
		});
	}

	private static TreeItem item(TreeItem[] items, String text)
	{
		for (TreeItem ti : items)
		{
			// Depth-first, and the first item with that text wins.
			TreeItem found = ti.getText().equals(text) ? ti : item(ti.getItems(), text);
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}

	/** Selects the row of the visible table whose column holds the text, as a click on it does. */
	void selectRow(int column, String text) throws Exception
	{
		waitFor("the wizard to wait for the user", () -> true);
		ui(() -> {
			for (Table table : find(Table.class, t -> true))
			{
				for (TableItem row : table.getItems())
				{
					// The first table and row that hold the text win.
					if (row.getText(column).equals(text))
					{
						table.setSelection(row);
						Event e = new Event();
						e.item = row;
						table.notifyListeners(SWT.Selection, e);
						return null;
					}
				}
			}
			throw new AssertionError("no row '" + text + "' in " + texts());
		});
	}

	/** The texts of the rows of the visible tables, one string per row (cells joined with "|"). */
	List<String> rows() throws Exception
	{
		return ui(() -> {
			List<String> rows = new ArrayList<String>();
			for (Table table : find(Table.class, t -> true))
			{
				for (TableItem row : table.getItems())
				{
					StringBuilder s = new StringBuilder();
					// A table without columns still has a text at index 0, so at least one cell is
					// read.
					for (int i = 0; i < Math.max(1, table.getColumnCount()); i++)
					{
						s.append(i == 0 ? "" : "|").append(row.getText(i));
					}
					rows.add(s.toString());
				}
			}
			return rows;
		});
	}

	/** Edits a text field in place (a target name): types over it and leaves it. */
	void rename(String from, String to) throws Exception
	{
		waitFor("the wizard to wait for the user", () -> true);
		ui(() -> {
			// Throws IndexOutOfBoundsException if no editable field shows the text. FocusOut is
			// what commits the edit.
			Text t = find(Text.class, x -> x.getText().equals(from) && x.getEditable()).get(0);
			t.setText(to);
			t.notifyListeners(SWT.FocusOut, new Event());
			return null;
		});
		// Waits until the wizard shows the new name again.
		waitFor("'" + to + "'", () -> !find(Text.class, x -> x.getText().equals(to)).isEmpty());
	}

	/** Puts the focus in the text field that shows the text, as a click into it does. */
	void clickInto(String text) throws Exception
	{
		waitFor("the wizard to wait for the user", () -> true);
		// Throws IndexOutOfBoundsException if no field shows the text.
		ui(() -> find(Text.class, x -> x.getText().equals(text)).get(0).forceFocus());
	}

	void type(String text) throws Exception
	{
		waitFor("the wizard to wait for the user", () -> true);
		ui(() -> {
			// Types into the first enabled text field found.
			find(Text.class, t -> t.isEnabled()).get(0).setText(text);
			return null;
		});
	}

	/** What the wizard shows: its labels, texts, tree items and table rows. */
	String texts()
	{
		StringBuilder s = new StringBuilder();
		// Must run on the UI thread. Callers go through ui() or are already on it.
		for (Control c : find(Control.class, x -> true))
		{
			if (c instanceof Label)
			{
				s.append(((Label) c).getText()).append('\n');
			}
			else if (c instanceof Text)
			{
				s.append(((Text) c).getText()).append('\n');
			}
			else if (c instanceof Tree)
			{
				treeTexts(((Tree) c).getItems(), s);
			}
			else if (c instanceof Table)
			{
				for (TableItem row : ((Table) c).getItems())
				{
					// Column 1 when there are two or more columns, otherwise column 0. For
					// example, 3 columns gives 1 and 1 column gives 0.
					s.append(row.getText(Math.min(1, ((Table) c).getColumnCount() - 1))).append('\n');
				}
			}
		}
		return s.toString();
	}

	private static void treeTexts(TreeItem[] items, StringBuilder s)
	{
		for (TreeItem ti : items)
		{
			s.append(ti.getText()).append('\n');
			treeTexts(ti.getItems(), s);
		}
	}

	/** Waits until the wizard shows this text. */
	void waitForText(String text) throws Exception
	{
		waitFor("'" + text + "'", () -> texts().contains(text));
	}

	/**
	 * Waits for the wizard's message box, answers it by clicking SWT.OK (the only button), SWT.YES
	 * (right) or SWT.NO (left), and returns its message.
	 */
	String answer(int button) throws Exception
	{
		long end = System.currentTimeMillis() + 60000;
		MessageBox box;
		// The box is ready only once it has a native handle and a GDK window. Before that its
		// position cannot be read.
		while ((box = modal()) == null || handle(box) == 0 || GTK3.gtk_widget_get_window(handle(box)) == 0)
		{
			if (System.currentTimeMillis() > end)
			{
				fail("no message box appeared");
			}
			Thread.sleep(100);
		}
		String message = box.getMessage();
		long handle = handle(box);
		// Clicks again, every 1.25 s or so, while the UI thread is still inside the box, with at
		// most 10 clicks.
		for (int attempt = 0; boxOpen(); attempt++)
		{
			if (attempt == 10)
			{
				fail("the message box '" + message + "' did not close");
			}
			Thread.sleep(500);
			int[] x = new int[1], y = new int[1], w = new int[1], h = new int[1];
			GDK.gdk_window_get_origin(GTK3.gtk_widget_get_window(handle), x, y);
			GTK3.gtk_window_get_size(handle, w, h);
			// For example, a box 400 wide gives x = 300 for YES, 100 for NO and 200 for OK. The
			// click lands 17 px above the bottom edge.
			int across = button == SWT.YES ? w[0] * 3 / 4 : button == SWT.NO ? w[0] / 4 : w[0] / 2;
			// the pointer is moved with GDK: a posted MouseMove needs the UI thread, which runs the box
			GDK.gdk_device_warp(GDK.gdk_seat_get_pointer(GDK.gdk_display_get_default_seat(GDK.gdk_display_get_default())),
					GDK.gdk_screen_get_default(), x[0] + across, y[0] + h[0] - 17);
			Thread.sleep(200);
			for (int type : new int[] { SWT.MouseDown, SWT.MouseUp })
			{
				Event e = new Event();
				e.type = type;
				e.button = 1;
				// display.post sends the click to the OS at the pointer, so it works from this
				// thread.
				display.post(e);
				Thread.sleep(50);
			}
			Thread.sleep(500);
		}
		return message;
	}

	/** Whether the wizard's thread is inside a message box. */
	private static boolean boxOpen()
	{
		// Reads the UI thread's stack from the test thread.
		for (StackTraceElement f : uiThread.getStackTrace())
		{
			if (f.getClassName().equals(MessageBox.class.getName()) && f.getMethodName().equals("open"))
			{
				return true;
			}
		}
		return false;
	}

	private MessageBox modal() throws Exception
	{
		// Reads SWT's private field by reflection.
		Field f = Display.class.getDeclaredField("modalDialog");
		f.setAccessible(true);
		Object dialog = f.get(display);
		return dialog instanceof MessageBox ? (MessageBox) dialog : null;
	}

	private String modalMessage()
	{
		try
		{
			MessageBox box = modal();
			return box == null ? "(none)" : box.getMessage();
		}
		catch (Exception e)
		{
			return e.toString();
		}
	}

	private static long handle(MessageBox box) throws Exception
	{
		Field f = MessageBox.class.getDeclaredField("handle");
		f.setAccessible(true);
		return f.getLong(box);
	}

	/** Waits until main has returned (the wizard closed). */
	void waitForEnd() throws Exception
	{
		// A failure inside the wizard comes back wrapped in an ExecutionException.
		main.get(30, TimeUnit.SECONDS);
	}

	/** Closes what is left of the wizard: its window, then its display (which the next run needs gone). */
	@Override
	public void close() throws Exception
	{
		if (!main.isDone() && !display.isDisposed())
		{
			// disposing the window while the wizard pumps events inside a handler would end the JVM
			whenIdle(() -> {
				for (Shell s : display.getShells())
				{
					s.dispose();
				}
			});
		}
		try
		{
			// Waits for main to return once its windows are gone.
			main.get(30, TimeUnit.SECONDS);
		}
		finally
		{
			// The display must be disposed on the thread that made it. Queued behind main, this
			// runs only after main has returned. It runs in finally so the next run gets a new
			// display even after a failure.
			UI.submit(() -> {
				if (!display.isDisposed())
				{
					display.dispose();
				}
			}).get(30, TimeUnit.SECONDS);
		}
	}
}
