// Stand-in for the BI dispatcher's exception of a failed bus command.
package com.norbevia.pogo.bibus;

public class CommandExecutionException extends Exception
{
	private static final long serialVersionUID = 1L;

	public CommandExecutionException(String message)
	{
		super(message);
	}
}
