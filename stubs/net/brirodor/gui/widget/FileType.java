/*
 * Stand-in for the host program's framework class of the same name (not available here).
 */
package net.brirodor.gui.widget;

/**
 * The type of a file as the host gives it to a file handler. The host's type detection is not
 * rebuilt here: this stand-in carries no type.
 */
public final class FileType
{
}
