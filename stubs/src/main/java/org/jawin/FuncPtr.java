// Stand-in for the Jawin Java/COM bridge (org.jawin): a pointer to a DLL entry point. The entry
// "DLL!function" is looked up, ignoring case, in the same registry as ProgIDs (see COMPtr); the
// registered class is created and its public method named after the function is called.
package org.jawin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class FuncPtr
{
	private static final Map<Integer, FuncPtr> peers = new ConcurrentHashMap<Integer, FuncPtr>();
	private static final AtomicInteger nextPeer = new AtomicInteger(1);

	private final String function;
	private final DispatchPtr library;
	private final int peer;

	public FuncPtr(String dll, String function) throws COMException
	{
		this.function = function;
		library = new DispatchPtr();
		library.target = COMPtr.create(dll + "!" + function);
		peer = nextPeer.getAndIncrement();
		peers.put(peer, this);
	}

	public int getPeer()
	{
		return peer;
	}

	/**
	 * flags is ignored in this stub: a failing return comes back as is, where Jawin's
	 * CHECK_HRESULT throws COMException.
	 */
	public int invoke_I(int a, ReturnFlags flags) throws COMException
	{
		return call(new Object[] { a });
	}

	public int invoke_I(int a, int b, ReturnFlags flags) throws COMException
	{
		return call(new Object[] { a, b });
	}

	public int invoke_I(int a, int b, int c, int d, ReturnFlags flags) throws COMException
	{
		return call(new Object[] { a, b, c, d });
	}

	private int call(Object[] args) throws COMException
	{
		return ((Integer) library.invokeN(function, args)).intValue();
	}

	/** Calls the function with raw marshalled arguments: (instructions, argument bytes). */
	public Object invokeRaw(String instructions, byte[] arguments) throws COMException
	{
		return library.invokeN(function, new Object[] { instructions, arguments });
	}

	public static FuncPtr byPeer(int peer) throws COMException
	{
		FuncPtr f = peers.get(peer);
		if (f == null)
		{
			throw new COMException("Invalid function pointer");
		}
		return f;
	}

	public void close() throws COMException
	{
		peers.remove(peer);
	}
}
