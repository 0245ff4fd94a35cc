// Stand-in for the Jawin Java/COM bridge (org.jawin.marshal): a native call with hand-marshalled
// arguments, handed to the stand-in of the function (see org.jawin.FuncPtr).
package org.jawin.marshal;

import java.util.Arrays;

import org.jawin.COMException;
import org.jawin.FuncPtr;
import org.jawin.ReturnFlags;

public class GenericStub
{
	/**
	 * Calls the function behind peer with the first argsSize bytes of args; instructions is the
	 * marshalling string ("P1:n<out length>:" and so on). Returns the output bytes.
	 */
	public static byte[] win32Invoke(int peer, String instructions, int stackSize, int argsSize, byte[] args,
			Object[] objects, ReturnFlags flags) throws COMException
	{
		return (byte[]) FuncPtr.byPeer(peer).invokeRaw(instructions, Arrays.copyOf(args, argsSize));
	}
}
