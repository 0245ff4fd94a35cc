/*
 * Holds six int constants numbered 0 to 5 and no state, so instances carry nothing and the
 * constants are read statically.
 */
package com.norbevia.ep.epbranding;

public class SubProductComponents
{

    public SubProductComponents()
    {
    }

    public static final int Analyst = 0;
    public static final int Manager = 1;
    public static final int ContributorClient = 2;
    public static final int ContributorAdmin = 3;
    public static final int ContributorAutomation = 4;
    public static final int ContributorMigration = 5;
}
