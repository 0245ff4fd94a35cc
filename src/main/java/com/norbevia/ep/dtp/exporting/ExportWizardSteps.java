/*
 * Holds integer constants that identify the export wizard's five steps in page order, numbered 0
 * through 4.
 */
package com.norbevia.ep.dtp.exporting;

public class ExportWizardSteps
{

    // define wizard steps here
    public static final int WelcomePage = 0;
    public static final int SelectionPage = 1;
    public static final int LocationPage = 2;
    public static final int StatusPage = 3;
    public static final int WarningsAndErrors = 4;

}
