// Stand-in for the COM server FileHelper_83.Helper: file and folder operations. "Unicode" files
// are UTF-16LE with a byte-order mark; other text files are read as UTF-8.
package stubs.filehelper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class Helper
{
	public Boolean IsFileUnicode(String path) throws IOException
	{
		if (!new File(path).isFile())
		{
			throw new java.io.FileNotFoundException("The file '" + path + "' does not exist");
		}
		byte[] b = Files.readAllBytes(new File(path).toPath());
		return b.length >= 2 && ((b[0] == (byte) 0xFF && b[1] == (byte) 0xFE) || (b[0] == (byte) 0xFE && b[1] == (byte) 0xFF));
	}

	/** The text of a Unicode file, without the byte-order mark (the length -1 reads it all). */
	public String ReadUnicodeFile(String path, Integer length) throws IOException
	{
		String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_16);
		return length.intValue() < 0 || length.intValue() >= text.length() ? text : text.substring(0, length.intValue());
	}

	public String ReadFileWithoutTruncation(String path) throws IOException
	{
		String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
		return text.startsWith("\uFEFF") ? text.substring(1) : text;
	}

	/** Creates or overwrites folder/name with the text as a Unicode file; returns its path. */
	public String DumpToUnicodeFile(String text, String folder, String name) throws IOException
	{
		File file = new File(folder, name);
		file.getAbsoluteFile().getParentFile().mkdirs();
		byte[] body = text.getBytes(StandardCharsets.UTF_16LE);
		byte[] bytes = new byte[body.length + 2];
		bytes[0] = (byte) 0xFF;
		bytes[1] = (byte) 0xFE;
		System.arraycopy(body, 0, bytes, 2, body.length);
		Files.write(file.toPath(), bytes);
		return file.getPath();
	}

	public void EnsureFolderExists(String path)
	{
		File folder = new File(path);
		if (!folder.isDirectory() && !folder.mkdirs())
		{
			throw new IllegalStateException("Unable to create folder '" + path + "'");
		}
	}

	/** Deletes everything inside the folder (with subfolders when asked); the folder stays. */
	public void ClearFolder(String path, Boolean subfolders, Boolean readOnlyToo) throws IOException
	{
		File[] files = new File(path).listFiles();
		if (files != null)
		{
			for (File f : files)
			{
				if (f.isDirectory())
				{
					if (subfolders.booleanValue())
					{
						ClearFolder(f.getPath(), subfolders, readOnlyToo);
						Files.delete(f.toPath());
					}
				}
				else
				{
					Files.delete(f.toPath());
				}
			}
		}
	}

	/** Removes the empty folders below the folder (the folder itself stays). */
	public void RemoveEmptyFolders(String path, Boolean subfolders, Boolean readOnlyToo)
	{
		File[] files = new File(path).listFiles(File::isDirectory);
		if (files != null)
		{
			for (File f : files)
			{
				RemoveEmptyFolders(f.getPath(), subfolders, readOnlyToo);
				String[] left = f.list();
				if (left != null && left.length == 0)
				{
					f.delete();
				}
			}
		}
	}

	/** Copies the folder's contents, at any depth, into target (created if missing). */
	public void CopyTree(String source, String target) throws IOException
	{
		File from = new File(source);
		if (!from.isDirectory())
		{
			throw new IllegalArgumentException("There is no folder '" + source + "'");
		}
		File to = new File(target);
		to.mkdirs();
		for (File f : from.listFiles())
		{
			if (f.isDirectory())
			{
				CopyTree(f.getPath(), new File(to, f.getName()).getPath());
			}
			else
			{
				Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	public String BuildPath(String folder, String name)
	{
		return new File(folder, name).getPath();
	}

	// import members

	/** The temporary folder (-1): EP_HOME/temp. */
	public String GetSpecialFolder(Integer folder)
	{
		if (folder.intValue() != -1)
		{
			throw new IllegalArgumentException("Unknown special folder " + folder);
		}
		File temp = stubs.home.Home.file("temp");
		temp.mkdirs();
		return temp.getPath();
	}

	/** Deletes the folder with everything in it. */
	public void DeleteTree(String path) throws IOException
	{
		File folder = new File(path);
		if (!folder.exists())
		{
			throw new IllegalArgumentException("There is no folder '" + path + "'");
		}
		ClearFolder(path, Boolean.TRUE, Boolean.TRUE);
		Files.delete(folder.toPath());
	}

	/** Moves the folder's contents into target (created if missing) and removes the folder. */
	public void MoveTree(String source, String target) throws IOException
	{
		File from = new File(source);
		if (!from.isDirectory())
		{
			throw new IllegalArgumentException("There is no folder '" + source + "'");
		}
		new File(target).mkdirs();
		for (File f : from.listFiles())
		{
			Files.move(f.toPath(), new File(target, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		Files.delete(from.toPath());
	}
}
