// Stand-in for the COM server epBranding_83.FolderBranding: the product's folders, all below
// EP_HOME (bin = EP_HOME/bin, temp = EP_HOME/temp).
package stubs.epbranding;

import stubs.home.Home;

public class FolderBranding
{
	public String getbinLocation()
	{
		return Home.file("bin").getPath();
	}

	public String gettempFolderPath()
	{
		java.io.File temp = Home.file("temp");
		temp.mkdirs();
		return temp.getPath();
	}
}
