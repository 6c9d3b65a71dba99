/*
 * Stand-in for the host program's framework class of the same name (not available here).
 */
package net.brirodor.util;

import java.util.EventObject;

/**
 * Event of a change of data; its source is the changed object.
 */
public class ModificationEvent extends EventObject
{
	private static final long serialVersionUID = 1L;

	public ModificationEvent(final Object pSource)
	{
		super(pSource);
	}
}
