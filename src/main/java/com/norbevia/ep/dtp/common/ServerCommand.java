/*
 * Runnable base for commands; exception stays null unless a subclass's run sets it.
 */
package com.norbevia.ep.dtp.common;

public abstract class ServerCommand implements Runnable {
	protected Exception exception = null;
	
	
	public abstract void run();

	public Exception getException()
	{
		return exception;
	}
	
}
