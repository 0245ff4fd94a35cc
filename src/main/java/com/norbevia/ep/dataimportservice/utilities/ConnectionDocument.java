/*
 * Wraps a COM dispatch object: hydrate passes a string to its Hydrate method, and getPassword then
 * reads its Password property back as a String.
 */
package com.norbevia.ep.dataimportservice.utilities;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class ConnectionDocument extends DispatchPtr
   {
      public ConnectionDocument()
         throws COMException
      {
         // Creates a new COM object from this ProgID.
         super( "ConnectionDocument_83.Document" );
      }

      public ConnectionDocument( COMPtr ptr )
         throws COMException
      {
         super( ptr );
      }

      public void hydrate( String Pwd_DS)
         throws COMException
      {
         invokeN( "Hydrate", new Object[]{ Pwd_DS });
      }


      public String getPassword()
         throws COMException
      {
         // A non-String property value fails this cast with ClassCastException.
         return (String)get( "Password" );
      }};
