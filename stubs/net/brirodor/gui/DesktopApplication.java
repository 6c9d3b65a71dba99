/*
 * Plain stand-in for the host desktop program that loads this plug-in (not available here). Its
 * main does the host's part: it opens one file in the file handler that the plug-in registers.
 */
package net.brirodor.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ServiceLoader;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JToolBar;

import net.brirodor.gui.widget.FileHandlerBase;
import net.brirodor.gui.widget.FileHandlerNotSupportedException;

/**
 * The desktop: a window for one file, with a status bar below.
 */
public final class DesktopApplication
{
	private static DesktopApplication sInstance;

	private final JLabel mStatusBar = new JLabel(" ");

	private DesktopApplication()
	{
	}

	public static synchronized DesktopApplication getDesktopInstance()
	{
		if (sInstance == null)
		{
			sInstance = new DesktopApplication();
		}
		return sInstance;
	}

	/**
	 * Show a button's help text in the status bar while the mouse is over it.
	 */
	public void displayHelpTextInStatusbarForActionItemsOf(final JToolBar pToolBar)
	{
		for (final Component c : pToolBar.getComponents())
		{
			if (c instanceof AbstractButton && ((AbstractButton)c).getAction() != null)
			{
				final Action action = ((AbstractButton)c).getAction();
				c.addMouseListener(new MouseAdapter()
				{
					@Override
					public void mouseEntered(final MouseEvent pEvent)
					{
						mStatusBar.setText((String)action.getValue(Action.LONG_DESCRIPTION));
					}

					@Override
					public void mouseExited(final MouseEvent pEvent)
					{
						mStatusBar.setText(" ");
					}
				});
			}
		}
	}

	/**
	 * Open the file named by the first argument in a window.
	 */
	public static void main(final String[] pArgs)
	{
		EventQueue.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				getDesktopInstance().open(new File(pArgs[0]));
			}
		});
	}

	private void open(final File pFile)
	{
		final FileHandlerBase handler = ServiceLoader.load(FileHandlerBase.class).iterator().next();
		final JFrame frame = new JFrame(pFile.getName());
		frame.add(handler.getComponent(), BorderLayout.CENTER);
		try
		{
			handler.loadFile(pFile);
		}
		catch (final FileHandlerNotSupportedException ex)
		{
			System.err.println("Cannot open " + pFile + ": " + ex.getCause());
			System.exit(1);
		}
		frame.add(mStatusBar, BorderLayout.SOUTH);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
}
