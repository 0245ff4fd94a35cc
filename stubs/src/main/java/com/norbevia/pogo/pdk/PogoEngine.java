// Stand-in for the BI dispatcher's engine that composes handlers; the handlers only pass it on, so it
// carries nothing.
package com.norbevia.pogo.pdk;

public class PogoEngine
{
}
