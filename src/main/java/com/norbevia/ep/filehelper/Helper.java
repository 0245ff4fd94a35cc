/*
 * Wraps a COM automation component as a Java class, so that each Java method forwards a call of
 * the same name to the component through IDispatch late binding. Each forwarding method packs its
 * arguments into an Object array, boxing any int or boolean values, and passes it to the inherited
 * invokeN. It then casts or unboxes the result, or ignores it. An instance is bound to a single
 * COM object, created either from a ProgID or from an existing pointer, and every call goes to
 * that object. Errors raised on the COM side reach the caller as COMException.
 */
package com.norbevia.ep.filehelper;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.Variant;

/**
 * Holds no fields of its own; the dispatch pointer kept by DispatchPtr is the only state shared by
 * all methods.
 */
public class Helper extends DispatchPtr {
  public Helper() throws COMException {
    // Creates a new instance of the component from the ProgID string, and throws COMException if
    // creation fails.
    super("FileHelper_83.Helper");
  }
  public Helper(COMPtr ptr) throws COMException {
    // Binds to an already obtained COM pointer instead of creating a new object, so several
    // wrappers can share one component instance.
    super(ptr);
  }
  public String FindFileOnPath(String p1) throws COMException {
    // The String cast throws ClassCastException if the component returns any other result type,
    // and the same holds for every String-returning method below.
    return (String)invokeN("FindFileOnPath", new Object[] {p1} );
  }
  public String BrowseForFolder(int p1) throws COMException {
    // The int is boxed as Integer because the argument array holds only objects; Jawin converts
    // each element to a variant before the call.
    return (String)invokeN("BrowseForFolder", new Object[] {new Integer(p1)} );
  }
  public void ClearFolder(String p1, boolean p2, boolean p3) throws COMException {
    invokeN("ClearFolder", new Object[] {p1, new Boolean(p2), new Boolean(p3)} );
  }
  public Object FileCount(String p1, boolean p2) throws COMException {
    // The raw Object result is returned uncast, so the caller must check its runtime type before
    // using it as a number.
    return invokeN("FileCount", new Object[] {p1, new Boolean(p2)} );
  }
  public Object FolderCount(String p1, boolean p2) throws COMException {
    return invokeN("FolderCount", new Object[] {p1, new Boolean(p2)} );
  }
  public void DeleteFile(String p1) throws COMException {
    invokeN("DeleteFile", new Object[] {p1} );
  }
  public void DeleteFilesInFolder(String p1, String p2) throws COMException {
    invokeN("DeleteFilesInFolder", new Object[] {p1, p2} );
  }
  public void DeleteFolder(String p1) throws COMException {
    invokeN("DeleteFolder", new Object[] {p1} );
  }
  public void DeleteTree(String p1) throws COMException {
    invokeN("DeleteTree", new Object[] {p1} );
  }
  public void EnsureFolderExists(String p1) throws COMException {
    invokeN("EnsureFolderExists", new Object[] {p1} );
  }
  public String GetUniqueFilePathFromFileName(String p1) throws COMException {
    return (String)invokeN("GetUniqueFilePathFromFileName", new Object[] {p1} );
  }
  public String GetUniqueFilePath(String p1, String p2, String p3) throws COMException {
    return (String)invokeN("GetUniqueFilePath", new Object[] {p1, p2, p3} );
  }
  public String GetWindowsVersion() throws COMException {
    // An empty argument array is passed because the member takes no parameters; the name string
    // alone selects the member.
    return (String)invokeN("GetWindowsVersion", new Object[] {} );
  }
  public String GetSpecialFolder(int p1) throws COMException {
    return (String)invokeN("GetSpecialFolder", new Object[] {new Integer(p1)} );
  }
  public Object CreateFolder(String p1) throws COMException {
    // The result is returned as an untyped Object, with its meaning left to the caller.
    return invokeN("CreateFolder", new Object[] {p1} );
  }
  public Object NiceFilename(String p1) throws COMException {
    return invokeN("NiceFilename", new Object[] {p1} );
  }
  public String DumpToFile(String p1, String p2, String p3) throws COMException {
    return (String)invokeN("DumpToFile", new Object[] {p1, p2, p3} );
  }
  public String DumpToUnicodeFile(String p1, String p2, String p3) throws COMException {
    return (String)invokeN("DumpToUnicodeFile", new Object[] {p1, p2, p3} );
  }
  public Object MoveIfDifferent(String p1, String p2, boolean p3) throws COMException {
    return invokeN("MoveIfDifferent", new Object[] {p1, p2, new Boolean(p3)} );
  }
  public void MoveFilesInFolder(String p1, String p2, String p3) throws COMException {
    invokeN("MoveFilesInFolder", new Object[] {p1, p2, p3} );
  }
  public String ParentFolder(String p1) throws COMException {
    return (String)invokeN("ParentFolder", new Object[] {p1} );
  }
  public void TopFile(String p1, int p2, String p3) throws COMException {
    invokeN("TopFile", new Object[] {p1, new Integer(p2), p3} );
  }
  public String GetBase(String p1) throws COMException {
    return (String)invokeN("GetBase", new Object[] {p1} );
  }
  // Not supported through this wrapper; always returns null.
  public DispatchPtr CreateTextFile(String p1, boolean p2) throws COMException {
    return null;
  }
  public void CreateUnicodeTextFile(String p1, boolean p2) throws COMException {
    // This method forwards the call, unlike the two text-file methods beside it, but its return
    // value is discarded.
    invokeN("CreateUnicodeTextFile", new Object[] {p1, new Boolean(p2)} );
  }
  // Not supported through this wrapper; always returns null.
  public DispatchPtr OpenTextFile(String p1, boolean p2, boolean p3) throws COMException {
    return null;
  }
  public boolean FileExists(Variant p1) throws COMException {
    // The Variant argument is passed as it is, so the caller chooses the variant type. The result
    // is cast to Boolean and unboxed, so a null result would throw NullPointerException.
    return ((Boolean)invokeN("FileExists", new Object[] {p1} )).booleanValue();
  }
  public String ReadFile(String p1) throws COMException {
    return (String)invokeN("ReadFile", new Object[] {p1} );
  }
  public String ReadFileWithoutTruncation(String p1) throws COMException {
    return (String)invokeN("ReadFileWithoutTruncation", new Object[] {p1} );
  }
  public String ReadUnicodeFile(String p1, int p2) throws COMException {
    return (String)invokeN("ReadUnicodeFile", new Object[] {p1, new Integer(p2)} );
  }
  public String BuildPath(String p1, String p2) throws COMException {
    return (String)invokeN("BuildPath", new Object[] {p1, p2} );
  }
  public String GetFileName(String p1) throws COMException {
    return (String)invokeN("GetFileName", new Object[] {p1} );
  }
  public String GetExtensionName(String p1) throws COMException {
    return (String)invokeN("GetExtensionName", new Object[] {p1} );
  }
  public String TopFileClip(String p1, int[] p2) throws COMException {
    // The int array goes into the argument array unchanged; how it is marshalled is left to Jawin.
    return (String)invokeN("TopFileClip", new Object[] {p1, p2} );
  }
  public void AppendFile(String p1, Variant p2) throws COMException {
    // Taking a Variant rather than a String lets the caller send data of any variant type to be
    // appended.
    invokeN("AppendFile", new Object[] {p1, p2} );
  }
  public void AppendStringToFile(String p1, String p2) throws COMException {
    invokeN("AppendStringToFile", new Object[] {p1, p2} );
  }
  public void AppendToUnicodeFile(String p1, Variant p2) throws COMException {
    invokeN("AppendToUnicodeFile", new Object[] {p1, p2} );
  }
  public void AppendStringToUnicodeFile(String p1, String p2) throws COMException {
    invokeN("AppendStringToUnicodeFile", new Object[] {p1, p2} );
  }
  public void AppendOneFileToAnother(String p1, String p2, boolean p3) throws COMException {
    invokeN("AppendOneFileToAnother", new Object[] {p1, p2, new Boolean(p3)} );
  }
  public boolean EmptyFile(String p1) throws COMException {
    // The result is unboxed in the same way as FileExists, so it must come back as a Boolean.
    return ((Boolean)invokeN("EmptyFile", new Object[] {p1} )).booleanValue();
  }
  public boolean FolderExists(String p1) throws COMException {
    return ((Boolean)invokeN("FolderExists", new Object[] {p1} )).booleanValue();
  }
  public Object FileSize(String p1) throws COMException {
    // The size is returned as an untyped Object, so the caller decides how to read the numeric
    // type.
    return invokeN("FileSize", new Object[] {p1} );
  }
  public void FileMove(String p1, String p2) throws COMException {
    invokeN("FileMove", new Object[] {p1, p2} );
  }
  public void CopyFile(String p1, String p2) throws COMException {
    invokeN("CopyFile", new Object[] {p1, p2} );
  }
  public void CopyTree(String p1, String p2) throws COMException {
    invokeN("CopyTree", new Object[] {p1, p2} );
  }
  public String ShortPath(String p1) throws COMException {
    return (String)invokeN("ShortPath", new Object[] {p1} );
  }
  public String FolderShortPath(String p1) throws COMException {
    return (String)invokeN("FolderShortPath", new Object[] {p1} );
  }
  public void RemoveEmptyFolders(String p1, boolean p2, boolean p3) throws COMException {
    // Both boolean flags are boxed in order, and their positions must match the member's parameter
    // order because the call is positional.
    invokeN("RemoveEmptyFolders", new Object[] {p1, new Boolean(p2), new Boolean(p3)} );
  }
  public void MoveTree(String p1, String p2) throws COMException {
    invokeN("MoveTree", new Object[] {p1, p2} );
  }
  public boolean IsFileUnicode(String p1) throws COMException {
    // The boolean result is unboxed from the returned Boolean, as in the other existence checks.
    return ((Boolean)invokeN("IsFileUnicode", new Object[] {p1} )).booleanValue();
  }
}
