// Stand-in for the BI server SDK's generated class HdrSession (stand-in server: stubs.biserver.BiServer): the session part of the header, carrying the credential fields.
package com.norbevia.developer.schemas.bibus._3;

public class HdrSession
{
	private FormFieldVar[] formFieldVars;

	public FormFieldVar[] getFormFieldVars()
	{
		return formFieldVars;
	}

	public void setFormFieldVars(FormFieldVar[] formFieldVars)
	{
		this.formFieldVars = formFieldVars;
	}
}
