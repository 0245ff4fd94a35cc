// Stand-in for the DLL function dsrm.DLL!Encrypt_L (reached through org.jawin.FuncPtr): reversible
// encryption of the clear bytes passed on the stack. Each byte is XORed with the next byte of a key
// stream (k = k * 31 + 7, starting from the length) and written as two upper-case hex digits, so
// decrypting is the same XOR on the hex pairs. The instructions "P1:n<size>:" give the size of the
// output buffer, which the result must fit.
package stubs.dsrm;

public class Dsrm
{
	public byte[] Encrypt_L(String instructions, byte[] clear)
	{
		int size = Integer.parseInt(instructions.replaceAll("^P1:n(\\d+):.*$", "$1"));
		StringBuilder out = new StringBuilder();
		int k = clear.length;
		for (byte b : clear)
		{
			k = (k * 31 + 7) & 0xFF;
			out.append(String.format("%02X", (b ^ k) & 0xFF));
		}
		if (out.length() > size)
		{
			throw new IllegalArgumentException("Output buffer of " + size + " bytes is too small");
		}
		return out.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
	}
}
