/*
 * Base for the hex editor tests. Before each test it writes DATA to a temporary file, finds the
 * editor's file handler through ServiceLoader, builds its component and loads the file, all on the
 * Swing event thread. Helpers that read or set state run with invokeAndWait. click and press queue
 * their work with invokeLater instead, so that a modal dialog opened by the action cannot block
 * the test thread; answer then polls for that dialog and drives it. Reads such as bytes and
 * dialogShowing call sync first, so events queued before them have run.
 */
package net.brirodor.plugins.filehandler.hexeditor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

import net.brirodor.gui.widget.BinaryHexTable;
import net.brirodor.gui.widget.FileHandlerBase;

/**
 * Opens the test's file in the editor as the host does, and drives the editor's buttons, keys and
 * dialogs from the test thread.
 */
public abstract class EditorTestBase
{
	/** 40 bytes, "AB" at 10 and 30. */
	protected static final String DATA = "0123456789AB23456789abcdefghijABmnopqrst";

	/**
	 * TemporaryFolder deletes data.bin after each test, so every test starts from DATA.
	 */
	@Rule
	public final TemporaryFolder mFolder = new TemporaryFolder();
	/**
	 * Ends a test that hangs, for example one left waiting on a modal dialog nobody answers.
	 */
	@Rule
	public final Timeout mTimeout = Timeout.seconds(30);

	protected File mFile;
	protected HexEditorHandler mHandler;
	protected HexEditor mEditor;
	protected BinaryHexTable mTable;

	@Before
	public void openEditor() throws Exception
	{
		mFile = mFolder.newFile("data.bin");
		Files.write(mFile.toPath(), DATA.getBytes(StandardCharsets.US_ASCII));
		onEdt(new Runnable()
		{
			@Override
			public void run()
			{
				// Takes the first FileHandlerBase the ServiceLoader finds; the cast fails if that
				// is another handler.
				mHandler = (HexEditorHandler)ServiceLoader.load(FileHandlerBase.class).iterator().next();
				// getComponent builds the UI on its first call and wraps it in a JScrollPane when
				// needsScrollPane is true, so this cast needs the handler to return the editor
				// unwrapped.
				mEditor = (HexEditor)mHandler.getComponent();
				mTable = mEditor.getHexTable();
			}
		});
		load(mFile);
	}

	protected final void load(final File pFile) throws Exception
	{
		// run cannot throw the checked exception of loadFile. The exception is therefore kept here
		// and rethrown on the test thread with its own type, which lets a test expect
		// FileHandlerNotSupportedException.
		final AtomicReference<Exception> failure = new AtomicReference<Exception>();
		onEdt(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					mHandler.loadFile(pFile);
				}
				catch (final Exception ex)
				{
					failure.set(ex);
				}
			}
		});
		if (failure.get() != null)
		{
			throw failure.get();
		}
	}

	protected static void onEdt(final Runnable pTask) throws Exception
	{
		SwingUtilities.invokeAndWait(pTask);
	}

	/** Waits until the events queued so far, and the actions they start, are done. */
	protected static void sync() throws Exception
	{
		onEdt(new Runnable()
		{
			@Override
			public void run()
			{
			}
		});
	}

	protected final byte[] bytes() throws Exception
	{
		sync();
		return mEditor.getBytes();
	}

	protected final String text() throws Exception
	{
		// US_ASCII decoding turns bytes above 0x7F into the replacement character, so checks on
		// such bytes use bytes() instead.
		return new String(bytes(), StandardCharsets.US_ASCII);
	}

	protected final JButton button(final Class<? extends Action> pAction)
	{
		// Searches the editor's component tree for the button whose Action is an instance of
		// pAction.
		return find(mEditor, JButton.class, pAction);
	}

	/** Clicks the toolbar button of the action without waiting, as it may open a dialog. */
	protected final void click(final Class<? extends Action> pAction)
	{
		// invokeAndWait here would block the test thread until a modal dialog opened by the action
		// closed, and only answer, running on this thread, can close it.
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				button(pAction).doClick();
			}
		});
	}

	/** Presses a key on the table, as KeyStroke.getKeyStroke reads it, without waiting. */
	protected final void press(final String pKey)
	{
		final KeyStroke key = KeyStroke.getKeyStroke(pKey);
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				// Looks in the WHEN_FOCUSED input map, where attachToInputMapOf binds keys;
				// notifyAction runs the bound action directly, so the table needs no keyboard
				// focus.
				final Action action = mTable.getActionMap().get(mTable.getInputMap().get(key));
				SwingUtilities.notifyAction(action, key, new KeyEvent(mTable, KeyEvent.KEY_PRESSED, 0, key.getModifiers(), key.getKeyCode(), KeyEvent.CHAR_UNDEFINED), mTable, key.getModifiers());
			}
		});
	}

	/** Selects the cell of the byte at the offset. */
	protected final void select(final int pOffset) throws Exception
	{
		// Column 0 holds the row offset, so byte columns start at 1; offset 34 gives row 2, column
		// 3.
		select(pOffset / 16, pOffset % 16 + 1);
	}

	protected final void select(final int pRow, final int pColumn) throws Exception
	{
		onEdt(new Runnable()
		{
			@Override
			public void run()
			{
				// With toggle and extend false, the selection is replaced by this one cell.
				mTable.changeSelection(pRow, pColumn, false, false);
			}
		});
	}

	protected final void highlight(final int pStart, final int pEnd) throws Exception
	{
		onEdt(new Runnable()
		{
			@Override
			public void run()
			{
				// Bytes in [pStart, pEnd) are highlighted; pEnd itself is not.
				mTable.enableHighlight(pStart, pEnd);
			}
		});
	}

	/**
	 * Waits for the showing dialog, types the input into its text field if not null, and presses
	 * its button.
	 * @return the dialog's message.
	 */
	protected static String answer(final String pInput, final String pButton) throws Exception
	{
		final JDialog dialog = showingDialog();
		final AtomicReference<String> message = new AtomicReference<String>();
		onEdt(new Runnable()
		{
			@Override
			public void run()
			{
				// The returned text is the title, ": " and the option pane's message, which the
				// error checks search.
				message.set(dialog.getTitle() + ": " + find(dialog, JOptionPane.class, null).getMessage());
				if (pInput != null)
				{
					find(dialog, JTextField.class, null).setText(pInput);
				}
				// The button is matched by its text; if none matches, nothing is clicked and the
				// dialog stays open.
				for (final JButton b : all(dialog, JButton.class))
				{
					if (pButton.equals(b.getText()))
					{
						b.doClick();
					}
				}
			}
		});
		return message.get();
	}

	protected static JDialog showingDialog() throws Exception
	{
		// Polls up to 200 times at 25 ms, about five seconds, and returns the first showing
		// JDialog in Window.getWindows order.
		for (int i = 0; i < 200; i++)
		{
			for (final Window w : Window.getWindows())
			{
				if (w instanceof JDialog && w.isShowing())
				{
					return (JDialog)w;
				}
			}
			Thread.sleep(25);
		}
		throw new AssertionError("no dialog showing");
	}

	protected static boolean dialogShowing() throws Exception
	{
		// sync first, so that a click or press queued before has run.
		sync();
		for (final Window w : Window.getWindows())
		{
			if (w instanceof JDialog && w.isShowing())
			{
				return true;
			}
		}
		return false;
	}

	private static <T extends Component> T find(final Container pRoot, final Class<T> pType, final Class<?> pAction)
	{
		for (final T c : all(pRoot, pType))
		{
			// A non-null pAction is only used with pType JButton, because each match is cast to
			// JButton to read its action.
			if (pAction == null || pAction.isInstance(((JButton)c).getAction()))
			{
				return c;
			}
		}
		throw new AssertionError("no " + pType.getSimpleName());
	}

	private static <T extends Component> List<T> all(final Container pRoot, final Class<T> pType)
	{
		final List<T> found = new ArrayList<T>();
		// Depth first over the children; pRoot itself is never among the results.
		for (final Component c : pRoot.getComponents())
		{
			if (pType.isInstance(c))
			{
				found.add(pType.cast(c));
			}
			if (c instanceof Container)
			{
				found.addAll(all((Container)c, pType));
			}
		}
		return found;
	}
}
