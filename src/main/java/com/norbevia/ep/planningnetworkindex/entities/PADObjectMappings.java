/*
 * Indexes source-to-target mappings three ways, by source URI, source guid and target guid, so
 * that lookups from either side are direct. Every add updates all three maps, but each map keeps
 * only the latest mapping for its key.
 */
package com.norbevia.ep.planningnetworkindex.entities;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PADObjectMappings {
	
	/**
	 * Keys are lowercased source URIs, so lookups by URI ignore case.
	 */
	Map<String,PADObjectMapping> mappingsKeyedBySourceURI = new HashMap<String,PADObjectMapping>();
	Map<String,PADObjectMapping> mappingsKeyedBySourceGUID = new HashMap<String,PADObjectMapping>();
	Map<String,PADObjectMapping> mappingsKeyedByTargetGUID = new HashMap<String,PADObjectMapping>();
	
	
	/**
	 * A key that is already present is overwritten in that map only, so the three maps can end up
	 * holding different mappings or different counts.
	 */
	public void add(PADObjectMapping mapping) {
		String sourceURI = mapping.getSource().getURI().URI.toLowerCase();
		mappingsKeyedBySourceURI.put(sourceURI.toLowerCase(),mapping);
		
		String sourceGUID = mapping.getSource().getGuid();
		mappingsKeyedBySourceGUID.put(sourceGUID,mapping);
		
		String targetGUID = mapping.getTarget().getGuid();
		mappingsKeyedByTargetGUID.put(targetGUID,mapping);		
		
	}
	
	public PADObjectMapping getMappingForSource(PADURI uri) {
		return mappingsKeyedBySourceURI.get(uri.URI.toLowerCase());
	}
	
	public PADObjectMapping getMappingForSource(String guid) {
		return mappingsKeyedBySourceGUID.get(guid);
	}
	
	public PADObjectMapping getMappingForTarget(String guid) {
		return mappingsKeyedByTargetGUID.get(guid);
	}
	
	/**
	 * The count and the iteration both follow the source-guid map, not the URI map.
	 */
	public int size() {
		return mappingsKeyedBySourceGUID.size();
	}
	
	public Iterator iterator() {
		return mappingsKeyedBySourceGUID.values().iterator();
	}
	
	/**
	 * Writes one "sourceURI<TAB>targetURI" line per distinct lowercased source URI, in HashMap
	 * order. With no mappings it returns "".
	 */
	public String serializeURIMappings() {
		StringBuffer b = new StringBuffer();
		for (PADObjectMapping thisMapping : mappingsKeyedBySourceURI.values()) {
			b.append(thisMapping.getSource().getURI().URI + "\t" + thisMapping.getTarget().getURI().URI + "\n");
		}
		
		String s = b.toString();
		
		if (s.length() > 0) {
			//remove trailing linebreak
			s = s.substring(0,s.length()-1);
		}
		
		return s;
	}
	
}
