// Stand-in for the Windows window manager's USER32.DLL entry points reached through
// org.jawin.FuncPtr ("USER32.DLL!IsWindow"). There are no Win32 windows here: the host that
// embeds the wizard passes its process id as the window handle, and that "window" exists while
// the host process is alive.
package stubs.user32;

public class User32
{
	/** Non-zero while the host named by the handle is still running. */
	public Integer IsWindow(Integer hWnd)
	{
		// Unlike IsWindow in USER32, which looks up a window handle, this gives 1 for any live
		// process with that id, windowed or not.
		return hWnd.intValue() > 0 && ProcessHandle.of(hWnd.longValue()).map(ProcessHandle::isAlive).orElse(false) ? 1 : 0;
	}
}
