/*
 * Assembles a package XML element from connections, hierarchies, lookups, an optional fact build
 * and template tables. The lists are filled by add methods or replaced by setters. getXML writes
 * the groups in that fixed order and skips any group that is null.
 */
package com.norbevia.ep.dataimportservice.xmltemplates;

import java.util.ArrayList;
import java.util.List;

public class DmPackage extends XMLTemplate {
	private List connections = new ArrayList();
	private DmFactBuild factBuild;
	/**
	 * Created lazily by addTemplateTable and stays null if no table is ever added.
	 */
	private List templateTables;
	private List lookups;
	private List hierarchies;
	
	/**
	 * Replaces the lookup list outright. getXML casts each entry to DmLookup.
	 */
	public void setLookups( List lookups ) {
		this.lookups = lookups;
	}
	public void addConnection( DmConnection connection ) {
		this.connections.add( connection );
	}
	public void setFactBuild( DmFactBuild factBuild ) {
		this.factBuild = factBuild;
	}
	
	public void addTemplateTable( DmTemplateTable table ) {
		if( this.templateTables == null ) {
			this.templateTables = new ArrayList();
		}
		this.templateTables.add( table );
	}
	
	/**
	 * Discards any hierarchies added so far. A later addHierarchy appends to the list passed in
	 * here.
	 */
	public void setHierarchies( List hierarchies ) {
		this.hierarchies = hierarchies;
	}
	public void addHierarchy( DmHierarchy hierarchy ) {
		if( this.hierarchies == null ) {
			this.hierarchies = new ArrayList();
		}
		this.hierarchies.add( hierarchy );
	}
	
	public StringBuffer getXML() {
		StringBuffer xml = new StringBuffer();
		xml.append("<package>");
		if( this.connections != null ) {
			for( int i = 0; i < this.connections.size(); i++ ) {
				xml.append( ((DmConnection)this.connections.get( i )).getXML() );
			}
		}
		if( this.hierarchies != null ) {
			for( int i = 0; i < this.hierarchies.size(); i++ ) {
				xml.append( ((DmHierarchy)this.hierarchies.get( i )).getXML() );
			}
		}
		if( this.lookups != null ) {
			for( int i = 0; i < this.lookups.size(); i++ ) {
				xml.append( ((DmLookup)this.lookups.get( i )).getXML() );
			}
		}
		if( this.factBuild != null ) {
			xml.append( this.factBuild.getXML() );
		}
		if( this.templateTables != null ) {
			for( int i = 0; i < this.templateTables.size(); i++ ) {
				xml.append( ((DmTemplateTable)this.templateTables.get( i ) ).getXML());
			}
		}
		xml.append("</package>");
		return xml;
	}
}
