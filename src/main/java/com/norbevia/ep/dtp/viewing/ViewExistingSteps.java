package com.norbevia.ep.dtp.viewing;

/**
 * Step indexes of the view-existing wizard, in page order starting at zero.
 */
public class ViewExistingSteps{
	/** static variables representing each specific step of the wizard */
	public static final int WelcomePage = 0;
	public static final int ExistingSelectionPage = 1;
	public static final int StatusPage = 2;
	public static final int WarningsAndErrors = 3;
}
