/*
 * Parses a tab-separated block of text into three index-aligned lists of old IDs, new IDs and new
 * names, and flags whether any row changes its ID. The constructor fills everything once through
 * hydrate, and the getters return read-only views, so after construction the lists can only change
 * inside this class.
 */
package com.norbevia.ep.planningnetworkindex.entities.usermapping;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserMapping {
    /**
     * Set to true if at least one parsed row has an old ID that differs from its new ID.
     */
    private boolean someDifferentIDs;
    /**
     * Raw lists kept parallel: entry k of oldIDs, newIDs and newNames all come from the same row.
     */
    private List oldIDs;
    private List newIDs;
    private List newNames;

    public UserMapping( String userMapping ) {
        this.hydrate( userMapping );
    }

    private void hydrate( String userMapping ) {
        this.oldIDs = new ArrayList();
        this.newIDs = new ArrayList();
        this.newNames = new ArrayList();
        this.someDifferentIDs = false;

        // An empty string leaves three empty lists; a null string throws NullPointerException
        // here.
        if ( userMapping.length() != 0 ) {
            userMapping = userMapping.replaceAll( "\r", "" ); // strip out the carriage returns
            String[] lines = userMapping.split( "\n" );
            for ( int i = 0; i < lines.length; i++ ) {
                String line = lines[i].trim();
                // Blank lines are skipped but still counted in i, so the row number in the error
                // is the zero-based index among all lines.
                if ( line.length() != 0 ) {
                    String[] lineElements = line.split( "\t" );

                    // Column count is taken after trim and split, and split drops trailing empty
                    // fields, so a row whose last columns are empty fails this check.
                    if ( lineElements.length != 6 ) {
                        throw new RuntimeException( "Mapping information '" + line + "' on row " + String.valueOf( i ) + " did not have 6 columns when split using 'tab'." );
                    }

                    // Only columns 0, 3 and 4 are stored.
                    String oldID = lineElements[0];
                    String newID = lineElements[3];
                    String newName = lineElements[4];

                    // Case-sensitive comparison, so "a" and "A" count as different IDs.
                    if ( !oldID.equals( newID ) ) {
                        this.someDifferentIDs = true;
                    }

                    this.oldIDs.add( oldID );
                    this.newIDs.add( newID );
                    this.newNames.add( newName );
                }
            }
        }
    }

    public List getNewIDs() {
        return Collections.unmodifiableList( this.newIDs );
    }

    public List getNewNames() {
        return Collections.unmodifiableList( this.newNames );
    }

    public List getOldIDs() {
        return Collections.unmodifiableList( this.oldIDs );
    }

    public boolean isSomeDifferentIDs() {
        return this.someDifferentIDs;
    }
}
