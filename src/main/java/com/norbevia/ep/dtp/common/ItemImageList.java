/*
 * Preloads a fixed set of icon images keyed by their resource path and returns them by that same
 * path.
 */
package com.norbevia.ep.dtp.common;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Image;

public class ItemImageList {
	
	private Map myImageList;
	
	public ItemImageList() {
		myImageList = new HashMap();
		add("/icons/openFolder.png");
		add("/icons/analyst.png");
		add("/icons/icon_applications.png");
		add("/icons/icon_contributor_app.png");
		add("/icons/icon_datastore.png");
		add("/icons/icon_datastores.png");
		add("/icons/error.png");
		add("/icons/information.png");
		add("/icons/icon_links.png");
		add("/icons/icon_macros.png");
		add("/icons/icon_pad.png");
		add("/icons/verbose.png");
		add("/icons/warning.png");
		add("/icons/wizard.png");
	}
	
	/**
	 * The image is loaded before the key check, so a duplicate key still loads an image, keeps the
	 * first one and returns false.
	 */
	protected boolean add(final String key) {
		final Image addImage = Logging.getImage(key);
		if (!myImageList.containsKey(key)) {
			myImageList.put(key, addImage);
			return true;
		}
		return false;
	}
	
	/**
	 * Yields null for an unknown key, and for an icon whose load failed, because Logging.getImage
	 * returns null then.
	 */
	public Image getImage(final String key) {
		return myImageList.get(key) != null ? (Image) myImageList.get(key) : null;
	}
}
