// Stand-in for the COM server TableNameHelper_83.TableNameHelper: the names of the planning
// tables, as the table files under EP_HOME/bin/Resources define them.
package stubs.tablenamehelper;

public class TableNameHelper
{
	public String getAdminOption()
	{
		return "AdminOption";
	}

	public String getApplicationState()
	{
		return "ApplicationState";
	}

	public String getLanguage()
	{
		return "Language";
	}

	public String getReferencedCAMObject()
	{
		return "ReferencedCAMObject";
	}

	public String getExtension()
	{
		return "Extension";
	}

	public String getExtType()
	{
		return "ExtType";
	}

	public String getExtIntersection()
	{
		return "ExtIntersection";
	}

	public String getContainerOption()
	{
		return "ContainerOption";
	}

	public String getMacro()
	{
		return "Macro";
	}

	public String getMacroStep()
	{
		return "MacroStep";
	}

	public String getMacroStepProgress()
	{
		return "MacroStepProgress";
	}

	public String getInterAppLink()
	{
		return "InterAppLink";
	}
}
