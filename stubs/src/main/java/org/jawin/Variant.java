// Stand-in for the Jawin Java/COM bridge (org.jawin). The bridge hands plain Java values
// (String, Integer, Boolean, DispatchPtr ...) across; nothing here ever makes a Variant.
package org.jawin;

public class Variant
{
}
