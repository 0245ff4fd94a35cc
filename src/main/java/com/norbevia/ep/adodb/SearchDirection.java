/*
 * Inherits the adSearchForward and adSearchBackward constants unchanged.
 */
package com.norbevia.ep.adodb;

public class SearchDirection extends SearchDirectionEnum
{
}
