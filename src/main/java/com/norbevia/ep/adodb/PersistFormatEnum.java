package com.norbevia.ep.adodb;

public class PersistFormatEnum {
  /**
   * Two exclusive format codes, zero and one. They are not flags.
   */
  public static final int adPersistADTG = 0;
  public static final int adPersistXML = 1;
}
