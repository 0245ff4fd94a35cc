/*
 * Holds shared SWT layout rectangles, icon resource paths, unit-conversion factors and button
 * sizes for the wizard pages, plus two action labels. Each Rectangle is (x, y, width, height). The
 * panes place their header in WIZARD_TITLE_CONTAINER_PANEL and their body in
 * WIZARD_CONTENT_BOUNDS_NO_IMAGE, and size lists and tables from WIZARD_SELECTION_TREE.
 */
package com.norbevia.ep.dtp.constants;

import org.eclipse.swt.graphics.Rectangle;

public class Constants {

	 // Namespace
    public static final String NORBEVIA_NAMESPACE_NAME = "Norbevia";
   
    // size and labels constants
    public static final Rectangle MID_PAGE_LABEL_BOUNDS = new Rectangle(10, 100, 608, 60);
    public static final Rectangle TOP_PAGE_LABEL_BOUNDS = new Rectangle(10, 10, 608, 60);
    public static final Rectangle MID_PAGE_TEXT_BOX_BOUNDS = new Rectangle(7, 160, 600, 22);
    public static final Rectangle MID_PAGE_PROGRESS_BAR_BOUNDS = new Rectangle(10, 160, 608, 22);
    public static final Rectangle PAGE_TITLE_BOUNDS = new Rectangle(7, 10, 608, 15);
    public static final Rectangle CONTENT_UNDER_PAGE_TITLE_BOUNDS = new Rectangle(7, 30, 608, 285);
    public static final Rectangle WIZARD_CONTENT_BOUNDS_WITH_IMAGE = new Rectangle(162, -10, 455, 392);
    public static final Rectangle WIZARD_CONTENT_BOUNDS_NO_IMAGE = new Rectangle(-10, 45, 630, 340);
    /**
     * ExistingRequestsPane lays its table out from these values with the height cut by 20 (306
     * becomes 286) and places its Delete button just below it.
     */
    public static final Rectangle WIZARD_SELECTION_TREE = new Rectangle(     40,  22, 540, 306);
    public static final Rectangle WIZARD_IMAGE_CONTAINER = new Rectangle(    0,    0, 163, 381);
    /**
     * One pixel larger than WIZARD_IMAGE_CONTAINER on each side and offset by -1, so the image
     * covers the container's edges.
     */
    public static final Rectangle WIZARD_IMAGE = new Rectangle(-1, -1, 164, 382);
    public static final Rectangle WIZARD_TITLE_CONTAINER_PANEL = new Rectangle(-10, -10, 630, 65);
    /**
     * Width 75 and height 21 equal BUTTON_WIDTH and BUTTON_HEIGHT.
     */
    public static final Rectangle WIZARD_BUTTON = new Rectangle( 0,    393,  75, 21);

    // images
    public final static String IMAGE_WIZARD = "/icons/wizard.png";
    public final static String IMAGE_PAD = "/icons/icon_pad.png";
    public final static String IMAGE_DATASTORES = "/icons/icon_datastores.png";
    public final static String IMAGE_DATASTORE = "/icons/icon_datastore.png";
    public final static String IMAGE_MACROS = "/icons/icon_macros.png";
    public final static String IMAGE_APPLICATIONS = "/icons/icon_applications.png";
    public final static String IMAGE_CONTRIBUTOR_APPLICATION = "/icons/icon_contributor_app.png";
    public final static String IMAGE_LINKS = "/icons/icon_links.png";
    public static final String IMAGE_ERROR = "/icons/error.png";
    public static final String IMAGE_WARNING = "/icons/warning.png";
    public static final String IMAGE_INFORMATION = "/icons/information.png";
    public static final String IMAGE_VERBOSE	 	= "/icons/verbose.png";
    public static final String IMAGE_ANALYST_LIBRARY = "/icons/analyst.png";
    public static final String IMAGE_ANALYST_FOLDER = "/icons/openFolder.png";
    public static final String IMAGE_DUPLICATE_WARNING = "/icons/duplicatewarning.png";
    
    // size constants
    public static final double HORIZONTAL_TWIP_TO_DLU = 22.5;
    public static final double VERTICAL_TWIP_TO_DLU = 24.6;
    public static final int BUTTON_HEIGHT = 21;
    public static final int BUTTON_WIDTH = 75;
    public static final int ELLIPSE_BUTTON_WIDTH = 23;
    
    // frame margins, note again that pixels/twips = 1.5
    public static final double FRAME_LEFT_MARGIN = 135. * 1.5;
    public static final double FRAME_RIGHT_MARGIN = 135. * 1.5;
    public static final double FRAME_TOP_MARGIN = 270.6;
    public static final double FRAME_BOTTOM_MARGIN = 172.20000000000002;
    
    // text
    public static final String IMPORT_ACTION_TEXT = "Import";
    public static final String MIGRATE_ACTION_TEXT = "Migrate";
   
}
