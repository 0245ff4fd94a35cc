package com.norbevia.ep.adodb;

/**
 * Adds nothing. PositionEnum_Param.adPosEOF resolves to the inherited -3.
 */
public class PositionEnum_Param extends PositionEnum {
}
