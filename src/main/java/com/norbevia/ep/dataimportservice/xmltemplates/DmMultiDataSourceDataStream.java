/*
 * Builds a dataStream XML element from several V5 data sources, with an optional source mapping,
 * columns, calculated derivations and a filter. The add and set methods accumulate these parts.
 * getXML writes them in a fixed order: sources, mapping, columns, derivations, filter.
 */
package com.norbevia.ep.dataimportservice.xmltemplates;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DmMultiDataSourceDataStream extends DmDataStream {
	private List v5DataSources = new ArrayList();
	private DmDataSourceMapping dataSourceMapping;
	/**
	 * Index-aligned with dataStreamColumnNames. Both start empty, but setDataSourceColumns or
	 * setDataStreamColumnIds can replace them with caller-supplied lists.
	 */
	private List dataStreamColumnIds = new ArrayList();
	private List dataStreamColumnNames = new ArrayList();
	private String dataStreamFilter;
	private List derivationIds;
	private List derivationNames;
	private List derivationCalculations;
	
	public void setDataStreamFilter( String filter ) {
		this.dataStreamFilter = filter;
	}
		
	public void setDataSourceMapping( DmDataSourceMapping mapping  ) {
		this.dataSourceMapping = mapping;
	}
	
	public StringBuffer getXML() {
		StringBuffer xml = new StringBuffer();
		xml.append( "<dataStream>" );
		Iterator iter = this.v5DataSources.iterator();
		while( iter.hasNext() ) {
			xml.append( ((DmV5DataSource)iter.next()).getXML() );
		}
		if( this.dataSourceMapping != null ) {
			xml.append( this.dataSourceMapping.getXML() );
		}
		// Columns are written only when both lists are present. The loop runs over the ids and
		// pairs each one with the name at the same index.
		if( this.dataStreamColumnIds != null && this.dataStreamColumnNames != null ) {
			for( int i = 0; i < this.dataStreamColumnIds.size(); i++ ) {
				xml.append( "<dataStreamColumn id=\"" );
				xml.append( this.dataStreamColumnIds.get( i ));
				xml.append( "\" name=\"" );
				xml.append( this.dataStreamColumnNames.get( i ) );
				xml.append( "\"/>" );
			}
		}
		// All three derivation lists are created together on the first addCalculatedDerivation, so
		// checking derivationIds covers all of them.
		if( this.derivationIds != null ) {
			for( int i = 0; i < this.derivationIds.size() ; i++ ) {
				String derivationId = (String)this.derivationIds.get( i );
				String derivationName = (String)this.derivationNames.get( i );
				String derivationCalc = (String)this.derivationCalculations.get( i );
				xml.append( "<dataStreamDerivation id=\"" );
				xml.append( derivationId ).append( "\" name=\"" ).append( derivationName ).append( "\">" );
				xml.append( "<calculation>" ).append( derivationCalc );
				xml.append( "</calculation>" );
				xml.append( "</dataStreamDerivation>" );
			}
		}
		// An empty filter is treated like null, and no filter element is written.
		if( this.dataStreamFilter != null && this.dataStreamFilter.length() > 0) {
			xml.append( "<dataStreamFilter>" );
			xml.append( this.dataStreamFilter );
			xml.append( "</dataStreamFilter>" );
		}
		xml.append( "</dataStream>" );
		return xml;
	}
	
	public void addV5DataSource( DmV5DataSource dataSource ) {
		this.v5DataSources.add( dataSource );
	}
	
	/**
	 * Replaces both column lists with the caller's lists, so later addDataStreamColumn calls add
	 * to those same lists.
	 */
	public void setDataSourceColumns( List ids, List names ) {
		this.dataStreamColumnIds = ids;
		this.dataStreamColumnNames = names;
	}
	
	public void addDataStreamColumn( String id, String name ) {
		this.dataStreamColumnIds.add( id );
		this.dataStreamColumnNames.add( name );
	}
	
	public void addCalculatedDerivation( String id, String name, String calculation ) {
		if( this.derivationIds == null ) {
			this.derivationIds = new ArrayList();
			this.derivationNames = new ArrayList();
			this.derivationCalculations = new ArrayList();			
		}
		this.derivationIds.add( id );
		this.derivationNames.add( name );
		this.derivationCalculations.add( calculation );
	}
	
	public List getDataStreamColumnIds() {
		return this.dataStreamColumnIds;
	}

	/**
	 * Replaces only the id list and leaves the names list as it was.
	 */
	public void setDataStreamColumnIds(List dataStreamColumnIds) {
		this.dataStreamColumnIds = dataStreamColumnIds;
	}
}
