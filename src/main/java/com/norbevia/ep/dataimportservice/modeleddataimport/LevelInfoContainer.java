/*
 * Gathers level business-key model refs in the order they are added, alongside a selected level
 * number that is stored independently of that list.
 */
package com.norbevia.ep.dataimportservice.modeleddataimport;

import java.util.ArrayList;
import java.util.List;

public class LevelInfoContainer {

	private List levelFmModelBusinessKeyRefs = new ArrayList();
	
	private int selectedLevelNumber;

	public LevelInfoContainer() {		
	}
	
	public void addLevelFmModelRef(String levelFmModelRef) {
		this.levelFmModelBusinessKeyRefs.add(levelFmModelRef);
	}
	
	/**
	 * Returns the live list, so changes made by callers show up here.
	 */
	public List getLevelFmModelBusinessKeyRefs() {
		return this.levelFmModelBusinessKeyRefs;
	}

	public int getSelectedLevelNumber() {
		return selectedLevelNumber;
	}

	public void setSelectedLevelNumber(int selectedLevelNumber) {
		this.selectedLevelNumber = selectedLevelNumber;
	}
	
}
