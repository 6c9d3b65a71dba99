/*
 * Stand-in for the host program's framework class of the same name (not available here).
 */
package net.brirodor.util;

import java.util.EventListener;

/**
 * Listener told about each change of data.
 */
public interface ModificationListener extends EventListener
{
	void modified(ModificationEvent pEvent);
}
